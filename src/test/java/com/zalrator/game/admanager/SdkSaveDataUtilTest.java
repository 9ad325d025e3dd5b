/*
 * Checks SdkSaveDataUtil's two stores: named preference files read back by key, and files on
 * external storage that keep the first value written. When external storage is removed, the IMEI
 * value goes into preferences instead.
 */
package com.zalrator.game.admanager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkSaveDataUtilTest {
    private final SdkSaveDataUtil util = new SdkSaveDataUtil();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storedEmptyAndMissingValues() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("k", "v");
        map.put("n", "null");
        util.saveData(app, "f", map);
        assertEquals("v", util.getData(app, "f", "k"));
        // A stored "null" string reads back as an empty string, the same as a missing key.
        assertEquals("", util.getData(app, "f", "n"));
        assertEquals("", util.getData(app, "f", "missing"));
        // Saving a null map leaves the values already stored in place.
        util.saveData(app, "f", null);
        assertEquals("v", util.getData(app, "f", "k"));
        assertEquals(true, util.deleteData(app, "f"));
        assertEquals("", util.getData(app, "f", "k"));
    }

    @Test
    public void externalStorageFilesKeepTheFirstValue() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("ref1", util.writeFileToSD("12", "3", "ref1"));
        // A second write with another value returns the first one.
        assertEquals("ref1", util.writeFileToSD("12", "3", "ref2"));
        // Returns 1 when the value is first stored, then 0 for a different value under the same
        // names.
        assertEquals(1, util.returnisSaveData("12", "4", "dev1"));
        assertEquals(0, util.returnisSaveData("12", "4", "dev2"));
        assertEquals("imei1", util.writeReadImeiFileToSD(app, "imei1"));
        assertEquals("imei1", util.writeReadImeiFileToSD(app, "imei2"));
    }

    @Test
    public void withoutExternalStorageTheImeiIsKeptInPreferences() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("imei1", util.writeReadImeiFileToSD(app, "imei1"));
        assertEquals("imei1", util.writeReadImeiFileToSD(app, "imei2"));
        // The IMEI value is read back from the preference file and key shown.
        assertEquals("imei1", util.getData(app, "11wan_dvo", "dvo"));
    }
}
