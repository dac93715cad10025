/*
 * Searches users by name within Constants.orgId and lists the matches, leaving out the signed-in
 * user. The keyboard's send or Enter key, or the search button, reads the trimmed text and calls
 * searchOnyun, which shows progress and sends SEARCH_USER_BY_NAME. response hides progress, drops
 * the current user from the list, binds FriendsAdapter and opens a profile when a row is tapped.
 */
package cn.com.do1.zxjy.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.adapter.FriendsAdapter;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.do1.minaim.apptool.Constants;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.session.BroadcastType;
import com.do1.minaim.session.ReceiviType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友搜索
 */
public class IMFriendSearchActivity extends BaseActivity {

    private EditText etSearch;
    private ListView mList;
    /**
     * Replaced by each search reply; the item click handler reads it at tap time, and it is the
     * same list the adapter shows, so positions line up.
     */
    private List<Map<String, Object>> resultList;
    private HeadBuilder mHeadBuilder;
    private Button search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_friends);

        mHeadBuilder = new HeadBuilder(this);
        mHeadBuilder.setTitle("好友搜索");

        mList = (ListView) findViewById(R.id.listview);
        etSearch = (EditText) findViewById(R.id.edit_search);
        search = (Button) findViewById(R.id.imageView);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Reads as IME_ACTION_SEND || (event non-null && Enter && key down). The null
                // check matters because IME actions can arrive without a KeyEvent, and accepting
                // only ACTION_DOWN keeps key-up from starting a second search.
                if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ViewUtil.hideInputMethod(getActivity());
					String keyword = v.getText().toString().trim();
                    searchOnyun(keyword);
                    handled = true;
                }
                return handled;
            }
        });
        ListenerHelper.bindOnCLickListener(this, new int[] {R.id.imageView});
    }

    public void searchOnyun(String keyword) {
		super.show();
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The trimmed keyword may be empty; it is sent as it is.
		dataMap.put("personName", keyword);
		dataMap.put("orgId", Constants.orgId);
		Constants.sessionManager.send(ReceiviType.SEARCH_USER_BY_NAME, getCmdId(), BroadcastType.FriendSearch, dataMap);// 根据搜索条件获取符合要求的人员列表
    }

    @Override
    public void response(int requestId, ResultObject result) {
		super.dismiss();
        if (ReceiviType.SEARCH_USER_BY_NAME.equals(result.getCmdType())) {
            resultList = result.getListMap();
            // Removes at most one entry whose userId matches the login id, ignoring case, then
            // stops, so the list is never changed while the loop carries on.
            for (int i = 0; i < resultList.size(); i++) {
                Map<String, Object> map = resultList.get(i);
				if (map.get("userId").toString().equalsIgnoreCase(getLoginUserId())) {
                    resultList.remove(map);
                    break;
                }
            }
            // The listener is attached again on each reply; it looks up resultList by position and
            // passes that userId to PersonalDataActivity as userid.
            mList.setAdapter(new FriendsAdapter(this, resultList));

            mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String userid = resultList.get(position).get("userId").toString();
                    Intent intent = new Intent(IMFriendSearchActivity.this.getActivity(), PersonalDataActivity.class);
                    intent.putExtra("userid", userid);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Takes the same search path as the keyboard action, but the input method is not
            // hidden here.
            case R.id.imageView:
                String keyword = etSearch.getText().toString().trim();
                searchOnyun(keyword);
                break;
        }
    }

}
