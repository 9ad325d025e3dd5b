/*
 * Drives the demo MainActivity through its buttons and checks the result text, toasts, log lines
 * and the channel SDK's recorded state. setUp starts at SplashActivity, runs the main looper so
 * the splash can start MainActivity, and builds MainActivity from that exact intent. Most tests
 * press the init button first, and loggedIn adds the login step for tests that need a user.
 * Answers are awaited by polling tvResult, toasts or counts of ZalraTorGame log lines, because
 * requests finish asynchronously.
 */
package com.zalrator.game.sdk.activity;

import static com.zalrator.game.AppTesting.await;
import static com.zalrator.game.AppTesting.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.zalrator.game.AppTesting;
import com.zalrator.game.sdk.request.QuickConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The demo game's buttons, each through ELManager, QuickRequest and ZalraTorManager to the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        AppTesting.freshProcess();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs the work queued on the main looper, so any start the splash queued has happened
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        activity = controller.get();
    }

    private void press(String label) {
        button(activity.getWindow().getDecorView(), label).performClick();
    }

    private void pressAndWait(String label, String line) {
        press(label);
        // Waits for a line in the result text rather than a fixed time, since the buttons answer
        // asynchronously.
        await(() -> activity.tvResult.getText().toString().contains(line));
    }

    private void loggedIn() {
        pressAndWait("初始化", "初始化成功");
        pressAndWait("登 录", "CallbackInfo{");
    }

    /**
     * Counts log lines under tag ZalraTorGame containing text; tests compare exact counts, so a
     * repeated log line changes them.
     */
    private static int logged(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZalraTorGame")) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void initButtonShowsInitSuccess() {
        pressAndWait("初始化", "初始化成功");
    }

    @Test
    public void otherButtonsAskForInitFirst() {
        press("登 录");
        assertEquals("请先初始化", ShadowToast.getTextOfLatestToast());
        // The login press is refused by a toast before any request, so the result text stays
        // empty.
        assertEquals("", activity.tvResult.getText().toString());
    }

    @Test
    public void failedChannelInitShowsInitFailure() {
        QuickConstants.productKey = "";
        pressAndWait("初始化", "初始化失败");
    }

    @Test
    public void serverRefusingInitShowsInitFailure() throws Exception {
        appKey("not-the-game's-key");
        pressAndWait("初始化", "初始化失败");
    }

    /** The sign is checked by the server with the game's app key: another key signs wrongly. */
    private void appKey(String key) throws PackageManager.NameNotFoundException {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("el_game_appkey", key);
    }

    @Test
    public void loginShowsTheServersUserWithTheChannelUid() {
        loggedIn();
        String text = activity.tvResult.getText().toString();
        // (?s) lets .* cross the result text's line breaks; the pattern wants the channel uid qk
        // plus digits inside uid, userName, platformUserId and chl_uid, and a 32-digit lowercase
        // hex token.
        assertTrue(text, text.matches("(?s).*CallbackInfo\\{uid='zt1_qk\\d+', userName='quick_qk\\d+', time='\\d+', "
                + "token='[0-9a-f]{32}', platformUserId='qk\\d+', chl_uid='qk\\d+', chl_code='1'.*"));
    }

    @Test
    public void serverRefusingTheLoginShowsItsMessageAndNoUser() throws Exception {
        pressAndWait("初始化", "初始化成功");
        // The key changes only after init succeeded, so only the login request is signed wrongly
        // and the server's msg "sign error" is toasted.
        appKey("not-the-game's-key");
        press("登 录");
        await(() -> "sign error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.tvResult.getText().toString().contains("CallbackInfo"));
    }

    @Test
    public void roleInfoReachesServerAndChannel() {
        loggedIn();
        press("角色信息");
        // Waits for three successful what:4 answers in the log; the channel's role info then holds
        // the role and server the button sent.
        await(() -> logged("loadData what:4 | Response{code=1") == 3);
        assertEquals("10088", User.getInstance().getGameRoleInfo().getGameRoleID());
        assertEquals("1002", User.getInstance().getGameRoleInfo().getServerID());
    }

    @Test
    public void payIsAnsweredUnpaidByTheChannel() {
        loggedIn();
        press("角色信息");
        pressAndWait("pay", "支付失败或者退出支付页面");
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertTrue(order.getCpOrderID(), order.getCpOrderID().startsWith("ZT"));
        assertEquals("元宝", order.getGoodsName());
        // With no paid answer from the channel, no what:6 request shows up in the log.
        assertEquals(0, logged("loadData what:6"));
    }

    @Test
    public void paidOrderIsCheckedByTheServer() {
        // Set before login so the channel answers the later payment as paid, which leads to
        // exactly one successful what:6 check.
        Payment.getInstance().setPaid(true);
        loggedIn();
        press("角色信息");
        pressAndWait("pay", "支付流程完成");
        await(() -> logged("loadData what:6 | Response{code=1") == 1);
    }

    @Test
    public void logoutShowsLogoutSuccess() {
        loggedIn();
        pressAndWait("注 销", "注销成功");
    }

    @Test
    public void switchReportedByTheChannelLogsOut() {
        loggedIn();
        User.getInstance().switchFromChannelUi(activity);
        // Asserted without waiting: the logout text is in place before switchFromChannelUi
        // returns.
        assertTrue(activity.tvResult.getText().toString().endsWith("注销成功"));
    }

    @Test
    public void exitAsksThenFinishes() {
        pressAndWait("初始化", "初始化成功");
        press("退 出");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's effect is queued on the main looper, so it is idled before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("onDestroy", Sdk.getInstance().getLastEvent());
    }

    @Test
    public void lifecycleAndBackKeyReachTheChannel() {
        pressAndWait("初始化", "初始化成功");
        controller.pause();
        assertEquals("onPause", Sdk.getInstance().getLastEvent());
        controller.resume();
        assertEquals("onResume", Sdk.getInstance().getLastEvent());
        // Checked right after the call, with no dialog confirmed, and expected to end with
        // onDestroy.
        activity.onBackPressed();
        assertEquals("onDestroy", Sdk.getInstance().getLastEvent());
    }

    @Test
    public void loadingDialogShowsWhileARequestIsOut() {
        press("初始化");
        Dialog loading = ShadowDialog.getLatestDialog();
        // Checked right after the press: the dialog shows while the init request is out and is
        // hidden once the result text arrives.
        assertTrue(loading.isShowing());
        await(() -> activity.tvResult.getText().toString().contains("初始化成功"));
        assertFalse(loading.isShowing());
    }
}
