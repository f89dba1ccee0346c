/*
 * Holds six string attributes of a user account, with plain getters and setters and no validation;
 * every field is null until its setter is called.
 */
package com.talvalio.dingdingmao;

public class OppoSdkUserInfoBean {

    private String adId;

    private String channel;

    /**
     * Email
     */
    private String email;

    /**
     * Mobile
     */
    private String mobile;


    private String ssoid;

    /**
     * userName
     */
    private String userName;

    /**
     * Getters return the stored reference as is, so a value never set or set to null comes back
     * null.
     */
    public String getAdId() {
        return adId;
    }

    public String getChannel() {
        return channel;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSsoid() {
        return ssoid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
