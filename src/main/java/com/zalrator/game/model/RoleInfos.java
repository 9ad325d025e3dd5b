/*
 * Plain mutable holder for one role's profile: channel user id, role identity and level, server,
 * timestamps, VIP level, balance, guild membership, gender, power, profession and friend list.
 * Every value except type is kept as a String, numbers and timestamps included, so callers format
 * values before setting them and parse them after getting them. Unlike the sibling models it has
 * no JSON support of its own. Each getter/setter pair stores and returns the value exactly as
 * given, with no checks or defaults, and toString prints every field.
 */
package com.zalrator.game.model;

/**
 * 角色信息
 *
 */
public class RoleInfos {
    /**
     * This is the only primitive field, so a new instance reports 0 here while every other getter
     * returns null until it is set.
     */
    private int type;
    private String chl_uid;
    private String role_name;
    private String role_id;
    /**
     * The level, like VIP level and power, is text, so compare levels only after parsing them; as
     * strings, "10" sorts before "9".
     */
    private String role_level;
    private String server_name;
    private String server_id;
    private String role_time;// 创建角色时间
    /**
     * Both time fields are free-form strings, and no unit or format is enforced.
     */
    private String roleUpLevelTime;// 角色升级后的时间戳
    private String vip_level;
    private String role_balance;    //游戏内充值币余额

    /**
     * The guild id and name are set separately, and nothing keeps them in step with party_roleid
     * or party_rolename.
     */
    private String party_id;
    private String party_name;
    // 角色性别
    private String role_gender;
    // 角色战力
    private String role_power;
    // 角色在工会中的职位id
    private String party_roleid;
    // 角色在工会中的职位名称
    private String party_rolename;
    // 玩家的职业ID
    private String profession_id;
    // 玩家的职业的名字
    private String profession;
    // 好友列表
    private String friendlist;

    /**
     * The getter and setter names copy the field names exactly, underscores included, so callers
     * must use these exact names.
     */
    public int getType() {
        return type;
    }

    /**
     * Any int is accepted, with no range check.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getChl_uid() {
        return chl_uid;
    }

    /**
     * This setter and every other one accept null, and toString then shows null for that field.
     */
    public void setChl_uid(String chl_uid) {
        this.chl_uid = chl_uid;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
    }

    public String getServer_name() {
        return server_name;
    }

    public void setServer_name(String server_name) {
        this.server_name = server_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getRole_time() {
        return role_time;
    }

    public void setRole_time(String role_time) {
        this.role_time = role_time;
    }

    public String getRoleUpLevelTime() {
        return roleUpLevelTime;
    }

    public void setRoleUpLevelTime(String roleUpLevelTime) {
        this.roleUpLevelTime = roleUpLevelTime;
    }

    public String getVip_level() {
        return vip_level;
    }

    public void setVip_level(String vip_level) {
        this.vip_level = vip_level;
    }

    public String getRole_balance() {
        return role_balance;
    }

    public void setRole_balance(String role_balance) {
        this.role_balance = role_balance;
    }

    public String getParty_id() {
        return party_id;
    }

    public void setParty_id(String party_id) {
        this.party_id = party_id;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public String getRole_gender() {
        return role_gender;
    }

    public void setRole_gender(String role_gender) {
        this.role_gender = role_gender;
    }

    public String getRole_power() {
        return role_power;
    }

    public void setRole_power(String role_power) {
        this.role_power = role_power;
    }

    public String getParty_roleid() {
        return party_roleid;
    }

    public void setParty_roleid(String party_roleid) {
        this.party_roleid = party_roleid;
    }

    public String getParty_rolename() {
        return party_rolename;
    }

    public void setParty_rolename(String party_rolename) {
        this.party_rolename = party_rolename;
    }

    public String getProfession_id() {
        return profession_id;
    }

    public void setProfession_id(String profession_id) {
        this.profession_id = profession_id;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getFriendlist() {
        return friendlist;
    }

    public void setFriendlist(String friendlist) {
        this.friendlist = friendlist;
    }

    @Override
    public String toString() {
        // type and chl_uid print without quotes while the other fields are wrapped in single
        // quotes, so a null chl_uid shows as null and a null role_name shows as 'null'.
        return "RoleInfos{" +
                "type=" + type +
                ", chl_uid=" + chl_uid +
                ", role_name='" + role_name + '\'' +
                ", role_id='" + role_id + '\'' +
                ", role_level='" + role_level + '\'' +
                ", server_name='" + server_name + '\'' +
                ", server_id='" + server_id + '\'' +
                ", role_time='" + role_time + '\'' +
                ", roleUpLevelTime='" + roleUpLevelTime + '\'' +
                ", vip_level='" + vip_level + '\'' +
                ", role_balance='" + role_balance + '\'' +
                ", party_id='" + party_id + '\'' +
                ", party_name='" + party_name + '\'' +
                ", role_gender='" + role_gender + '\'' +
                ", role_power='" + role_power + '\'' +
                ", party_roleid='" + party_roleid + '\'' +
                ", party_rolename='" + party_rolename + '\'' +
                ", profession_id='" + profession_id + '\'' +
                ", profession='" + profession + '\'' +
                ", friendlist='" + friendlist + '\'' +
                '}';
    }
}
