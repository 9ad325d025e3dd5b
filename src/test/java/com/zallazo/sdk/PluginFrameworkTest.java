/*
 * Submits one UserExtraData for each of four data types through the SDK singleton, with the
 * channel's request interface swapped for a recorder. It then reads the role type of the RoleInfos
 * that each submission passed on.
 */
package com.zallazo.sdk;

import static org.junit.Assert.assertEquals;

import com.zalrator.game.AppTesting;
import com.zalrator.game.model.RoleInfos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The plug-ins' rules: the role type of each data type. */
@RunWith(RobolectricTestRunner.class)
public class PluginFrameworkTest {

    @Before
    public void setUp() {
        AppTesting.freshProcess();
    }

    @Test
    public void dataTypesTwoThreeFourBecomeRoleTypesOneTwoThree() {
        List<Object[]> calls = AppTesting.recordRequests();
        for (int dataType : new int[] {2, 3, 4, 5}) {
            UserExtraData data = new UserExtraData();
            data.setDataType(dataType);
            ZalraTorSDK.getInstance().submitData(data);
        }
        List<Integer> types = new ArrayList<Integer>();
        for (Object[] call : calls) {
            // call[1] is the recorded argument array, and its first element is the RoleInfos built
            // from the submitted data.
            types.add(((RoleInfos) ((Object[]) call[1])[0]).getType());
        }
        // Data types 2, 3 and 4 become role types 1, 2 and 3, and data type 5 becomes 0.
        assertEquals(List.of(1, 2, 3, 0), types);
    }
}
