/*
 * Checks that R.string.app_name has the same id in this package's R class and in
 * cn.com.do1.zxjy.R. It also checks that the com.zy.fmc and com.do1.minaim R classes resolve to
 * the same app name text in the built resource table.
 */
package cn.com.do1.fmc;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt-built table answers the ids that the first commit's R classes hold. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void firstCommitIdsResolveInTheBuiltTable() {
        Context context = RuntimeEnvironment.getApplication();
        String name = context.getString(R.string.app_name);
        // Comparing ids catches R classes whose numbers have drifted away from the built table.
        assertEquals(R.string.app_name, cn.com.do1.zxjy.R.string.app_name);
        assertEquals(name, context.getString(com.zy.fmc.R.string.app_name));
        assertEquals(name, context.getString(com.do1.minaim.R.string.app_name));
    }
}
