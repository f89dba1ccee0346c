/*
 * Plain holder with no logic: reg defaults to false and info stays null until set, so check both
 * before reading the credentials.
 */
package com.tordaro.littlegame;

//本地保存的快速注册账号
public class LittleGameBean {
    private boolean reg;
    private Info info;

    public boolean isReg() { return reg; }
    public void setReg(boolean reg) { this.reg = reg; }
    public Info getInfo() { return info; }
    public void setInfo(Info info) { this.info = info; }

    /**
     * Its field names differ from FastRegResult.Info (uname, pwd), so Gson cannot fill both types
     * from the same JSON.
     */
    public static class Info {
        private String username;
        private String password;

        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getPassword() { return password; }
        public void setPassword(String password) { this.password = password; }
    }
}
