/*
 * Role snapshot that three places serialize whole with Gson: ConnectSDK.reportBe sends it as
 * role_report, LogReportUtils.submitExtendData sends it as log_report, and
 * UserPlugin.submitExtraData only logs it. Only dataType has a getter, so every other field is
 * reachable only through that JSON, and each field name is its JSON key.
 */
package com.tordaro;

//以JSON发送给服务器
public class UserExtraData {
    private int dataType;
    private String additionalParameters;
    private String eventType;
    private String serverID;
    private String serverName;
    private String roleName;
    /**
     * roleLevel is a String here while PayParams holds it as an int, so the same level goes out
     * quoted in this JSON and bare in the pay JSON; level 30 becomes "30" here and 30 there.
     */
    private String roleLevel;
    private String roleID;
    private String moneyNum;
    /**
     * The long and int fields default to 0 and always appear in the JSON, because Gson drops only
     * null fields.
     */
    private long roleCreateTime;
    private String guildId;
    private String guildName;
    private String guildLevel;
    private String guildLeader;
    private long power;
    private String occupationId;
    private String occupationName;
    private String sex;
    /**
     * vip is the reverse case: an int here but a String in PayParams.
     */
    private int vip;
    private String roleGradeDesc;
    private long roleGradeUTime;
    private String balance;
    private String totalPayAmount;
    private long totalOnlineTime;

    public int getDataType() { return dataType; }

    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setAdditionalParameters(String additionalParameters) { this.additionalParameters = additionalParameters; }
    public void setEventType(String eventType) { this.eventType = eventType; }
    public void setServerID(String serverID) { this.serverID = serverID; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public void setGuildId(String guildId) { this.guildId = guildId; }
    public void setGuildName(String guildName) { this.guildName = guildName; }
    public void setGuildLevel(String guildLevel) { this.guildLevel = guildLevel; }
    public void setGuildLeader(String guildLeader) { this.guildLeader = guildLeader; }
    public void setPower(long power) { this.power = power; }
    public void setOccupationId(String occupationId) { this.occupationId = occupationId; }
    public void setOccupationName(String occupationName) { this.occupationName = occupationName; }
    public void setSex(String sex) { this.sex = sex; }
    public void setVip(int vip) { this.vip = vip; }
    public void setRoleGradeDesc(String roleGradeDesc) { this.roleGradeDesc = roleGradeDesc; }
    public void setRoleGradeUTime(long roleGradeUTime) { this.roleGradeUTime = roleGradeUTime; }
    public void setBalance(String balance) { this.balance = balance; }
    public void setTotalPayAmount(String totalPayAmount) { this.totalPayAmount = totalPayAmount; }
    public void setTotalOnlineTime(long totalOnlineTime) { this.totalOnlineTime = totalOnlineTime; }
}
