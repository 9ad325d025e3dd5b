/*
 * Sends the SDK's HTTP POST requests through one shared HttpManager and routes each reply to a
 * JSON callback. Most endpoints are built as SERVER_URL + a path constant + the query string from
 * GetDataImpl.getUrl(). Each method passes its own response class and its caller's request code to
 * a JsonCallBack or JsonCallBack2, which later hands the parsed result to ELSdkManager under that
 * code. setServerUrl must be called before any request: a null SERVER_URL is joined as the text
 * "null" at the start of every URL.
 */
package com.zalrator.game.request;

import android.app.Activity;

import cn.shumaguo.net.HttpManager;
import cn.shumaguo.net.http.AjaxParams;

import com.zalrator.game.frame.GetDataImpl;
import com.zalrator.game.response.ActionsResponse;
import com.zalrator.game.response.BanlanceRespose;
import com.zalrator.game.response.InitResponse;
import com.zalrator.game.response.LoginResponse;
import com.zalrator.game.response.PayResponse;
import com.zalrator.game.response.RequestCostRespose;
import com.zalrator.game.response.Response;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public class Api {

    /**
     * Lazily filled by create() and reused by every later call.
     */
    private static Api api;

    /**
     * Each path ends in "?" so the string from GetDataImpl.getUrl() can follow directly as the
     * query.
     */
    public static final String INIT = "/v1/game/init?";
    public static final String LOGIN = "/v1/user/channelLogin?";
    public static final String SUBMIT_RESULT = "/v1/order/checkOrder?";
    public static final String UPDATE_LOG = "/v1/stat/goErr?";
    /**
     * These two are query strings ending in "&", not paths. They are appended straight to
     * SERVER_URL with no GetDataImpl query string.
     */
    public static final String CHECK_BALANCE = "?a=checkBalance&";
    public static final String REQUEST_COST = "?a=costDeduction&";
    public static final String ORDER_INFO = "/v1/order/createOrder?";
    public static final String ROLE_INFO = "/v1/game/upRole?";

    /**
     * Static and public, so one base URL is shared by all callers.
     */
    public static String SERVER_URL;

    public static String getServerUrl() {
        return SERVER_URL;
    }

    public static void setServerUrl(String serverUrl) {
        SERVER_URL = serverUrl;
    }

    private HttpManager http;

    /**
     * Runs once, on the first create(). It configures the shared HttpManager instance: a 3 * 1000
     * = 3000 ms timeout, a fixed user agent and a form-encoded content type for every request sent
     * through it.
     */
    private Api() {
        http = HttpManager.getInstance();
        http.configTimeout(3 * 1000);
        http.configUserAgent("ZalratorSdk 1.0.0");
        http.addHeader("Content-Type", "application/x-www-form-urlencoded");

    }

    /**
     * The first call builds and configures the instance. Later calls return the same object
     * without changing the HttpManager settings again.
     */
    public static Api create() {
        if (api == null) {
            api = new Api();
        }
        return api;
    }

    /**
     * Returns the given params unchanged; the activity argument is not read.
     */
    private AjaxParams getParams(Activity context, AjaxParams param) {
        return param;
    }

    /**
     * Loads an empty KeyStore of the default type (load(null, null)) and wraps it in an
     * SSLSocketFactoryEx. Any exception is printed and the method returns null, so callers must
     * expect a null factory.
     */
    @SuppressWarnings("deprecation")
    private SSLSocketFactoryEx getSocketFactory() {
        SSLSocketFactoryEx sf = null;
        try {
            KeyStore trustStore;
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            sf = new SSLSocketFactoryEx(trustStore);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sf;
    }

    public void inti(Activity activity, int re) {
        // Sends no form body. The reply is parsed as InitResponse and reported under the code re.
        http.post(getServerUrl() + INIT + GetDataImpl.getIntance(activity).getUrl(), null, new JsonCallBack<Object>(activity, InitResponse.class, re));
    }

    public void checkToken(final Activity activity, AjaxParams params, final int what) {
        // Uses JsonCallBack2, so a LoginResponse with code 1 reaches loadData2. For any other
        // code, the server's "msg" may be shown as a toast.
        http.post(getServerUrl() + LOGIN + GetDataImpl.getIntance(activity).getUrl(), params, new JsonCallBack2<Object>(activity, LoginResponse.class, what) {
        });
    }

    public void getSignInfo(final Activity activity, AjaxParams params, int what) {

    }

    public void submitRoleInfo(final Activity activity, AjaxParams params, int what) {
        // The reply is parsed only as the base Response and delivered through JsonCallBack's
        // loadData/loadEmptyData path.
        http.post(getServerUrl() + ROLE_INFO + GetDataImpl.getIntance(activity).getUrl(), params, new JsonCallBack<Object>(activity, Response.class, what) {
        });
    }

    public void sendLogToServer(final Activity activity, AjaxParams params, final int what) {
        http.post(getServerUrl() + UPDATE_LOG + GetDataImpl.getIntance(activity).getUrl(), params, new JsonCallBack<Object>(activity, Response.class, what) {
        });
    }

    public void getOrderInfo(final Activity activity, AjaxParams params, int what) {
        // The order-creation reply is parsed as PayResponse.
        http.post(getServerUrl() + ORDER_INFO + GetDataImpl.getIntance(activity).getUrl(), params, new JsonCallBack<Object>(activity, PayResponse.class, what) {
        });
    }

    public void submitChargeResult(final Activity activity, AjaxParams params, int what) {


        // The order check reply is parsed as ActionsResponse.
        http.post(getServerUrl() + SUBMIT_RESULT + GetDataImpl.getIntance(activity).getUrl(), params, new JsonCallBack<Object>(activity, ActionsResponse.class, what) {
        });
    }

    public void checkBanlance(final Activity activity, AjaxParams params, int what) {
        // Reads SERVER_URL directly and adds no GetDataImpl query string, so every value the
        // server needs must already be in params.
        http.post(SERVER_URL + CHECK_BALANCE, getParams(activity, params), new JsonCallBack2<Object>(activity, BanlanceRespose.class, what) {
        });
    }

    public void requestCost(final Activity activity, AjaxParams params, int what) {
        // Built the same way as checkBanlance, but the reply is parsed as RequestCostRespose.
        http.post(SERVER_URL + REQUEST_COST, getParams(activity, params), new JsonCallBack2<Object>(activity, RequestCostRespose.class, what) {
        });
    }
}
