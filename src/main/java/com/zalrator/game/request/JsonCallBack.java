/*
 * Turns the HTTP library's callbacks into calls on ELSdkManager. On success, the raw reply is cut
 * down to the text from its first "{" to its last "}" and normalised by TextUtil.string2Json.
 * doForResult then parses it into a Response subclass and sends it, tagged with the caller's
 * request code, to loadData or loadData2 (code 1) or to loadEmptyData or loadEmptyData2 (other
 * codes). On failure, a fresh Response carrying the error message is passed to loadEmptyData. All
 * delivery is skipped when no activity was given, as with the no-argument constructor.
 */
package com.zalrator.game.request;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import cn.shumaguo.net.http.AjaxCallBack;

import com.zalrator.game.frame.ELSdkManager;
import com.zalrator.game.response.Response;
import com.zalrator.game.utils.LogUtil;

@SuppressLint("HandlerLeak")
public class JsonCallBack<T> extends AjaxCallBack<T> {

    /**
     * Only checked against null as a gate for delivery. The constructors cast their Context, so
     * passing a non-Activity context throws ClassCastException.
     */
    private Activity activity;
    /**
     * Chooses both the class the JSON is parsed into and which group of ELSdkManager methods
     * receives it.
     */
    private Class<?> responseClass;
    /**
     * The caller's request code, passed unchanged to ELSdkManager so it can tell which request
     * this reply answers.
     */
    private int type;
    private String key;
    private int httpTimeOut;

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        // Calls t.toString() before any null check, so a null payload throws here and nothing is
        // delivered.
        LogUtil.log("-------onSuccessData--->t:" + t.toString());
        doForResult(SUCCESS, dealWithString(t), null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        // A null Throwable would throw here before the error reaches doForResult.
        LogUtil.log("-------onFailureData--->t:" + t.toString());

        doForResult(ERROR, null, strMsg);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        LogUtil.log("onLoading" + count + "current" + current);

    }

    public JsonCallBack() {
    }

    public JsonCallBack(Context activity) {
        this.activity = (Activity) activity;
    }

    public JsonCallBack(Context activity, Class<?> responseClass) {
        this.responseClass = responseClass;
        this.activity = (Activity) activity;
    }

    public JsonCallBack(Context activity, Class<?> responseClass, int type) {
        this.responseClass = responseClass;
        this.type = type;
        this.activity = (Activity) activity;
    }

    /**
     * SUCCESS serves both as the flag passed to doForResult and as the server code that counts as
     * success. ERROR is the failure flag and the code written into the Response built for a
     * failure.
     */
    private final int SUCCESS = 1;
    private final int ERROR = -1;

    /**
     * Keeps only the outermost JSON object, so text around it is dropped. For example,
     * cb({"code":1}); has its first "{" at index 3, and the substring runs to just past the last
     * "}", giving {"code":1}. Text with no brace is returned unchanged.
     */
    private String dealWithString(T t) {
        String msg = t.toString();
        System.out.println("json-->>" + msg);
        if (msg != null && msg.contains("{") && msg.contains("}")) {
            msg = TextUtil.string2Json(msg.substring(msg.indexOf("{"), msg.lastIndexOf("}") + 1));
        }
        return msg;
    }

    /**
     * With responseClass set, the reply is parsed as that class and sent to loadData/loadEmptyData.
     * Without it, the reply is parsed as Response and sent to loadData2/loadEmptyData2. Code 1
     * counts as success; any other code counts as empty. Unparsable JSON gives null and nothing is delivered.
     */
    public void doForResult(int flag, String json, String strMsg) {
        LogUtil.log("-------JSONResult----1----msg:" + json);

        // With no activity, both success and failure replies are dropped without any callback.
        if (activity != null) {
            switch (flag) {
                case SUCCESS:
                    LogUtil.log("-------JSONResult----3----");
                    if (responseClass != null) {
                        LogUtil.log("-------JSONResult----4----" + json);
                        Response response = (Response) JsonUtil.read2Object(json, responseClass);
                        if (response != null && response.getCode() == SUCCESS) {
                            LogUtil.log("-------SuccessResult----5----");
                        }

                        if (response != null) {
                            if (response.getCode() == SUCCESS) {
                                // Exceptions thrown by loadData are caught and printed, so they do
                                // not reach the HTTP library's callback thread.
                                try {
                                    ELSdkManager.getInstace().loadData(type, response);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (!"".equals(response.getMessage())) {
                                }
                                // Unlike loadData, this call is not wrapped in try/catch, so an
                                // exception thrown inside it propagates out of doForResult.
                                ELSdkManager.getInstace().loadEmptyData(type, response);
                            }
                        }
                    } else {
                        LogUtil.log("-------JSONResult----6----");
                        // With no responseClass, only the base Response fields (code, message) are
                        // available to the loadData2 and loadEmptyData2 receivers.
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
                // Transport failures are always reported through loadEmptyData as a new Response
                // with code -1, even when responseClass is null.
                case ERROR:

                    LogUtil.log("-------SuccessResult----2----");

                    if (activity != null) {
                        Response dt = new Response();
                        if (dt.getCode() == SUCCESS) {
                        } else {
                            dt.setCode(ERROR);
                            dt.setMessage(strMsg);
                            ELSdkManager.getInstace().loadEmptyData(type, dt);
                        }
                    }
                    break;
            }
        }
    }
}
