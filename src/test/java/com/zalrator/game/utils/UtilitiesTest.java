/*
 * Exercises the SDK's utility classes as their callers do: ApkDownloader against a local server,
 * FileUtil and PropertiesUtils reading settings, RequestInctence storing the application, and
 * three permission helpers. The permission tests call onRequestPermissionsResult directly with
 * chosen results, then read Robolectric's last permission request and latest dialog to see what
 * each helper did next. callbacks collects the booleans a helper reports, in order.
 */
package com.zalrator.game.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;

import com.sun.net.httpserver.HttpServer;
import com.zalrator.game.AppTesting;
import com.zalrator.game.sdk.activity.MainActivity;
import com.zalrator.game.sdk.activity.RequestInctence;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The SDK's utility classes as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private final List<Boolean> callbacks = new ArrayList<Boolean>();
    private Activity activity;
    private Application app;

    @Before
    public void setUp() {
        AppTesting.freshProcess();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Null when the activity has requested no permissions, which tests use to check that a helper
     * did not ask again.
     */
    private String[] lastRequest() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null ? null : request.requestedPermissions;
    }

    @Test
    public void apkDownloaderWritesTheFileOnceWithItsMessages() throws Exception {
        byte[] apk = "apk-bytes".getBytes(StandardCharsets.UTF_8);
        HttpServer server = AppTesting.localServer(exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        String dir = app.getCacheDir() + "/apk/";
        List<String> messages = new ArrayList<String>();
        ApkDownloader downloader = new ApkDownloader((what, value) -> messages.add(what + ":" + value));
        assertEquals(0, downloader.download(app, url, dir, "game.apk"));
        assertArrayEquals(apk, Files.readAllBytes(downloader.getDownloadedFile().toPath()));
        assertEquals(1, downloader.download(app, url, dir, "game.apk"));
        // Only the first download reports: what codes 0 and 1 carry 9, the byte length of
        // "apk-bytes", and 2 carries 0; the second call returns 1 and sends nothing once the file
        // exists.
        assertEquals(List.of("0:9", "1:9", "2:0"), messages);
        // directDownload keeps the same rule: 0 on the first write, 1 when the file already
        // exists.
        assertEquals(0, ApkDownloader.directDownload(app, url, dir, "other.apk"));
        assertEquals(1, ApkDownloader.directDownload(app, url, dir, "other.apk"));
        server.stop(0);
    }

    @Test
    public void fileUtilReadsKeyValueLinesOrNull() throws Exception {
        File file = new File(app.getCacheDir(), "debug.txt");
        Files.write(file.toPath(), "a=1\nb=2\n".getBytes(StandardCharsets.UTF_8));
        Map<String, String> map = FileUtil.readFile(file.getPath());
        assertEquals("1", map.get("a"));
        assertEquals("2", map.get("b"));
        // A file that does not exist gives null rather than an empty map.
        assertNull(FileUtil.readFile(file.getPath() + ".missing"));
    }

    @Test
    public void propertiesUtilsReadsTheSettings() {
        // app_id reads 1001 from the test app's settings; an unknown key gives null.
        assertEquals("1001", new PropertiesUtils().getProerties(app, "app_id"));
        assertNull(new PropertiesUtils().getProerties(app, "no_such_setting"));
    }

    @Test
    public void requestInctenceKeepsTheApplicationThroughAppMain() {
        RequestInctence.getInstance().initApp(app);
        // initApp hands the application to ContextUtil, which returns the very same instance.
        assertSame(app, ContextUtil.getInstance().getmCtx());
    }

    @Test
    public void checkSdkPermissionRequestsUntilGranted() {
        CheckSdkPermission check = new CheckSdkPermission(activity, callbacks::add);
        check.checkPermission();
        assertArrayEquals(new String[] {PHONE, STORAGE}, lastRequest());
        // Both granted reports true; once the permissions are granted to the app, a new
        // checkPermission reports true as well.
        check.onRequestPermissionsResult(1, new String[] {PHONE, STORAGE}, new int[] {GRANTED, GRANTED});
        shadowOf(app).grantPermissions(PHONE, STORAGE);
        check.checkPermission();
        assertEquals(List.of(true, true), callbacks);
    }

    @Test
    public void checkSdkPermissionAsksAgainOnlyWhileTheUserMayBeAsked() {
        CheckSdkPermission check = new CheckSdkPermission(activity, callbacks::add);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        // With STORAGE denied and a rationale allowed for PHONE, the helper asks for both
        // permissions again instead of reporting.
        check.onRequestPermissionsResult(1, new String[] {PHONE, STORAGE}, new int[] {GRANTED, DENIED});
        assertArrayEquals(new String[] {PHONE, STORAGE}, lastRequest());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        // Once no rationale may be shown, empty result arrays count as a refusal and are reported
        // as false.
        check.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(List.of(false), callbacks);
    }

    @Test
    public void checkSdkPermissionNewDeniedBranches() {
        // With the second argument false, a denial and empty results each report false, and
        // nothing is requested again.
        new CheckSdkPermissionNew(activity, false, callbacks::add)
                .onRequestPermissionsResult(1, new String[] {PHONE, STORAGE}, new int[] {GRANTED, DENIED});
        new CheckSdkPermissionNew(activity, false, callbacks::add).onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(List.of(false, false), callbacks);
        assertNull(lastRequest());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        new CheckSdkPermissionNew(activity, true, callbacks::add)
                .onRequestPermissionsResult(1, new String[] {PHONE}, new int[] {DENIED});
        // With it true and a rationale allowed, the helper asks for both permissions again and
        // shows no dialog.
        assertArrayEquals(new String[] {PHONE, STORAGE}, lastRequest());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void checkSdkPermissionNewMustAuthorizeSendsToSettingsWhenNotAskedAgain() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        new CheckSdkPermissionNew(activity, true, callbacks::add)
                .onRequestPermissionsResult(1, new String[] {PHONE}, new int[] {DENIED});
        // With no rationale allowed, a dialog sends the user to manual authorization instead of a
        // new request.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要手动授权电话权限和存储权限!", shadowOf(dialog).getMessage().toString());
        assertNull(lastRequest());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button's result comes through the main looper; after idling, the helper has
        // reported false.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(false), callbacks);
    }

    @Test
    public void permissionUtilAsksForStorageFirstThenOneAtATime() {
        new PermissionUtil().checkPermission(activity);
        // The first check asks for ten permissions at once; once STORAGE is granted, the next
        // check asks for CALL_PHONE alone.
        assertEquals(10, lastRequest().length);
        shadowOf(app).grantPermissions(STORAGE);
        new PermissionUtil().checkPermission(activity);
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, lastRequest());
    }
}
