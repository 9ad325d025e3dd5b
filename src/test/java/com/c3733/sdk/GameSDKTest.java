/*
 * Drives the public GameSDK entry points on a Robolectric Activity and records every callback as
 * text in heard. Each test starts from AppTesting.freshProcess. Tests then either wait for the
 * asynchronous init with await or assert right away where the SDK answers synchronously. The cases
 * cover init ordering with a queued login, the network and permission gates, reuse after init, a
 * core class that cannot load, and pay before and after init. They also cover role-info rejection,
 * logout notification and exit.
 */
package com.c3733.sdk;

import static com.zalrator.game.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.DexLoader;
import com.zalrator.game.AppTesting;
import com.zalrator.game.sdk.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The GameSDK library on an app whose manifest declares RECORD_AUDIO, with the core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {
    /**
     * Callbacks may be added from other threads while await polls the list, so it is
     * copy-on-write.
     */
    private final List<String> heard = new CopyOnWriteArrayList<String>();
    private final GameSDK sdk = GameSDK.defaultSDK();
    private Activity activity;
    /**
     * Each outcome becomes one string, such as "initFailure " plus the message, so tests can
     * compare exact sequences.
     */
    private final OnInitListener initListener = new OnInitListener() {
        public void initSuccess() {
            heard.add("initSuccess");
        }

        public void initFailure(String msg) {
            heard.add("initFailure " + msg);
        }
    };
    private final OnLoginListener loginListener = new OnLoginListener() {
        public void loginSuccess(String uid, String token) {
            heard.add("login " + uid);
        }

        public void loginError(String msg) {
            heard.add("loginError " + msg);
        }
    };

    @Before
    public void setUp() {
        // Resets process-wide SDK state before each test, since GameSDK.defaultSDK is shared.
        AppTesting.freshProcess();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private PackageInfo packageInfo() throws Exception {
        // Returns the mutable PackageInfo, so edits to permissions or meta-data are seen by the
        // SDK on its next read.
        return shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
    }

    private void initialized() {
        sdk.init(activity, initListener);
        await(() -> heard.contains("initSuccess"));
    }

    @Test
    public void initLoadsTheCoreAndRunsTheLoginAskedBefore() {
        sdk.init(activity, initListener);
        sdk.login(activity, loginListener);
        // Login is called before init finishes, so two entries mean the SDK held the login and ran
        // it after init.
        await(() -> heard.size() == 2);
        assertEquals("initSuccess", heard.get(0));
        assertTrue(heard.get(1), heard.get(1).matches("login c\\d+"));
        // "login " is 6 characters, so substring(6) of "login c123" is "c123", which must match
        // the uid the SDK exposes.
        assertEquals(heard.get(1).substring(6), sdk.extend("uid"));
    }

    @Test
    public void initGates() throws Exception {
        // With no active network, init must stay silent rather than report success or failure.
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sdk.init(activity, initListener);
        // Runs anything posted to the main looper, so an empty list proves no callback was only
        // delayed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
        shadowOf((ConnectivityManager) activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(true);
        String[] declared = packageInfo().requestedPermissions;
        // Only INTERNET is declared, so the RECORD_AUDIO check fails synchronously with its
        // message.
        packageInfo().requestedPermissions = new String[] {"android.permission.INTERNET"};
        sdk.init(activity, initListener);
        assertEquals(List.of("initFailure 请在AndroidManifest.xml中配置android.permission.RECORD_AUDIO权限"), heard);
        // Restored so the shared package state does not leak into later steps.
        packageInfo().requestedPermissions = declared;
    }

    @Test
    public void secondInitAnswersAtOnce() {
        initialized();
        heard.clear();
        sdk.init(activity, initListener);
        // No await: an already initialized SDK answers within the call.
        assertEquals(List.of("initSuccess"), heard);
    }

    @Test
    public void coreThatCantBeLoadedRemovesTheJarsAndFails() throws Exception {
        File update = new File(DexLoader.getLibsDir(activity), "update.jar");
        File core = new File(DexLoader.getLibsDir(activity), "core.jar");
        // Both jars must exist first so the test can prove the failure path deletes them.
        assertTrue(update.createNewFile() && core.createNewFile());
        // Points the core meta-data at a class that does not exist, forcing the load to fail.
        packageInfo().applicationInfo.metaData.putString("c3733_core", "com.c3733.sdk.core.Missing");
        sdk.init(activity, initListener);
        await(() -> !heard.isEmpty());
        assertEquals(List.of("initFailure 动态库加载失败"), heard);
        assertFalse(update.exists() || core.exists());
    }

    @Test
    public void payBeforeInitThenTheCoresUnpaidAnswer() {
        sdk.pay(activity, "order-1", 6.0, "60元宝", "s1", "r1", "", msg -> heard.add(msg));
        initialized();
        sdk.pay(activity, "order-2", 6.0, "60元宝", "s1", "r1", "", msg -> heard.add(msg));
        // The first pay is refused before init, and the second gets the core's unpaid answer for
        // order-2, all in call order.
        assertEquals(List.of("SDK尚未初始化完成", "initSuccess", "未支付: order-2"), heard);
    }

    @Test
    public void nullRoleInfoIsRejectedWithAToast() {
        initialized();
        sdk.submitRoleInfo(null);
        assertEquals("游戏角色信息不能为空", ShadowToast.getTextOfLatestToast());
        sdk.submitRoleInfo(new RoleInfo());
        // The count stays 1, so an empty RoleInfo is accepted without another toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void logoutNotifiesTheRegisteredListener() {
        // Registered before init, so the listener must survive initialization.
        sdk.registerOnLogoutNotifyListener(() -> heard.add("logout"));
        initialized();
        sdk.logout();
        await(() -> heard.contains("logout"));
    }

    @Test
    public void exitRunsTheCoresExitAndItsListener() {
        initialized();
        sdk.exit(activity, () -> heard.add("exit"));
        assertTrue(heard.contains("exit"));
        // Exit both runs the callback and finishes the Activity.
        assertTrue(activity.isFinishing());
    }
}
