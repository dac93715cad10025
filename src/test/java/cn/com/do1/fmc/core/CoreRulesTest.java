/*
 * Checks the low-level rules the screens rely on, each test on its own: a login screen against
 * stopped servers, the response parser, the command-id counter, the fmc JSON reader, date helpers
 * and the wheel's change callback. Servers start before each test and stop after it.
 */
package cn.com.do1.fmc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.fmc.StubServers;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.register.LoginActivity;
import cn.com.do1.zxjy.widget.SimpleDataParser;

import com.zy.fmc.framework.widget.date.ArrayWheelAdapter;
import com.zy.fmc.framework.widget.date.OnWheelChangedListener;
import com.zy.fmc.framework.widget.date.WheelView;
import com.zy.fmc.util.DateUtil;
import com.zy.fmc.util.JsonUtil;

/** The rules the screens rest on: the request layer's three outcomes, the parsers, injection, counters. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Before
    public void startServers() throws Exception {
        StubServers.start();
    }

    @After
    public void stopServers() {
        StubServers.stop();
    }

    @Test
    public void extrasAreInjectedAndAnUnreachableServerIsANetworkError() throws Exception {
        // Stopping the servers first makes the login request fail, which is the path checked
        // below.
        StubServers.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("_account", "parent1").putExtra("_password", "123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("parent1", ((android.widget.EditText) login.findViewById(R.id.account)).getText().toString());
        StubServers.waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the screen stays open and no login is saved.
        assertFalse(login.isFinishing());
        assertFalse(Constants.isLogin());
    }

    @Test
    public void defaultParserReadsTheEnvelope() throws Exception {
        SimpleDataParser parser = SimpleDataParser.getInstance();
        // code 0 marks success; each value under data lands in the data map with its JSON type: an
        // object, an array, an Integer and a string.
        ResultObject ok = parser.parseData(1, "{\"code\":\"0\",\"desc\":\"好\",\"data\":{\"userInfo\":{\"userId\":\"7\"},"
                + "\"myGroup\":[1,2],\"isUsed\":1,\"smsid\":\"4321\"}}");
        assertTrue(ok.isSuccess());
        assertEquals("好", ok.getDesc());
        Map<String, Object> data = ok.getDataMap();
        assertEquals("7", ((JSONObject) data.get("userInfo")).getString("userId"));
        assertEquals(2, ((JSONArray) data.get("myGroup")).length());
        assertEquals(1, data.get("isUsed"));
        assertEquals("4321", ok.getValueFromMap("smsid", ""));

        ResultObject refused = parser.parseData(1, "{\"code\":\"-1\",\"desc\":\"密码错误\",\"data\":{}}");
        assertFalse(refused.isSuccess());
        assertEquals("密码错误", refused.getDesc());
        // A body that is not JSON, such as an HTML error page, parses as a failure.
        assertFalse(parser.parseData(1, "<html>502</html>").isSuccess());
    }

    @Test
    public void commandIdsCountUpAcrossCalls() {
        // Each call returns the previous id plus one and stores it as text under CMD_ID; with
        // first = 5, the next call returns 6 and stores "6".
        int first = BaseActivity.getCmdId();
        assertEquals(first + 1, BaseActivity.getCmdId());
        assertEquals(String.valueOf(first + 1), Constants.sharedProxy.getString(com.do1.minaim.apptool.ShareType.CMD_ID, ""));
    }

    @Test
    public void fmcJsonKeepsNullsAndWholeNumbersAsTheServerWroteThem() {
        // A null is kept as a value whose text is null, a whole number keeps all its digits, and
        // nested objects and arrays become maps and lists.
        Map<String, Object> map = JsonUtil.toMap("{\"success\":true,\"data\":{\"qq\":null,\"startDate\":1407121884,"
                + "\"children\":[{\"fullName\":\"李小明\"}]}}");
        Map<?, ?> data = (Map<?, ?>) map.get("data");
        assertEquals("true", map.get("success").toString());
        assertEquals("null", data.get("qq").toString());
        assertEquals(1407121884L, Long.parseLong(data.get("startDate").toString()));
        assertEquals("李小明", ((Map<?, ?>) ((List<?>) data.get("children")).get(0)).get("fullName"));
        // A non-JSON input such as NETWORK_EXC yields an empty map.
        assertTrue(JsonUtil.toMap("NETWORK_EXC").isEmpty());
    }

    @Test
    public void fmcDatesAreSecondsSinceTheEpoch() {
        // The expected day is formatted in the default time zone from 1407121884 seconds times
        // 1000, so the helper must read its input as seconds.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1407121884000L));
        assertEquals(day, DateUtil.one_to_one_getYearMouthDay(1407121884L));
        // Name and role join as name(role); a role whose text is null leaves the name alone.
        assertEquals("王老师(主讲)", DateUtil.one_to_one_getHourTime_From_to("王老师", "主讲", 1.1));
        assertEquals("王老师", DateUtil.one_to_one_getHourTime_From_to("王老师", "null", 1.1));
    }

    @Test
    public void wheelTellsItsListenersWhenTheItemChanges() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new ArrayWheelAdapter<String>(RuntimeEnvironment.getApplication(), new String[] {"广州", "深圳", "佛山"}));
        // Both slots start at -1, so a listener that never fires fails the checks.
        final int[] seen = new int[] {-1, -1};
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                seen[0] = oldValue;
                seen[1] = newValue;
            }
        });
        // Moving from item 0 to item 2 must report old 0 and new 2 to the listener.
        wheel.setCurrentItem(2);
        assertEquals(0, seen[0]);
        assertEquals(2, seen[1]);
        assertEquals(2, wheel.getCurrentItem());
    }
}
