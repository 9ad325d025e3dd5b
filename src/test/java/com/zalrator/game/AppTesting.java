/*
 * Resets the static state that survives between Robolectric tests and provides helpers that the
 * tests and the app runner share. freshProcess must run before anything builds an activity,
 * because it nulls singleton fields and reflection then lets the next getter build them anew.
 * recordRequests writes a proxy into the same manager field, so it must be called after
 * freshProcess. await, button and screen work on the running main looper and the view tree, for
 * tests that wait on asynchronous answers and then read the screen.
 */
package com.zalrator.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.quicksdk.Payment;
import com.zallazo.sdk.OnlySDK;
import com.zallazo.sdk.ZalraTorSDK;
import com.zallazo.sdk.h5app.h5Activity;
import com.zalrator.game.constants.Constants;
import com.zalrator.game.frame.ELSdkManager;
import com.zalrator.game.frame.GetDataImpl;
import com.zalrator.game.sdk.request.QuickConstants;
import com.zalrator.game.sdk.request.QuickRequest;
import com.zalrator.game.utils.ContextUtil;

import com.zalrator.game.interfaces.ISdkInterface;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helpers: a fresh process state, the stand-in server, waiting on the main looper, the screen. */
public final class AppTesting {
    private AppTesting() {
    }

    /** The SDK's singletons outlive a Robolectric test; each test starts as a new process would. */
    public static void freshProcess() {
        // Comes first, so the HTTP server is up before any cleared singleton is rebuilt and sends
        // requests.
        StandInServer.ensureRunning();
        // Each name must be a static field; f.set(null, null) on an instance field or a misspelt
        // name throws, and clear wraps that in an IllegalStateException.
        clear(ELSdkManager.class, "instance", "request", "mCtx");
        clear(QuickRequest.class, "instance");
        clear(GetDataImpl.class, "instance", "mCallbackInfo");
        clear(ContextUtil.class, "instance");
        clear(Constants.class, "instance");
        clear(OnlySDK.class, "instance");
        clear(ZalraTorSDK.class, "instance");
        clear(GameSDK.class, "instance");
        try {
            // The broadcast manager object itself is kept, but its receiver and filter lists are
            // emptied, so receivers registered by earlier tests no longer get broadcasts.
            for (String name : new String[] {"receivers", "filters"}) {
                Field f = LightBroadcastManager.class.getDeclaredField(name);
                f.setAccessible(true);
                ((List<?>) f.get(LightBroadcastManager.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        h5Activity.isInit = false;
        Payment.getInstance().setPaid(false);
        // Restores the key that a test may have emptied to force a failed init.
        QuickConstants.productKey = "YOUR_PRODUCT_KEY";
    }

    /** A server on a free loopback port; its URL is http://127.0.0.1:{getAddress().getPort()}. */
    public static HttpServer localServer(HttpHandler handler) {
        try {
            // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", handler);
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String... names) {
        try {
            for (String name : names) {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts a recorder in place of the channel's request class; each call lands in the list as {name, args}. */
    public static List<Object[]> recordRequests() {
        List<Object[]> calls = new ArrayList<Object[]>();
        Object recorder = Proxy.newProxyInstance(ISdkInterface.class.getClassLoader(), new Class<?>[] {ISdkInterface.class},
                (proxy, method, args) -> calls.add(new Object[] {method.getName(), args}) ? null : null);
        try {
            Field request = ELSdkManager.class.getDeclaredField("request");
            request.setAccessible(true);
            request.set(null, recorder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs only after the recorder is already in the static field.
        ELSdkManager.getInstace();
        return calls;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check runs the tasks posted by background threads. A condition
            // that already holds therefore returns at once, without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is tested after the condition, so a condition that turns true at the
            // last check still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // The 10 ms pause lets network threads make progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The button with this text under root, or null. */
    public static Button button(View root, String text) {
        // Searches depth first in child order, so the first matching button wins. The text must
        // match exactly.
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Every text that the views under root show, one per line. */
    public static String screen(View root) {
        StringBuilder sb = new StringBuilder();
        // Only the view's own visibility is checked; the children of a hidden group are still
        // walked.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            // For example, a label "Hi" followed by a button "OK" gives "Hi\n[OK]\n".
            sb.append(root instanceof Button ? "[" + ((TextView) root).getText() + "]" : ((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(screen(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
