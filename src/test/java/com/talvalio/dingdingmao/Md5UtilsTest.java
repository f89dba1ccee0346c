/*
 * Checks that Md5Utils.encode yields an uppercase hex MD5 digest, and that both getSign overloads
 * sign name-sorted name=value pairs joined by &, with the key appended last and empty or null
 * values skipped.
 */
package com.talvalio.dingdingmao;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class Md5UtilsTest {

    @Test
    public void encodeIsUpperCaseMd5() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Utils.encode("abc"));
    }

    @Test
    public void signJoinsSortedNonEmptyValuesThenKey() {
        Map<String, String> params = new HashMap<>();
        params.put("title", "");
        params.put("amount", "6");
        params.put("extend_info", null);
        // Only amount survives here because title is empty and extend_info is null, so the text
        // that is signed is amount=6&k.
        assertEquals(Md5Utils.encode("amount=6&k"), Md5Utils.getSign(params, "k"));
        assertEquals(Md5Utils.encode("amount=6&out_trade_no=o&product_code=c&role_id=1&k"),
                Md5Utils.getSign("k", 1, "o", "", "c", 6, null, "", ""));
    }
}
