/*
 * Group detail screen that shows a group's members five to a row. It loads them first from the
 * local database, then asks the server for GROUP_INFO. A Handler orders the UI work: message 2
 * shows the progress view, 0 lays out members through initPersons, 3 hides progress, and
 * _GROUPS_CHAT loads avatars for a batch of rows. response saves a changed member list and group
 * map to the database and posts message 0 again, so cached members appear at once and are redrawn
 * when fresh data arrives. Tapping a member opens their profile, and the exitGroup button opens
 * the group chat.
 */
package cn.com.do1.zxjy.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;

import com.androidquery.AQuery;
import com.do1.minaim.activity.contact.Wechat;
import com.do1.minaim.apptool.Constants;
import com.do1.minaim.parent.BaseActivity;
import com.do1.minaim.parent.callback.ResultObject;
import com.do1.minaim.parent.util.ImageViewTool;
import com.do1.minaim.parent.util.JsonUtil;
import com.do1.minaim.parent.util.ListenerHelper;
import com.do1.minaim.session.BroadcastType;
import com.do1.minaim.session.ReceiviType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IMContactGroupDetailActivity extends IMBaseActivity {

    private LinearLayout personLayout;
    /**
     * Set to the tapped member's id when a member is clicked in delete mode.
     */
    private String delUserId = "";
    private String isGroupChat;
    /**
     * Read by initPersons to decide whether delete buttons show and whether tapping a member
     * deletes them or opens their profile.
     */
    private boolean isDeleting = false;
    private Map<String, Object> mapGroup = new HashMap<String, Object>();
    /**
     * Slot layouts that hold a member in the current layout, each tagged "userId,personName"; the
     * list is cleared and rebuilt on every initPersons call.
     */
    private List<View> delview = new ArrayList<View>();

    private List<Map<String, Object>> personList = new ArrayList<Map<String, Object>>();

    public String MOBILE = "mobile";
    public String PERSON_ID = "personId";
    public String USER_ID = "userId";
    public String PERSON_NAME = "personName";
    public String SHORT_MOBILE = "shortMobile";

    private Context context;
    String groupId = "";

    /**
     * Used both as the request code for the group chat and as the Handler message that loads
     * avatars.
     */
    public static final int _GROUPS_CHAT = 11;

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // The creator check compares string forms, so a missing creater key becomes "null"
                // and does not match a real user id; on a match, exitGroup is tagged with 1.
                if (("" + mapGroup.get("creater")).equals(uservo.userId)) {

                    aq.id(R.id.exitGroup).tag(1);
                }
                initPersons();
            } else if (msg.what == 2) {
                aq.id(R.id.progressLayout).visible();
            } else if (msg.what == 3) {
                aq.id(R.id.progressLayout).gone();
            } else if (msg.what == _GROUPS_CHAT) {
                // msg.obj is a copy of one batch of row views, so clearing refreshViews in
                // initPersons does not empty it.
                List<View> views = (List<View>) msg.obj;
                int[] logo = new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4,
                        R.id.image5};
                int[] layouts = new int[]{R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4,
                        R.id.layout5};
                // Checks each of the five slots in every row. A slot is skipped when the first
                // check on its image view's tag passes, when its layout has no "userId,personName"
                // tag, or when its image is hidden. Otherwise the avatar for the id before the
                // comma is loaded.
                for (int i = 0; i < views.size(); i++) {
                    AQuery query = new AQuery(views.get(i));
                    for (int j = 0; j < logo.length; j++) {
                        if (query.id(logo[j]).getTag() != null
                                && !"".equals(query.id(logo[j]).toString())) {
                            continue;
                        }
                        View dview = query.id(layouts[j]).getView();

                        if (dview.getTag() == null || "".equals(dview.getTag().toString())) {
                            continue;
                        }
                        if (query.id(logo[j]).getView().getVisibility() != View.VISIBLE) {
                            continue;
                        }

                        String userId = dview.getTag().toString().split(",")[0];

                        ImageViewTool.getIndexAsyncImageBg(getUserLogoUrl(userId), query.id(logo[j])
                                .getImageView(), R.drawable.logo_default, true, 10, false);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_group_detail_im);
        context = this;
        // Progress shows before the database read; initPersons posts message 3 to hide it.
        handler.sendEmptyMessage(2);
        personLayout = (LinearLayout) findViewById(R.id.personLayout);
        isGroupChat = getIntent().getStringExtra("isGroupChat") != null ? getIntent()
                .getStringExtra("isGroupChat") : "";
        groupId = getIntent().getStringExtra("groupId");
        ListenerHelper.bindOnCLickListener(this, this, R.id.exitGroup);
        setHeadView(findViewById(R.id.headLayout), R.drawable.btn_back, "", getIntent()
                        .getStringExtra("groupName"), 0, "", null,
                null);

        // Cached members are drawn right away when there are any; the server is asked either way.
        personList = Constants.dbManager.queryPersonByGroupId(groupId);
        if (personList != null && personList.size() != 0) {
            handler.obtainMessage(0).sendToTarget();
            request();
        } else {
            request();
        }
    }

    @Override
    public void request() {
        // When a stored group map exists, it becomes this.mapGroup and its groupHash is sent with
        // the request; response ignores a reply whose noChange is "true".
        Map<String, Object> mapGroup = Constants.dbManager.findGroupHashByGroupId(groupId);
        Map<String, Object> dataMap = new HashMap<String, Object>();
        if (mapGroup.size() != 0) {
            this.mapGroup = mapGroup;
            String groupHash = mapGroup.get("groupHash").toString();
            dataMap.put("groupHash", groupHash);
        }
        dataMap.put("groupId", groupId);
        Constants.sessionManager.send(ReceiviType.GROUP_INFO, BaseActivity
                .getCmdId(), BroadcastType.Contact, dataMap);
    }

    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.exitGroup:
                // Opens the group chat for this group; if that screen returns RESULT_OK,
                // onActivityResult closes this screen too with RESULT_OK.
                Intent intent = new Intent(context, IMChatActivity.class);
                intent.putExtra("chatId", getIntent().getStringExtra("chatId"));
                intent.putExtra("targetId", getIntent().getStringExtra("groupId"));
                intent.putExtra("name", getIntent().getStringExtra("groupName"));
                intent.putExtra("isGroupChat", "1");
                startActivityForResult(intent, _GROUPS_CHAT);
                break;
        }
    }

    @Override
    public void response(int requestId, ResultObject result) {
        if (ReceiviType.GROUP_INFO.equals(result.getCmdType()) && result.isSuccess()) {
            try {
                // Updates only when noChange is absent or not "true". member arrives as a JSON
                // array string and group as a JSON object string, and both are saved to the
                // database before the redraw.
                if (!result.getDataMap().containsKey("noChange")
                        || !"true".equals(result.getDataMap().get("noChange").toString())) {
                    Object obj = result.getDataMap().get("member");
                    personList = JsonUtil.jsonArray2List(new JSONArray(obj.toString()));
                    Object groupObj = result.getDataMap().get("group");
                    mapGroup = JsonUtil.json2Map(groupObj.toString());
                    Constants.dbManager.addGroupInfo(mapGroup);
                    Constants.dbManager.updateAllPersonByGroupId(groupId, personList);
                    handler.sendEmptyMessage(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void initPersons() {
        // current user first, the others keep their order
        Collections.sort(personList, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> lhs, Map<String, Object> rhs) {
                boolean lhsSelf = ("" + lhs.get(USER_ID)).equals(uservo.userId);
                boolean rhsSelf = ("" + rhs.get(USER_ID)).equals(uservo.userId);
                if (lhsSelf == rhsSelf) {
                    return 0;
                }
                return rhsSelf ? 1 : -1;
            }
        });
        // Removing the old rows and clearing delview first keeps repeated calls from stacking
        // duplicate rows.
        personLayout.removeAllViews();
        delview.clear();
        int pageCount;
        // Rounds members over five upward: 12 members gives 12 % 5 = 2, so 12 / 5 + 1 = 3 rows; 10
        // members give 2 rows; 0 members give no rows.
        if (personList.size() % 5 == 0) {
            pageCount = personList.size() / 5;
        } else {
            pageCount = personList.size() / 5 + 1;
        }

        int layouts[] = new int[]{R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4,
                R.id.layout5};
        int names[] = new int[]{R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5};
        int logo[] = new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5};
        View v;
        AQuery a;
        List<View> refreshViews = new ArrayList<View>();
        for (int i = 0; i < pageCount; i++) {
            v = View.inflate(context, R.layout.set_item1, null);
            a = new AQuery(v);
            for (int j = 0; j < names.length; j++) {
                // Slot j of row i holds member 5*i + j. With 12 members, the last row covers
                // positions 10 to 14, so slots 2 to 4 (positions 12 to 14) are hidden.
                int position = names.length * i + j;
                if (position < personList.size()) {
                    a.id(names[j]).text("" + personList.get(position).get(PERSON_NAME));
                    String userId = "" + personList.get(position).get(USER_ID);
                    String personName = "" + personList.get(position).get(PERSON_NAME);
                    View dview = v.findViewById(layouts[j]);
                    // showOrHideDelView and the avatar loader split this "userId,personName" tag
                    // on the comma; an absent key becomes the text "null".
                    dview.setTag(userId + "," + personName);
                    delview.add(dview);
                } else {
                    a.id(names[j]).gone();
                    a.id(logo[j]).gone();
                }
            }
            refreshViews.add(v);
            personLayout.addView(v);
            // Reads as (i > 0 && i % 10 == 0) || last row. With 25 rows, batches go out after rows
            // 10, 20 and 24, and the first batch holds rows 0 to 10. Each batch is posted 500 ms
            // later to load avatars.
            if (i > 0 && (i % 10 == 0) || (i == pageCount - 1)) {
                List<View> sendMsgView = new ArrayList<View>();
                sendMsgView.addAll(refreshViews);
                Message message = new Message();
                message.what = _GROUPS_CHAT;
                message.obj = sendMsgView;
                handler.sendMessageDelayed(message, 500);
                refreshViews.clear();
            }
        }
        // Delete buttons and click handlers are applied only after all rows exist, because both
        // walk delview.
        showOrHideDelView(isDeleting);
        Wechat.clear();
        // Hides the progress view shown in onCreate.
        handler.obtainMessage(3).sendToTarget();
    }

    /**
     * Shows or hides each member slot's delBtn and sets its click handler. Taps on the current
     * user do nothing. In delete mode a tap records delUserId and posts message 4 with a one-entry
     * JSON array marked isAdd false; otherwise it opens PersonalDataActivity with the member's
     * userid.
     */
    public void showOrHideDelView(boolean show) {
        for (View v : delview) {
            if (v != null) {
                if (show) {
                    v.findViewById(R.id.delBtn).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.delBtn).setVisibility(View.GONE);
                }
            }
            // Relies on the tag set in initPersons; ps[1] exists because every such tag contains a
            // comma.
            String[] ps = ("" + v.getTag()).split(",");
            String userId = ps[0];
            String personName = ps[1];
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (uservo.userId.equals(userId)) {
                        return;
                    }
                    try {
                        if (show) {
                            delUserId = userId;
                            JSONArray array = new JSONArray();
                            JSONObject obj = new JSONObject();
                            obj.put("isAdd", false);
                            obj.put("userId", userId);
                            obj.put("personName", personName);
                            array.put(obj);
                            handler.obtainMessage(4, array).sendToTarget();
                        } else {
                            Intent intent = new Intent(context, PersonalDataActivity.class);
                            intent.putExtra("userid", userId);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the group chat started by exitGroup closes this screen;
        // any other result keeps it open.
        if (_GROUPS_CHAT == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
