/*
 * Handles HTTP replies like JsonCallBack, with two differences. Every result, including transport
 * failures, is delivered through loadData2 or loadEmptyData2 whether or not a responseClass was
 * given. When a typed reply has a code other than 1, the "msg" field of the raw JSON is also shown
 * to the user as a short toast. The reply text is trimmed to its outermost braces and normalised
 * by TextUtil.string2Json before parsing, and nothing is delivered when the activity is null.
 */
package com.zalrator.game.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.shumaguo.net.http.AjaxCallBack;

import com.zalrator.game.frame.ELSdkManager;
import com.zalrator.game.response.Response;
import com.zalrator.game.utils.LogUtil;
import com.zalrator.game.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class JsonCallBack2<T> extends AjaxCallBack<T> {

    /**
     * Serves as the delivery gate and as the context for the toast. The constructors cast their
     * Context, so a non-Activity context throws ClassCastException.
     */
    private Activity activity;
    private Class<?> responseClass;
    /**
     * The caller's request code, passed unchanged to loadData2 or loadEmptyData2.
     */
    private int type;
    private String key;
    /**
     * Static, so all instances share it. It holds the text of the most recent toast.
     */
    private static String LogMsg;

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        LogUtil.log("-------onSuccessData---->json:" + t.toString());
        doForResult(SUCCESS, dealWithString(t), null);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // strMsg.toString() throws if the library passes a null message, and then doForResult is
        // never reached.
        LogUtil.log("-------onFailureData--------" + strMsg.toString());
        doForResult(ERROR, null, strMsg);
    }

    public JsonCallBack2() {
    }

    public JsonCallBack2(Context activity) {
        this.activity = (Activity) activity;
    }

    public JsonCallBack2(Context activity, Class<?> responseClass) {
        this.responseClass = responseClass;
        this.activity = (Activity) activity;
    }

    public JsonCallBack2(Context activity, Class<?> responseClass, int type) {
        this.responseClass = responseClass;
        this.type = type;
        this.activity = (Activity) activity;
    }

    private final int SUCCESS = 1;
    private final int ERROR = -1;

    /**
     * Cuts the text down to its first "{" through its last "}". For example, x{"code":0}y becomes
     * {"code":0}. Text without braces is passed on as it is.
     */
    private String dealWithString(T t) {
        String msg = t.toString();
        if (msg != null && msg.contains("{") && msg.contains("}")) {
            msg = TextUtil.string2Json(msg.substring(msg.indexOf("{"), msg.lastIndexOf("}") + 1));
        }
        return msg;
    }

    public void doForResult(int flag, String json, String strMsg) {
        LogUtil.log("-------JSONResult--------" + flag);
        if (activity != null) {
            switch (flag) {
                case SUCCESS:
                    LogUtil.log("-------JSONResult----3----");

                    Long tsLong = System.currentTimeMillis() / 1000;
                    String ts = tsLong.toString();
                    if (responseClass != null) {
                        LogUtil.log("-------JSONResult----4----" + json);
                        // read2Object returns null on any parse failure. The null checks below
                        // then make this reply deliver nothing at all.
                        Response response = (Response) JsonUtil.read2Object(json, responseClass);
                        if (response != null && response.getCode() == SUCCESS) {
                            LogUtil.log("-------JSONResult----5----");
                        }

                        if (response != null) {
                            if (response.getCode() == SUCCESS) {
                                // A failure inside loadData2 is printed and swallowed, so the HTTP
                                // callback still returns normally.
                                try {
                                    ELSdkManager.getInstace().loadData2(type, response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // "".equals(null) is false, so a null message also leads to a
                                // toast attempt. optString returns "" when "msg" is absent, so an
                                // empty toast can be shown.
                                if (!"".equals(response.getMessage())) {
                                    try {
                                        JSONObject jsObj = new JSONObject(json);
                                        LogMsg = jsObj.optString("msg");
                                        ToastUtil.showShort(activity, LogMsg);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs whether or not the toast succeeded, so the receiver always
                                // learns about a code other than 1.
                                ELSdkManager.getInstace().loadEmptyData2(type, response);
                            }
                        }
                    } else {

                        LogUtil.log("-------JSONResult----6----");
                        // With no responseClass, a code other than 1 is delivered without any
                        // toast.
                        Response response = (Response) JsonUtil.read2Object(json, Response.class);

                        if (response != null && response.getCode() == SUCCESS) {
                            LogUtil.log("-------JSONResult----7----");
                        }
                        LogUtil.log("-------JSONResult----8----");
                        if (response != null) {
                            if (response.getCode() == SUCCESS) {
                                try {
                                    ELSdkManager.getInstace().loadData2(type, response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (!"".equals(response.getMessage())) {
                                }
                                ELSdkManager.getInstace().loadEmptyData2(type, response);

                            }
                        }
                    }

                    break;

                case ERROR:

                    LogUtil.log("-------JSONResult----2----");
                    if (activity != null) {
                        // Failures go through loadEmptyData2 here, while JsonCallBack sends them
                        // through loadEmptyData.
                        Response dt = new Response();
                        if (dt.getCode() == SUCCESS) {
                        } else {
                            dt.setCode(ERROR);
                            dt.setMessage(strMsg);
                            ELSdkManager.getInstace().loadEmptyData2(type, dt);
                        }
                    }
                    break;
            }
        }
    }
}
