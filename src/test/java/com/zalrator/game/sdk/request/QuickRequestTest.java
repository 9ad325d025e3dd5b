/*
 * Checks QuickRequest's rules through ELManager: how often an unreachable login check is resent,
 * the move to stored fallback servers, and the goods count a payment order gets. setUp starts a
 * server that answers every request with 500 and no body while counting them, then initializes
 * ELManager with a listener that records each callback as "kind code" and waits for "init 0".
 * Tests point Api and the base_url preferences at that server to make the login check fail.
 */
package com.zalrator.game.sdk.request;

import static com.zalrator.game.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quicksdk.Payment;
import com.quicksdk.entity.OrderInfo;
import com.sun.net.httpserver.HttpServer;
import com.zalrator.game.AppTesting;
import com.zalrator.game.ELManager;
import com.zalrator.game.listener.SDKListener;
import com.zalrator.game.model.ELPayInfo;
import com.zalrator.game.model.RoleInfos;
import com.zalrator.game.model.SdkInitInfo;
import com.zalrator.game.request.Api;
import com.zalrator.game.sdk.activity.MainActivity;
import com.zalrator.game.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** QuickRequest's rules: the login check's resends and fallback URLs, the goods count of a payment. */
@RunWith(RobolectricTestRunner.class)
public class QuickRequestTest {
    /**
     * Preference keys in the base_url file under which fallback server URLs are stored; the first
     * test fills all ten.
     */
    private static final String[] FALLBACK_KEYS = {"base_one_url", "base_two_url", "base_tree_url", "base_four_url",
            "base_five_url", "base_six_url", "base_seven_url", "base_eight_url", "base_night_url", "base_ten_url"};
    private final List<String> events = new CopyOnWriteArrayList<String>();
    private final AtomicInteger failedRequests = new AtomicInteger();
    private Activity activity;
    private HttpServer failing;
    private String failingUrl;

    @Before
    public void setUp() throws Exception {
        AppTesting.freshProcess();
        failing = AppTesting.localServer(exchange -> {
            failedRequests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failingUrl = "http://127.0.0.1:" + failing.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SdkInitInfo info = new SdkInitInfo();
        info.setmCtx(activity);
        ELManager.getInstace().init(info, new SDKListener() {
            public void onInit(int code) {
                events.add("init " + code);
            }

            public void onLogin(Object result, int code) {
                events.add("login " + code);
            }

            public void onLogout(int code) {
                events.add("logout " + code);
            }

            public void onExit(int code) {
                events.add("exit " + code);
            }

            public void onPay(int code) {
                events.add("pay " + code);
            }
        });
        await(() -> events.contains("init 0"));
    }

    @After
    public void tearDown() {
        failing.stop(0);
    }

    @Test
    public void unreachableLoginCheckIsSentTwelveTimesThenDropped() throws Exception {
        for (String key : FALLBACK_KEYS) {
            SharedPreferencesUtils.setString(activity, "base_url", key, failingUrl);
        }
        Api.setServerUrl(failingUrl);
        ELManager.getInstace().login();
        // With the main server and all ten fallbacks failing, the check is sent twelve times; the
        // next wait lets 500 ms pass so a thirteenth request would be counted.
        await(() -> failedRequests.get() == 12);
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(12, failedRequests.get());
        // The preference url/url keeps the failing address after the check is dropped, and no
        // login callback is made.
        assertEquals(failingUrl, SharedPreferencesUtils.getString(activity, "url", "url"));
        assertTrue(events.toString(), events.stream().noneMatch(e -> e.startsWith("login")));
    }

    @Test
    public void loginCheckMovesToTheStoredFallbackServer() {
        String working = Api.getServerUrl();
        SharedPreferencesUtils.setString(activity, "base_url", "base_one_url", failingUrl);
        SharedPreferencesUtils.setString(activity, "base_url", "base_two_url", working);
        Api.setServerUrl(failingUrl);
        ELManager.getInstace().login();
        await(() -> events.contains("login 0"));
        // base_two_url points at the server Api had before, so login succeeds after three failed
        // requests to the failing server.
        assertEquals(3, failedRequests.get());
    }

    @Test
    public void goodsCountIsOneForMonthCardAndWithoutGoodsNum() {
        ELManager.getInstace().login();
        await(() -> events.contains("login 0"));
        RoleInfos role = new RoleInfos();
        // Reports role 7 on server 1, the same ids countOf puts in each payment.
        role.setType(2);
        role.setRole_id("7");
        role.setServer_id("1");
        ELManager.getInstace().sdkRoleInfo(role);
        // 月卡 gets a count of 1 whatever goods_num says; other goods use goods_num, or 1 when it is
        // null.
        assertEquals(1, countOf("月卡", "5"));
        assertEquals(1, countOf("元宝", null));
        assertEquals(3, countOf("元宝", "3"));
    }

    private int countOf(String goodsName, String goodsNum) {
        ELPayInfo info = new ELPayInfo();
        info.setRole_id("7");
        info.setServer_id("1");
        info.setAmount(30f);
        info.setGoods_name(goodsName);
        info.setGoods_num(goodsNum);
        int answers = events.size();
        ELManager.getInstace().pay(info);
        // Takes any new listener event as the payment's answer, then reads the order the channel
        // last received.
        await(() -> events.size() > answers);
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals(goodsName, order.getGoodsName());
        return order.getCount();
    }
}
