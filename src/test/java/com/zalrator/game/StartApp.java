/*
 * Starts the app in a single Robolectric test and prints what a user would see, pressing labels
 * taken from system properties. The splash path follows the activity that the splash screen
 * starts. For each label it clicks a matching dialog button or screen button, waits until the
 * result texts stop changing, then prints them. The h5 path calls the script bridge's no-argument
 * methods or the back key and waits for the WebView's last loaded URL to change. report prints
 * toasts, dialogs and finishing, remembering the last toast in a static field.
 */
package com.zalrator.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.zallazo.sdk.OnlyJSinterface;
import com.zallazo.sdk.h5app.h5Activity;
import com.zalrator.game.sdk.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Starts the app in Robolectric, its host here, with the stand-in server up (see README):
 * -Dapp=splash (default) or -Dapp=h5, -Dpress=a comma list of button labels (or, for h5, of the
 * script bridge's calls and "back").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTesting.freshProcess();
        // An empty or absent property means no presses. Labels are split on commas, so a label
        // that contains a comma cannot be given.
        String[] presses = System.getProperty("press", "").isEmpty() ? new String[0] : System.getProperty("press").split(",");
        // Any value other than "h5", or none, takes the splash path.
        if ("h5".equals(System.getProperty("app"))) {
            startH5(presses);
        } else {
            startSplash(presses);
        }
    }

    @SuppressWarnings("unchecked")
    private void startSplash(String[] presses) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the work the splash screen posted, so the next started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity opened " + next.getComponent().getClassName());
        // The target class comes from the intent's component name and is built with that same
        // intent, so its extras reach the new activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(type, next).setup().get();
        View root = main.findViewById(android.R.id.content);
        System.out.println("screen:\n" + AppTesting.screen(root));
        for (String label : presses) {
            System.out.println("> press " + label);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // An open dialog is tried first, and only if none of its buttons has the label does
            // the screen search run.
            if (dialog != null && dialog.isShowing() && clickDialog(dialog, label)) {
                settle(main);
            } else {
                Button button = AppTesting.button(root, label);
                // A label that matches nothing prints a note and skips the result and report for
                // that press.
                if (button == null) {
                    System.out.println("no button " + label);
                    continue;
                }
                button.performClick();
                settle(main);
            }
            System.out.println("result:\n" + result(root));
            report(main);
        }
    }

    private void startH5(String[] presses) throws Exception {
        h5Activity activity = Robolectric.buildActivity(h5Activity.class).setup().get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        // The load starts asynchronously, so this waits until the WebView has a URL at all.
        AppTesting.await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        System.out.println("WebView loads " + shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView loads no page, so the page-finished callback is fired by hand, and
        // the second print shows what the activity loads in response.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        System.out.println("WebView loads " + shadowOf(webView).getLastLoadedUrl());
        OnlyJSinterface bridge = (OnlyJSinterface) shadowOf(webView).getJavascriptInterface("OnlySDK");
        for (String call : presses) {
            System.out.println("> " + call);
            String before = shadowOf(webView).getLastLoadedUrl();
            // "back" is the only name that does not come from the bridge.
            if (call.equals("back")) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                // Any other name must be a public method of OnlyJSinterface with no parameters, or
                // getMethod throws and the run stops.
                Method method = OnlyJSinterface.class.getMethod(call);
                method.invoke(bridge);
            }
            long end = System.currentTimeMillis() + 5000;
            // Each call's answer shows up as a new loaded URL. The loop stops at the first change
            // or after 5000 ms, whichever comes first.
            while (before.equals(shadowOf(webView).getLastLoadedUrl()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("WebView loads " + shadowOf(webView).getLastLoadedUrl());
            report(activity);
        }
    }

    private static WebView findWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static boolean clickDialog(AlertDialog dialog, String label) {
        // Buttons are tried in the order positive, negative, neutral, and only the first whose
        // text equals the label is clicked.
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button b = dialog.getButton(which);
            if (b != null && label.equals(b.getText().toString())) {
                b.performClick();
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until the answers of the requests that the press sent are in. */
    private static void settle(Activity activity) throws InterruptedException {
        String before = result(activity.findViewById(android.R.id.content));
        long end = System.currentTimeMillis() + 5000;
        // The loop ends after 1500 ms without a change, or 500 ms after the last change, but never
        // later than 5000 ms. For example, a change at 300 ms moves the quiet deadline to 800 ms,
        // and with nothing further the wait ends there.
        long quietUntil = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() < quietUntil) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = result(activity.findViewById(android.R.id.content));
            if (!now.equals(before)) {
                before = now;
                // Each change restarts the 500 ms quiet window, so answers that arrive one after
                // another keep the wait going.
                quietUntil = System.currentTimeMillis() + 500;
            }
            Thread.sleep(20);
        }
    }

    /** The texts on screen that are not buttons: the result lines. */
    private static String result(View root) {
        // A non-button TextView returns its own text, and visibility is not checked. Texts are
        // joined with no separator.
        if (root instanceof TextView && !(root instanceof Button)) {
            return ((TextView) root).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(result(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Static, so it carries over between report calls and across presses.
     */
    private static String lastToast = null;

    private static void report(Activity activity) {
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one printed, so the same
        // text shown twice in a row prints once.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
        }
        if (activity.isFinishing()) {
            System.out.println("the activity finished");
        }
    }
}
