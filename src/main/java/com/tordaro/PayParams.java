/*
 * Order data that ConnectSDK.sdkPay serializes with Gson into the data form parameter of the pay
 * request. It has setters only, and Gson reads the private fields by reflection, so each field
 * name is the JSON key the server receives and renaming a field changes the request.
 */
package com.tordaro;

//以JSON发送给服务器
public class PayParams {
    private int buyNum;
    private int coinNum;
    private String extension;
    /**
     * Unset numeric fields are sent as 0, while unset Strings are left out because Gson skips null
     * fields by default.
     */
    private float price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;

    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setPrice(float price) { this.price = price; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
}
