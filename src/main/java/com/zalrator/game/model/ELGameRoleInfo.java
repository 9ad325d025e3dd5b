/*
 * Serializes a role's identity, server, level, guild, profession, power and friend list into a
 * flat JSONObject through buildJson. Most keys are snake_case, such as role_id, server_name and
 * role_balance, while roleUpLevelTime and partyName keep camelCase. infoType goes out under type
 * and createRoleTime under role_time. parseJson is empty, so this class only builds JSON and never
 * reads it.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏传入角色信息
 */
public class ELGameRoleInfo extends JsonParseInterface {
	/** 角色ID **/
	public String roleId;
	/** 角色名称 **/
	public String roleName;
	/** 角色等级 **/
	public String roleLevel;
	/** 服务器名称 **/
	public String serverName;
	/** 服务器ID **/
	public String serverId;
	/** 调用类型 **/
	public int infoType;
	/** 角色创建时间 **/
	public String createRoleTime;
	/** 角色升级时间 **/
	public String roleUpLevelTime;
	/** 帮派名称 **/
	public String partyName;
	/** vip **/
	public String vip;
	/**拥有的货币数量 **/
	public String balance;

	/**公会（帮派）id**/
	public String party_id;
	/**公会（帮派）名称**/
	public String party_name;
	/**角色性别**/
	public String role_gender;
	/**战力**/
	public String role_power;
	/**公会（帮派）角色ID**/
	public String party_roleid;
	/**公会（帮派）角色名称**/
	public String party_rolename;
	/**职业ID**/
	public String profession_id;
	/**职业名称**/
	public String profession;
	/**好友关系列表**/
	public String friendlist;
	/**用户体系ID*/
	public String chl_uid;
	@Override
	public JSONObject buildJson() {
		try {
			json = new JSONObject();
			put("chl_uid",chl_uid);
			put("role_id",roleId);
			put("role_name",roleName);
			put("role_level",roleLevel);
			put("server_name",serverName);
			put("server_id",serverId);
			// An infoType that was never assigned keeps its int default of 0 and is written as
			// such.
			put("type",infoType);
			put("role_time",createRoleTime);
			put("roleUpLevelTime",roleUpLevelTime);
			// partyName and party_name are separate fields written under separate keys; setting
			// one does not fill the other.
			put("partyName",partyName);
			// vip is written under vip_level and balance under role_balance, the same keys
			// ChargeData.buildJson uses.
			put("vip_level",vip);
			put("role_balance",balance);
            put("party_id",party_id);
            put("party_name",party_name);
            put("role_gender",role_gender);
            put("role_power",role_power);
            put("party_roleid",party_roleid);
            put("party_rolename",party_rolename);
            put("profession_id",profession_id);
            put("profession",profession);
            put("friendlist",friendlist);
			return json;
		} catch (JSONException e) {
			// A JSONException from any put prints the trace and returns null, not a partial
			// object.
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Ignores its argument, so fields are set only by direct assignment.
	 */
	@Override
	public void parseJson(JSONObject json) {

	}

	@Override
	public String getShortName() {
		return "roleInfo";
	}

	@Override
	public String toString() {
		return "ELGameRoleInfo{" +
				"roleId='" + roleId + '\'' +
				", roleName='" + roleName + '\'' +
				", roleLevel='" + roleLevel + '\'' +
				", serverName='" + serverName + '\'' +
				", serverId='" + serverId + '\'' +
				", infoType=" + infoType +
				", createRoleTime='" + createRoleTime + '\'' +
				", roleUpLevelTime='" + roleUpLevelTime + '\'' +
				", partyName='" + partyName + '\'' +
				", vip='" + vip + '\'' +
				", balance='" + balance + '\'' +
                ", party_id='" + party_id + '\'' +
                ", party_name='" + party_name + '\'' +
                ", role_gender='" + role_gender + '\'' +
                ", role_power='" + role_power + '\'' +
                ", party_roleid='" + party_roleid + '\'' +
                ", party_rolename='" + party_rolename + '\'' +
                ", profession_id='" + profession_id + '\'' +
                ", profession='" + profession + '\'' +
                ", friendlist='" + friendlist + '\'' +
                ", chl_uid='" + chl_uid + '\'' +
				'}';
	}
}
