/*
 * Bean filled by fastjson from the page's submitExtraData JSON and handed to the user plug-in.
 * Missing keys leave strings null and ints 0, so dataType 0 means the page sent none.
 */
package com.zallazo.sdk;

/**
 * Role data the H5 game reports; dataType 2 = role created, 3 = entered the game, 4 = level up.
 */
public class UserExtraData {
    private int dataType;
    /**
     * An int here, while PayParams keeps serverId as a String.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * A String here, while PayParams.roleLevel is an int.
     */
    private String roleLevel;
    private String power;
    private String vip;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
