/*
 * Holds channel and account strings and turns them into a flat JSONObject through buildJson.
 * parseJson only keeps the given object and fills none of the fields, so values must be assigned
 * to the public fields before building.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Args extends JsonParseInterface {

    public String args;
    public String chl_uid;
    public String chl_token;
    public String chl_appid;
    public String chl_code;
    public String username;
    public String realname;
    public String age;
    public String plat_uid;
    public String plat_username;
    public String extra;
    public String customchl;
    /**
     * operation is printed by toString, but buildJson writes no key for it.
     */
    public String operation;

    @Override
    public JSONObject buildJson() {
        // Each put writes one field under a key equal to its field name. If any put throws
        // JSONException, the trace is printed and the method returns null rather than a partly
        // filled object.
        try {
            json = new JSONObject();
            put("args",args);
            put("chl_uid",chl_uid);
            put("chl_token",chl_token);
            put("chl_appid",chl_appid);
            put("chl_code",chl_code);
            put("username",username);
            put("realname",realname);
            put("age",age);
            put("plat_uid",plat_uid);
            put("plat_username",plat_username);
            put("extra",extra);
            put("customchl",customchl);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null argument returns at once, leaving the previously held json untouched.
        if(json == null){
            return;
        }
        this.json = json;
    }

    @Override
    public String getShortName() {
        // Returns null here, while every other model in this package returns a fixed name.
        return null;
    }

    @Override
    public String toString() {
        return "Args{" +
                "args='" + args + '\'' +
                ", chl_uid='" + chl_uid + '\'' +
                ", chl_token='" + chl_token + '\'' +
                ", chl_appid='" + chl_appid + '\'' +
                ", chl_code='" + chl_code + '\'' +
                ", username='" + username + '\'' +
                ", realname='" + realname + '\'' +
                ", age='" + age + '\'' +
                ", plat_uid='" + plat_uid + '\'' +
                ", plat_username='" + plat_username + '\'' +
                ", extra='" + extra + '\'' +
                ", customchl='" + customchl + '\'' +
                ", operation='" + operation + '\'' +
                '}';
    }
}
