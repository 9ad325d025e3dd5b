package com.zalrator.game.request;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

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
import java.util.ArrayList;
import java.util.List;

/** Where JsonCallBack and JsonCallBack2 hand a reply: success, another code, transport failure, bad JSON. */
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
        callBack.onSuccess("<html>bad gateway</html>");
        assertEquals(List.of("loadData 1 InitResponse 1 ok", "loadEmptyData 1 InitResponse 1001 sign error",
                "loadEmptyData 1 Response -1 null"), routed());
    }

    @Test
    public void jsonCallBack2RoutesToLoadData2OrLoadEmptyData2AndToastsTheRefusal() {
        JsonCallBack2<Object> callBack = new JsonCallBack2<Object>(activity, LoginResponse.class, 2);
        callBack.onSuccess("cb({\"code\":1,\"msg\":\"ok\",\"data\":{\"uid\":\"u1\"}});");
        callBack.onSuccess("{\"code\":1002,\"msg\":\"token check failed\"}");
        assertEquals("token check failed", ShadowToast.getTextOfLatestToast());
        callBack.onFailure(new IOException("refused"), "refused");
        callBack.onSuccess("not json");
        assertEquals(List.of("loadData2 2 LoginResponse 1 ok", "loadEmptyData2 2 LoginResponse 1002 token check failed",
                "loadEmptyData2 2 Response -1 null"), routed());
    }
}
