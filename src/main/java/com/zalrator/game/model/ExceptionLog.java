/*
 * Holds one error report (message, source file, method, line, request URL, request body and
 * platform id) as public strings and turns it into a JSON object under the short name "s";
 * parseJson reads nothing, so data only goes out through buildJson.
 */
package com.zalrator.game.model;

import com.zalrator.game.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作为异常下发标记
 *
 */
public class ExceptionLog extends JsonParseInterface {
    public String msg; //异常信息
    public String fileName; //异常文件名
    public String methodName; //异常方法名
    public String LineNum; //异常行数
    public String requestUrl;
    public String requestJson;
    public String platfromId;

    @Override
    public String getShortName() {
        return "s";
    }

    @Override
    public void parseJson(JSONObject json) {

    }

    @Override
    public JSONObject buildJson() {
        try {
            // Each call builds a fresh object, so values from an earlier build never carry over;
            // if any put throws, the method returns null.
            json = new JSONObject();
            put("a", msg);
            put("b", fileName);
            put("c", methodName);
            put("d", LineNum);
            put("e", requestUrl);
            put("f", requestJson);
            put("g", platfromId);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
