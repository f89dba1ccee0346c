/*
 * Produces an uppercase hex MD5 digest of UTF-8 text and builds request signatures from it. The
 * parameters are sorted by key. The non-empty ones are joined as key=value pairs, each followed by
 * an ampersand. The secret is appended last, and the whole string is hashed.
 */
package com.talvalio.dingdingmao;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class Md5Utils {

    public static String encode(String str) {
        try {
            // Any failure here, including a null input string, is caught below and becomes an
            // empty return value instead of an exception.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            byte[] bytes = md5.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Two hex digits per byte, so the 16-byte digest gives a 32-character string.
                sb.append(String.format("%02X", b));
            }

            return sb.toString().toUpperCase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return "";
    }

    /**
     * Null or empty strings drop out of the signature, but the numeric fields never do.
     */
    public static String getSign(String secretKey, long role_id, String out_trade_no, String title, String product_code, long amount, String extend_info, String callback_addr, String timestamp) {
        // The TreeMap orders keys alphabetically, so the signed text lists those present as
        // amount, callback_addr, extend_info, out_trade_no, product_code, role_id, timestamp,
        // title, whatever order they were put in.
        TreeMap<String, String> treeMap = new TreeMap<>();

        treeMap.put("role_id", String.valueOf(role_id));
        treeMap.put("out_trade_no", out_trade_no);
        treeMap.put("title", title);
        treeMap.put("product_code", product_code);
        treeMap.put("amount", String.valueOf(amount));

        treeMap.put("callback_addr", callback_addr);
        treeMap.put("extend_info", extend_info);
        treeMap.put("timestamp", timestamp);

        return getSign(treeMap, secretKey);
    }

    public static String getSign(Map<String, String> params, String partner) {
        String signParams = "";

        // A map that is not already a TreeMap is copied into one, so the signature never depends
        // on the caller's map iteration order.
        Iterator<Map.Entry<String, String>> iterator = params instanceof TreeMap ? params.entrySet().iterator() : new TreeMap<String, String>(params).entrySet().iterator();
        StringBuilder sb = new StringBuilder();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String val = entry.getValue();

            if (val != null && !val.equals("")) {
                sb.append(key).append("=").append(val).append("&");
            }
        }

        // The secret is appended bare, with no key name: params {amount=6, role_id=9} and secret S
        // give the text "amount=6&role_id=9&S".
        signParams = sb.append(partner).toString();

        return encode(signParams);
    }
}
