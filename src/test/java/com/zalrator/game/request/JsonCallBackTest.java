/*
 * Feeds JsonCallBack and JsonCallBack2 raw reply strings and checks which activity method each one
 * reaches, with AppTesting.recordRequests capturing the calls. routed turns each recorded call
 * into "method what ResponseClass code message", so a whole sequence compares in one assertion. A
 * last test sends Api's balance check to a local server and checks the request's URI and body.
 */
package com.zalrator.game.request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.shumaguo.net.http.AjaxParams;

import com.sun.net.httpserver.HttpServer;
import com.zalrator.game.AppTesting;
import com.zalrator.game.response.InitResponse;
import com.zalrator.game.response.LoginResponse;
import com.zalrator.game.response.Response;
import com.zalrator.game.sdk.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where JsonCallBack and JsonCallBack2 hand a reply (success, another code, transport failure, bad JSON); what Api sends. */
@RunWith(RobolectricTestRunner.class)
public class JsonCallBackTest {
    private List<Object[]> calls;
    private Activity activity;

    @Before
    public void setUp() {
        AppTesting.freshProcess();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        calls = AppTesting.recordRequests();
    }

    /**
     * Each recorded call is {method name, arguments}, where argument 0 is the request's what code
     * and argument 1 the Response handed on.
     */
    private List<String> routed() {
        List<String> routed = new ArrayList<String>();
        for (Object[] call : calls) {
            Object[] args = (Object[]) call[1];
            Response r = (Response) args[1];
            routed.add(call[0] + " " + args[0] + " " + r.getClass().getSimpleName() + " " + r.getCode() + " " + r.getMessage());
        }
        return routed;
    }

    @Test
    public void jsonCallBackRoutesToLoadDataOrLoadEmptyData() {
        JsonCallBack<Object> callBack = new JsonCallBack<Object>(activity, InitResponse.class, 1);
        callBack.onSuccess("{\"code\":1,\"msg\":\"ok\",\"data\":{\"gameid\":\"1\"}}");
        callBack.onSuccess("{\"code\":1001,\"msg\":\"sign error\"}");
        callBack.onFailure(new IOException("refused"), "refused");
        // Four inputs give three entries: a reply that is not JSON reaches neither method. A
        // refused request gets a plain Response with code -1 and the failure message, while a code
        // other than 1 keeps the typed InitResponse with the server's code and msg.
        callBack.onSuccess("<html>bad gateway</html>");
        assertEquals(List.of("loadData 1 InitResponse 1 ok", "loadEmptyData 1 InitResponse 1001 sign error",
                "loadEmptyData 1 Response -1 refused"), routed());
    }

    @Test
    public void jsonCallBack2RoutesToLoadData2OrLoadEmptyData2AndToastsTheRefusal() {
        JsonCallBack2<Object> callBack = new JsonCallBack2<Object>(activity, LoginResponse.class, 2);
        // A reply wrapped as cb(...); is still parsed, and a code other than 1 also toasts the
        // server's msg.
        callBack.onSuccess("cb({\"code\":1,\"msg\":\"ok\",\"data\":{\"uid\":\"u1\"}});");
        callBack.onSuccess("{\"code\":1002,\"msg\":\"token check failed\"}");
        assertEquals("token check failed", ShadowToast.getTextOfLatestToast());
        callBack.onFailure(new IOException("refused"), "refused");
        callBack.onSuccess("not json");
        assertEquals(List.of("loadData2 2 LoginResponse 1 ok", "loadEmptyData2 2 LoginResponse 1002 token check failed",
                "loadEmptyData2 2 Response -1 refused"), routed());
    }

    @Test
    public void balanceCheckPostsItsParamsAfterTheServersAddress() {
        List<String> seen = new CopyOnWriteArrayList<String>();
        HttpServer server = AppTesting.localServer(exchange -> {
            seen.add(exchange.getRequestURI() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        String serverUrl = Api.getServerUrl();
        Api.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
        AjaxParams params = new AjaxParams();
        params.put("uid", "u1");
        Api.create().checkBanlance(activity, params, 5);
        AppTesting.await(() -> !seen.isEmpty());
        Api.setServerUrl(serverUrl);
        server.stop(0);
        // The space comes from how seen joins URI and body: a=checkBalance& stays in the URI, and
        // the params arrive as the POST body uid=u1.
        assertEquals("/?a=checkBalance& uid=u1", seen.get(0));
    }
}
