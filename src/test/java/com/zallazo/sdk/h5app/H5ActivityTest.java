package com.zallazo.sdk.h5app;

import static com.zalrator.game.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.zallazo.sdk.OnlyJSinterface;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.ZalraTorPay;
import com.zallazo.sdk.ZalraTorUser;
import com.zalrator.game.AppTesting;
import com.zalrator.game.sdk.request.QuickConstants;
import com.zalrator.game.sdk.request.QuickRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** The H5 shell running the ZalraTor plug-ins: what the page is sent, and what its calls do. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    private static final String GAME_URL = "http://127.0.0.1:18765/h5/index.html";
    private ActivityController<h5Activity> controller;
    private h5Activity activity;
    private WebView webView;

    @Before
    public void setUp() {
        AppTesting.freshProcess();
    }

    private void start() {
        controller = Robolectric.buildActivity(h5Activity.class).setup();
        activity = controller.get();
        webView = (WebView) activity.findViewById(R.id.webview);
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void startedAndLoaded() {
        start();
        await(() -> GAME_URL.equals(loaded()));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, GAME_URL);
    }

    private OnlyJSinterface bridge() {
        return (OnlyJSinterface) shadowOf(webView).getJavascriptInterface("OnlySDK");
    }

    private void loggedIn() {
        bridge().login();
        await(() -> loaded().startsWith("javascript:loginSuc("));
    }

    @Test
    public void initOpensTheGameAndSendsInitResult() {
        startedAndLoaded();
        assertTrue(OnlySDK.getInstance().getUser() instanceof ZalraTorUser);
        assertTrue(OnlySDK.getInstance().getPay() instanceof ZalraTorPay);
        assertFalse(webView.getSettings().getAllowFileAccess() || webView.getSettings().getAllowUniversalAccessFromFileURLs());
        assertEquals("javascript:initResult('1','success','\\u007b\\u0022os\\u0022:\\u0022android\\u0022,"
                + "\\u0022appID\\u0022:\\u00221001\\u0022,\\u0022channelID\\u0022:\\u00221\\u0022\\u007d')", loaded());
    }

    @Test
    public void failedInitSendsNothing() {
        QuickConstants.productKey = "";
        startedAndLoaded();
        assertEquals(GAME_URL, loaded());
    }

    @Test
    public void loginSendsTheVerifiedUserWithExtensionEmptied() {
        startedAndLoaded();
        loggedIn();
        assertTrue(loaded(), loaded().contains("\\u0022extension\\u0022:\\u0022\\u0022,"));
        assertTrue(loaded(), loaded().matches(".*\\\\u0022userID\\\\u0022:\\\\u0022zt1_qk\\d+\\\\u0022.*"));
        assertTrue(h5Activity.isLogin);
    }

    @Test
    public void failedChannelLoginSendsLoginFail() {
        startedAndLoaded();
        QuickRequest.getInstance(activity).getTargetsdkListener().onLoginFail("登录失败", -26);
        assertEquals("javascript:loginFail('-26','failed')", loaded());
    }

    @Test
    public void refusedVerifyToastsAndSendsLoginFail() {
        startedAndLoaded();
        OnlySDK.getInstance().onLoginResult("{\"uid\":\"zt1_qk1\",\"token\":\"forged\"}");
        await(() -> loaded().startsWith("javascript:loginFail("));
        assertEquals("javascript:loginFail('1006','login\\u0020verify\\u0020failed')", loaded());
        assertEquals("login verify failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutSendsLogoutSuc() {
        startedAndLoaded();
        loggedIn();
        bridge().logout();
        await(() -> "javascript:logoutSuc()".equals(loaded()));
    }

    @Test
    public void roleDataReachesTheServer() {
        startedAndLoaded();
        loggedIn();
        bridge().submitExtraData("{\"dataType\":2,\"serverID\":3,\"serverName\":\"s3\",\"roleID\":\"r9\",\"roleName\":\"n\",\"roleLevel\":\"1\"}");
        await(() -> ShadowLog.getLogsForTag("ZalraTorGame").stream().anyMatch(l -> l.msg.startsWith("loadData what:4 | Response{code=1")));
    }

    @Test
    public void payCreatesTheServersOrderAndReachesTheChannel() {
        startedAndLoaded();
        loggedIn();
        bridge().submitExtraData("{\"dataType\":3,\"serverID\":3,\"serverName\":\"s3\",\"roleID\":\"r9\",\"roleName\":\"n\",\"roleLevel\":\"1\"}");
        bridge().pay("{\"price\":600,\"productId\":\"p60\",\"productName\":\"60元宝\",\"serverId\":\"3\",\"roleId\":\"r9\",\"roleLevel\":1,\"orderID\":\"cp-1\"}");
        await(() -> Payment.getInstance().getLastOrder() != null);
        assertTrue(Payment.getInstance().getLastOrder().getCpOrderID().startsWith("ZT"));
        assertEquals("60元宝", Payment.getInstance().getLastOrder().getGoodsName());
    }

    @Test
    public void switchAccountGoesToTheSdksSwitchUser() {
        startedAndLoaded();
        List<Object[]> calls = AppTesting.recordRequests();
        bridge().switchLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sdkSwitchUser", calls.get(0)[0]);
    }

    @Test
    public void lifecycleReachesTheChannelAndOnCreateChecksPermissions() {
        startedAndLoaded();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        controller.pause();
        assertEquals("onPause", Sdk.getInstance().getLastEvent());
        controller.stop();
        assertEquals("onStop", Sdk.getInstance().getLastEvent());
    }

    @Test
    public void loadErrorShowsErrorViewWhoseRetryReloads() {
        startedAndLoaded();
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", GAME_URL);
        LinearLayout parent = (LinearLayout) webView.getParent();
        View retry = parent.getChildAt(0).findViewById(R.id.online_error_btn_retry);
        retry.performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, GAME_URL, null);
        assertEquals(webView, parent.getChildAt(0));
    }

    @Test
    public void backKeyShowsTheGamesExitDialog() {
        startedAndLoaded();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void jsStringEscapesAllButPlainCharacters() throws Exception {
        Method jsString = h5Activity.class.getDeclaredMethod("jsString", String.class);
        jsString.setAccessible(true);
        assertEquals("'aZ09_.,:-\\u0027\\u0022\\u003c\\u4e2d\\u0020'", jsString.invoke(null, "aZ09_.,:-'\"<中 "));
        assertEquals("'null'", jsString.invoke(null, (Object) null));
    }

    @Test
    public void initResultWaitsForThePageAndIsSentOnce() {
        start();
        await(() -> GAME_URL.equals(loaded()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GAME_URL, loaded());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, GAME_URL);
        assertTrue(loaded().startsWith("javascript:initResult('1',"));
        webView.loadUrl(GAME_URL);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, GAME_URL);
        assertEquals(GAME_URL, loaded());
    }
}
