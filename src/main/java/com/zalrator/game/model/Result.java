/*
 * Generic response model under the short name "r" that maps keys a, b, d and e to a result code,
 * description, charge text and a flag in both directions; args is neither read nor written, and
 * key c is never used.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用解析类
 *
 */
public class Result extends JsonParseInterface {
    private static String CLASS_NAME = Result.class.getSimpleName();
    public int resultCode;
    public String resultDescr;
    public String chargeDescr; //充值内容
    public int exlogFlag;
    public Args args;

    @Override
    public String getShortName() {
        return "r";
    }

    @Override
    public void parseJson(JSONObject json) {
        // A null object returns early and leaves every field at its earlier value.
        if (json == null) {
            return;
        }
        this.json = json;
        // Passes 1 as the second argument for both integer keys.
        resultCode = getInt("a", 1);
        resultDescr = getString("b");
        chargeDescr = getString("d");
        exlogFlag = getInt("e", 1);
    }

    @Override
    public JSONObject buildJson() {
        try {
            json = new JSONObject();
            put("a", resultCode);
            put("b", resultDescr);
            put("d", chargeDescr);
            put("e", exlogFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a JSONException, so the caller may get an object that holds only the
        // keys put before the failure.
        return json;
    }

    @Override
    public String toString() {
        return "Result [resultCode=" + resultCode + ", resultDescr=" + resultDescr + ", chargeDescr=" + chargeDescr + "]";
    }

}
