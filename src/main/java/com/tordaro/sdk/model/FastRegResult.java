/*
 * Gson target whose info object holds uname and pwd; there are no setters, and the fields stay
 * null if the JSON lacks them.
 */
package com.tordaro.sdk.model;

//get_reg_user 返回的注册账号
public class FastRegResult {
    private Info info;

    public Info getInfo() { return info; }

    public static class Info {
        private String uname;
        private String pwd;

        public String getUname() { return uname; }
        public String getPwd() { return pwd; }
    }
}
