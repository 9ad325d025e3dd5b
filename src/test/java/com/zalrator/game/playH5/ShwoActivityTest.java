/*
 * Opens ShwoActivity with a '|'-separated data extra and checks the URL its WebView loads and that
 * file access is off.
 */
package com.zalrator.game.playH5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class ShwoActivityTest {
    @Test
    public void loadsTheSortedSignedQueryOfItsFields() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShwoActivity.class).putExtra("data", "a|b|c|d|e|f|g");
        ShwoActivity activity = Robolectric.buildActivity(ShwoActivity.class, intent).setup().get();
        // The WebView is the first child of the first child of the content view.
        WebView webView = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // Sign input is the fields' key=value pairs sorted by key and joined with no separator;
        // the loaded URL holds the same pairs, each prefixed by '&', then &sign= and the MD5 as 32
        // lowercase hex digits.
        String pairs = "amount=10channel=yingyongb_miangame=qysdktestdemo_isoinfo=groleid=drolename=eserver=cusername=a";
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(pairs.getBytes("UTF-8"))));
        assertEquals("&amount=10&channel=yingyongb_mian&game=qysdktestdemo_iso&info=g&roleid=d&rolename=e&server=c&username=a&sign=" + md5,
                shadowOf(webView).getLastLoadedUrl());
        assertFalse(webView.getSettings().getAllowFileAccess());
    }
}
