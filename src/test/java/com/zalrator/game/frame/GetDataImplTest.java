/*
 * Checks the query string that GetDataImpl.getIntance(activity).getUrl() builds. Its keys must
 * come in sorted order with sign last, where sign is an MD5 over the other pairs plus an app key.
 * Reserved characters must be encoded, and imei and aid must appear only when they have values.
 */
package com.zalrator.game.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.zalrator.game.AppTesting;
import com.zalrator.game.model.DeviceProperties;
import com.zalrator.game.sdk.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** getUrl's query: keys in order, the sign last and over every other pair, empty optional keys left out. */
@RunWith(RobolectricTestRunner.class)
public class GetDataImplTest {
    private Activity activity;

    @Before
    public void setUp() {
        AppTesting.freshProcess();
        // freshProcess has cleared the singleton, so getIntance builds a new instance around this
        // activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void querySortedAndSignedLast() throws Exception {
        String[] pairs = GetDataImpl.getIntance(activity).getUrl().split("&");
        List<String> keys = new ArrayList<String>();
        StringBuilder signed = new StringBuilder();
        // Stops before the last pair, which is the sign. The signed text joins the pairs without
        // '&', so "a=1&b=2&sign=x" gives "a=1b=2".
        for (int i = 0; i < pairs.length - 1; i++) {
            keys.add(pairs[i].substring(0, pairs[i].indexOf('=')));
            signed.append(pairs[i]);
        }
        List<String> sorted = new ArrayList<String>(keys);
        // A null comparator sorts the keys in natural String order.
        sorted.sort(null);
        assertEquals(sorted, keys);
        assertTrue(keys.containsAll(List.of("gameid", "chl", "pvc", "time", "uid", "token", "uuid", "oaid")));
        assertTrue(keys.contains("gameid") && pairs[keys.indexOf("gameid")].equals("gameid=1001"));
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest((signed + "zalrator_demo_appkey").getBytes("UTF-8"))) {
            // The & 0xff keeps negative bytes at two hex digits, so -1 becomes "ff", not
            // "ffffffff".
            hex.append(String.format("%02x", b & 0xff));
        }
        assertEquals("sign=" + hex, pairs[pairs.length - 1]);
    }

    @Test
    public void reservedCharactersAreEncodedAndTheModelIsSentAsItIs() throws Exception {
        ShadowBuild.setModel("Mi 9&Pro");
        // The space and '&' in the model are sent as %20 and %26, so the model cannot split the
        // query into extra pairs.
        assertTrue(List.of(GetDataImpl.getIntance(activity).getUrl().split("&")).contains("model=Mi%209%26Pro"));
        // The JSON device description keeps the raw model text.
        assertEquals("Mi 9&Pro", new DeviceProperties(activity).buildJson().get("model"));
    }

    @Test
    public void optionalKeysOnlyWhenNotEmpty() {
        List<String> pairs = List.of(GetDataImpl.getIntance(activity).getUrl().split("&"));
        // With neither value set, neither key appears, not even with an empty value.
        assertFalse(pairs.toString(), pairs.stream().anyMatch(p -> p.startsWith("imei=") || p.startsWith("aid=")));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Once ANDROID_ID is set, the next getUrl call includes it as aid.
        assertTrue(List.of(GetDataImpl.getIntance(activity).getUrl().split("&")).contains("aid=a1b2c3"));
    }
}
