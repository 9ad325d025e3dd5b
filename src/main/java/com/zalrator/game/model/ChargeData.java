/*
 * Carries a payment request's role, server, goods and amount details and maps them to and from
 * JSON. buildJson writes snake_case keys such as role_id and cp_orderid, while parseJson reads
 * camelCase keys such as roleId and cpOrderId, so for those fields the output of one is not read
 * back by the other. money, paymentId, callBackInfo and syncGameUrl are filled only by parseJson
 * and are not written out. role_balance, amount, coin and the goods fields are written by
 * buildJson but not parsed.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值参数
 */
public class ChargeData extends JsonParseInterface implements Serializable {
    public String roleId; // 角色ID
    public String roleName; // 角色名称
    public String serverId; // 服务器ID
    public String serverName; // 服务器名称
    /**
     * money and paymentId stay 0 when parseJson finds no key; buildJson sends the separate float
     * amount and int coin instead.
     */
    public int money; // 充入游戏的点卡面值
    public int paymentId; // 充值渠道ID

    public String callBackInfo; // 透传字段

    public String syncGameUrl;// 同步到游戏服务端的url

    public String yeepayAccount;
    public String yeepayPwd;

    public String role_balance; //剩余货币
    public String role_level; // 角色等级
    public String vip_level; // vip等级
    public String party_name; //所在公会、帮派、家族等
    public String chl_uid;
    public float amount;
    public int coin;
    public String goods_id;
    public String goods_name;
    public String goods_num;
    public String goods_desc;
    public String extra;

    public String operatorType;
    public int isfmm;
    public String spCode;
    public String cmdUp;
    public String attr;
    public String cpOrderId;  //cp透传字段

    @Override
    public JSONObject buildJson() {
        // serverName goes out as server_name, but parseJson never sets serverName, so it stays
        // null unless it is assigned directly.
        try {
            json = new JSONObject();
            put("role_id",roleId);
            put("role_name",roleName);
            put("server_id",serverId);
            put("server_name",serverName);
            put("role_balance",role_balance);
            put("role_level",role_level);
            put("vip_level",vip_level);
            put("party_name",party_name);
            put("chl_uid",chl_uid);
            put("amount",amount);
            put("coin",coin);
            put("goods_id",goods_id);
            put("goods_name",goods_name);
            put("goods_num",goods_num);
            put("goods_desc",goods_desc);
            put("cp_orderid",cpOrderId);
            put("extra",extra);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null argument returns at once, leaving the held json and all fields as they were.
        if(json == null){
            return;
        }
        this.json = json;
        roleId = getString("roleId");
        roleName = getString("roleName");
        serverId = getString("serverId");
        // getInt is given 0 as its fallback, so a parsed money, paymentId or isfmm of 0 may mean
        // either an explicit zero or an absent key.
        money = getInt("money",0);
        paymentId = getInt("paymentId",0);
        callBackInfo = getString("callBackInfo");
        syncGameUrl = getString("syncGameUrl");
        operatorType = getString("operatorType");
        isfmm = getInt("isfmm",0);
        spCode = getString("spCode");
        cmdUp = getString("cmdUp");
        attr = getString("attr");
        cpOrderId = getString("cpOrderId");
    }

    @Override
    public String getShortName() {
        return "g";
    }

    @Override
    public String toString() {
        return "ChargeData{" +
                "roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", money=" + money +
                ", paymentId=" + paymentId +
                ", callBackInfo='" + callBackInfo + '\'' +
                ", syncGameUrl='" + syncGameUrl + '\'' +
                ", yeepayAccount='" + yeepayAccount + '\'' +
                ", yeepayPwd='" + yeepayPwd + '\'' +
                ", role_balance='" + role_balance + '\'' +
                ", role_level='" + role_level + '\'' +
                ", vip_level='" + vip_level + '\'' +
                ", party_name='" + party_name + '\'' +
                ", amount='" + amount + '\'' +
                ", coin='" + coin + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_desc='" + goods_desc + '\'' +
                ", extra='" + extra + '\'' +
                ", operatorType='" + operatorType + '\'' +
                ", isfmm=" + isfmm +
                ", spCode='" + spCode + '\'' +
                ", cmdUp='" + cmdUp + '\'' +
                ", attr='" + attr + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                '}';
    }
}
