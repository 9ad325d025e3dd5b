/*
 * Describes a finished charge (order, user, role, goods, amount and notify URL) as a flat
 * JSONObject; the fields must be set directly because parseJson reads nothing back.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计费结果
 */
public class ChargeResult extends JsonParseInterface {

    public String orderid;
    public String uid;
    public String chl;
    public String gameid;
    public String server_id;
    public String role_id;
    public String goods_id;
    public String goods_name;
    public String cp_orderid;
    public String amount;
    public String coin;
    public String extra;
    public String notify_url;
    /**
     * ext appears in toString, but buildJson writes no ext key.
     */
    public String ext;

    @Override
    public JSONObject buildJson() {
        // Each put uses the field's own name as its key; amount and coin are strings here, unlike
        // the numeric fields of the same names in ChargeData.
        try {
            json = new JSONObject();
            put("orderid",orderid);
            put("uid",uid);
            put("chl",chl);
            put("gameid",gameid);
            put("server_id",server_id);
            put("role_id",role_id);
            put("goods_id",goods_id);
            put("goods_name",goods_name);
            put("cp_orderid",cp_orderid);
            put("amount",amount);
            put("coin",coin);
            put("extra",extra);
            put("notify_url",notify_url);
            return json;
        } catch (JSONException e) {
            // Any JSONException from put prints the trace and yields null rather than a partial
            // object.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Does nothing with its argument, so a ChargeResult cannot be filled from JSON through this
     * method.
     */
    @Override
    public void parseJson(JSONObject json) {

    }

    @Override
    public String getShortName() {
        return "chargeResult";
    }

    @Override
    public String toString() {
        return "ChargeResult{" +
                "orderid='" + orderid + '\'' +
                ", uid='" + uid + '\'' +
                ", chl='" + chl + '\'' +
                ", gameid='" + gameid + '\'' +
                ", server_id='" + server_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", cp_orderid='" + cp_orderid + '\'' +
                ", amount='" + amount + '\'' +
                ", coin='" + coin + '\'' +
                ", extra='" + extra + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }
}
