package cn.com.do1.zxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.adapter.ViewHolder;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.AdtopicInfo;
import cn.com.do1.zxjy.bean.HadAddTopicInfo;
import cn.com.do1.zxjy.bean.ImgList;
import cn.com.do1.zxjy.bean.LikeUserList;
import cn.com.do1.zxjy.bean.NewMessageUnReadInfo;
import cn.com.do1.zxjy.bean.NowTopicInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.AdtopicAdapter;
import cn.com.do1.zxjy.ui.adapter.HadAddTopicAdapter;
import cn.com.do1.zxjy.ui.famliyEducation.FamliyEducationTopicActivity;
import cn.com.do1.zxjy.ui.newInformation.NewMessageCommentActivity;
import cn.com.do1.zxjy.ui.nowTopic.AllTopicActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailContentCommentActivity;
import cn.com.do1.zxjy.ui.nowTopic.NowTopicActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicActivity extends BaseActivity{
    private ListView mList1,mList2;
    private TextView now,loveoff,loveon,share,shareon,comment,add;
    private WebView mWebView;
    private NewMessageUnReadInfo unReadInfo;
    private ImageView unRead;
    private static final int _MY_JOIN = 1;
    private static final int _RECOMMEND = 2;
    private static final int _ADD_CONCERN = 3;
    private static final int _TODAY_TOPIC = 4;
    protected static final int _LOVE = 5;
    protected static final int _LOVEON = 6;
    protected static final int _SHARE = 7;
    protected static final int _SEARCH_TOPICS = 8;
    private static final int _CHECK = 10;
    private BaseAdapter aAdapter;
    private String userid="";
    private boolean flag = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic1);
        mList1 = (ListView)findViewById(R.id.listView_my_add_topic);
        mList2 = (ListView)findViewById(R.id.listView_show_topic);
        now = (TextView)findViewById(R.id.textView_now);
        loveoff = (TextView)findViewById(R.id.textView_love);
        loveon = (TextView)findViewById(R.id.textView_love_on);
        share = (TextView)findViewById(R.id.textView_share);
        shareon = (TextView)findViewById(R.id.textView_share_on);
        comment = (TextView)findViewById(R.id.textView_commentc);
        mWebView =(WebView)findViewById(R.id.textView_topic);
        add = (TextView)findViewById(R.id.textView_add);
        unRead = (ImageView)findViewById(R.id.unreadsAll);
        ListenerHelper.bindOnCLickListener(this, new int[]{R.id.imageButton_search,R.id.textView_now,R.id.msg_box,
                R.id.imageView_search});
        if(Constants.isLogin()){
            userid = user.getUserId();
        }
        super.initShare();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (Constants.user != null) {
            userid = Constants.user.getUserId();
        }
        flag = false;
        doRequest();
        loadRecommendedTopics();
        loadJoinedTopics();
        try {
            JSONObject body = new JSONObject().accumulate("userId",userid);
            doRequestSync(_CHECK,"http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!ajaxCheckTopicStatus.action",body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        doRequest();
    }

    private void doRequest() {
        try {
            super.show();
            JSONObject body = new JSONObject().accumulate("userId",userid);
            doRequestSync(_TODAY_TOPIC,"http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!searchToDayTopic.action",body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void loadRecommendedTopics(){
        try {
            JSONObject body = new JSONObject()
                    .accumulate("page",new JSONObject().accumulate("pageNo",1).accumulate("pageSize",3))
                    .accumulate("userId",userid)
                    .accumulate("userType",Constants.userType);
            doRequestSync(_RECOMMEND,"http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!ajaxSearchRecommend.action",body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void loadJoinedTopics(){
        try {
            if (Constants.user != null) {
                userid = Constants.user.getUserId();
            }
            JSONObject body = new JSONObject()
                    .accumulate("page",new JSONObject().accumulate("pageNo",1).accumulate("pageSize",10))
                    .accumulate("userId",userid);
            doRequestSync(_MY_JOIN,"http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!ajaxSearch.action",body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public ResultObject parseData(int requestId, String data) {
        ResultObject ro = new ResultObject();
        switch (requestId) {
            case _MY_JOIN:
            try {
                JSONObject bodyJson = new JSONObject(data);
                ro.setSuccess(Tools.isSuccess(bodyJson));
                ro.setDesc(bodyJson.getString("desc"));
                if (ro.isSuccess()) {
                    JSONObject dataJson = bodyJson.getJSONObject("data");
                    JSONArray resultsJson = dataJson.getJSONArray("pageData");
                    List<HadAddTopicInfo> mlistData = new ArrayList<HadAddTopicInfo>();
                    for (int i = 0; i < resultsJson.length(); i++) {
                        JSONObject tmpJson = resultsJson.getJSONObject(i);
                        HadAddTopicInfo hadAddTopicInfo = JsonUtil.json2Bean(tmpJson, HadAddTopicInfo.class);
                        mlistData.add(hadAddTopicInfo);
                    }
                    ro.setListData(mlistData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
                break;
            case _RECOMMEND:
                try {
                    JSONObject bodyJson = new JSONObject(data);
                    ro.setSuccess(Tools.isSuccess(bodyJson));
                    ro.setDesc(bodyJson.getString("desc"));
                    if (ro.isSuccess()) {
                        JSONObject dataJson = bodyJson.getJSONObject("data");
                        JSONArray resultsJson = dataJson.getJSONArray("pageData");
                        List<AdtopicInfo> alistData = new ArrayList<AdtopicInfo>();
                        for (int i = 0; i < resultsJson.length(); i++) {
                            JSONObject tmpJson = resultsJson.getJSONObject(i);
                            AdtopicInfo adtopicInfo = JsonUtil.json2Bean(tmpJson, AdtopicInfo.class);
                            alistData.add(adtopicInfo);
                        }
                        ro.setListData(alistData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case _TODAY_TOPIC:
                try {
                    JSONObject bodyJson = new JSONObject(data);
                    ro.setSuccess(Tools.isSuccess(bodyJson));
                    ro.setDesc(bodyJson.getString("desc"));
                    if (ro.isSuccess()) {
                        JSONObject dataJson = bodyJson.getJSONObject("data");
                        if(dataJson.has("pageData")) {
                            JSONArray resultsJson = dataJson.getJSONArray("pageData");
                            List<NowTopicInfo> listData = new ArrayList<NowTopicInfo>();
                            for (int i = 0; i < resultsJson.length(); i++) {
                                JSONObject tmpJson = resultsJson.getJSONObject(i);
                                NowTopicInfo nowTopicInfo = JsonUtil.json2Bean(tmpJson, NowTopicInfo.class);
                                List<ImgList> imgList = JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("imgList"), ImgList.class);
                                nowTopicInfo.setImgList(imgList);
                                List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(tmpJson.optJSONArray("likeUserList"), LikeUserList.class);
                                nowTopicInfo.setLikeUserList(likeUserList);
                                listData.add(nowTopicInfo);
                            }
                            ro.setListData(listData);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case _CHECK:
                try {
                    JSONObject bodyJson = new JSONObject(data);
                    ro.setSuccess(Tools.isSuccess(bodyJson));
                    ro.setDesc(bodyJson.getString("desc"));
                    if (ro.isSuccess()) {
                        JSONObject dataJson = bodyJson.getJSONObject("data");
                        NewMessageUnReadInfo newMessageUnReadInfo = JsonUtil.json2Bean(dataJson, NewMessageUnReadInfo.class);
                        ro.setDataObj(newMessageUnReadInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ro.setSuccess(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    ro.setSuccess(false);
                }
                break;
            default:
                ro = super.parseData(requestId, data);
                break;
        }
        return ro;
    }

    @Override
    public void onExecuteSuccess(int requestId, ResultObject resultObject) {
        switch (requestId) {
            default:break;
            case _MY_JOIN:
                final List<HadAddTopicInfo> mListData = (List<HadAddTopicInfo>) resultObject.getListData();
                if(mListData == null){
                    add.setVisibility(View.VISIBLE);
                    mList1.setVisibility(View.GONE);
                }
                if(mListData != null){
                    add.setVisibility(View.GONE);
                    mList1.setVisibility(View.VISIBLE);
                    // The pinned topic is shown separately, so drop it from the joined list
                    for (int i = 0; i < mListData.size(); i++){
                        if("1".equals(mListData.get(i).getIsStick())){
                            mListData.remove(i);
                            break;
                        }
                    }
                    BaseAdapter mAdapter = new HadAddTopicAdapter(getActivity(), mListData);
                    mList1.setAdapter(mAdapter);
                    mList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getActivity(),FamliyEducationTopicActivity.class);
                            intent.putExtra("topicId",mListData.get(position).getTopicId());
                            intent.putExtra("topicName",mListData.get(position).getTopicName());
                            startActivity(intent);
                        }
                    });
                }
                break;
        case _RECOMMEND:
                final List<AdtopicInfo> aListData = (List<AdtopicInfo>) resultObject.getListData();
                aAdapter = new AdtopicAdapter(getActivity(), aListData){
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        View v = super.getView(position, convertView, parent);
                        TextView btnAdd = ViewHolder.get(v, R.id.button_all_topic);
                        TextView btnHave = ViewHolder.get(v, R.id.textView_have_add);
                        btnAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(Constants.isLogin()){
                                        JSONObject body = new JSONObject()
                                                .accumulate("userId",userid)
                                                .accumulate("topicId", aListData.get(position).getTopicId());
                                        doRequestBody(_ADD_CONCERN,"http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!addConcern.action",body.toString());
                                    }else{
                                        ToastUtil.showLongMsg(getBaseContext(),"请先登录");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        btnHave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    if(hasLoginSkip(0)){
                                        show();
                                        JSONObject body = new JSONObject()
                                                .accumulate("userId",userid)
                                                .accumulate("topicId", aListData.get(position).getTopicId());
                                        doRequestBody(_ADD_CONCERN,"http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!addConcern.action",body.toString());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return v;
                    }
                };
                mList2.setAdapter(aAdapter);
                mList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(),FamliyEducationTopicActivity.class);
                        intent.putExtra("topicId", aListData.get(position).getTopicId());
                        intent.putExtra("topicName",aListData.get(position).getTopicName());
                        intent.putExtra("recUser",aListData.get(position).getRecUser());
                        startActivity(intent);
                    }
                });
                break;

            case _ADD_CONCERN:
                ToastUtil.showShortMsg(getActivity(), resultObject.getDesc());
                super.show();
                loadRecommendedTopics();
                loadJoinedTopics();
                break;

            case _TODAY_TOPIC:
                List<NowTopicInfo> nowTopicInfoList = (List<NowTopicInfo>) resultObject.getListData();
                if(nowTopicInfoList != null) {
                    for (int i = 0; i < nowTopicInfoList.size(); i++) {
                        final NowTopicInfo info = nowTopicInfoList.get(i);
                        if (info.getIsStick().equals("1")) {
                            String body = Tools.converImgContent(info.getBody());
                            mWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
                            ViewUtil.setText(getActivity(),R.id.textView_commentc,info.getCommentsCount());
                            ViewUtil.setText(this,R.id.textView_topic_from, info.getNickname());
                            if ("0".equals(info.getLikeCount())) {
                                loveoff.setVisibility(View.VISIBLE);
                                loveon.setVisibility(View.GONE);
                            } else if("1".equals(info.getLikeCount())){
                                loveoff.setVisibility(View.GONE);
                                loveon.setVisibility(View.VISIBLE);
                            }
                            if("1".equals(info.getShareCount())){
                                share.setVisibility(View.GONE);
                                shareon.setVisibility(View.VISIBLE);
                            }else if("0".equals(info.getShareCount())){
                                share.setVisibility(View.VISIBLE);
                                shareon.setVisibility(View.GONE);
                            }
                            loveoff.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        JSONObject body = new JSONObject()
                                                .accumulate("userId", userid)
                                                .accumulate("postsId", info.getPostsId());
                                        doRequestBody(_LOVE, "http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!insertLike.action", body.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            loveon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        JSONObject body = new JSONObject()
                                                .accumulate("userId", userid)
                                                .accumulate("postsId", info.getPostsId());
                                        doRequestBody(_LOVEON, "http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!insertLike.action", body.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onShare(info);
                                }
                            });
                            shareon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onShare(info);
                                }
                            });
                            comment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), DetailContentCommentActivity.class);
                                    intent.putExtra("postsId", info.getPostsId());
                                    startActivity(intent);
                                }
                            });
                            // Opens the comment page at most once until the next onStart resets flag
                            mWebView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if(event.getAction() == MotionEvent.ACTION_UP) {
                                        if(!flag) {
                                            Intent intent = new Intent(getActivity(), DetailContentCommentActivity.class);
                                            intent.putExtra("postsId", info.getPostsId());
                                            startActivity(intent);
                                            flag = !flag;
                                        }
                                    }
                                    return true;
                                }
                            });
                        }
                    }
                }
                break;

            case _LOVE:
                loveoff.setVisibility(View.GONE);
                loveon.setVisibility(View.VISIBLE);
                break;
            case _LOVEON:
                loveoff.setVisibility(View.VISIBLE);
                loveon.setVisibility(View.GONE);
                break;
            case _SHARE:
                share.setVisibility(View.GONE);
                shareon.setVisibility(View.VISIBLE);
                ToastUtil.showShortMsg(this,"分享成功");
                break;
            case _CHECK:
                unReadInfo = (NewMessageUnReadInfo) resultObject.getDataObj();
                if (1 == unReadInfo.getStatus()) {
                    unRead.setVisibility(View.VISIBLE);
                }else{
                    if(unReadInfo.getStatus() == 0){
                        unRead.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_search:
                skip(AllTopicActivity.class, _SEARCH_TOPICS);
                break;
            case R.id.textView_now:
                Intent intent = new Intent(getActivity(),NowTopicActivity.class);
                startActivity(intent);
                break;
            case R.id.msg_box:
                skip(NewMessageCommentActivity.class, false);
                break;

            case R.id.imageView_search:
                skip(AllTopicActivity.class, _SEARCH_TOPICS);
                break;
        }
    }

    @Override
    public void onExecuteFail(int requestId, ResultObject resultObject) {
        super.onExecuteFail(requestId, resultObject);
        super.dismiss();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(_SEARCH_TOPICS == requestCode){
            if(Constants.isLogin()) {
                loadRecommendedTopics();
            }
        }
    }
    private void onShare(final NowTopicInfo info){
        super.shareContent(info.getBody(),null,new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                try {
                    JSONObject body = new JSONObject()
                            .accumulate("userId", userid)
                            .accumulate("postsId", info.getPostsId());
                    doRequestBody(_SHARE, "http://203.0.113.1:28081/zyapp/Topic/WapTopicAction!insertShare.action", body.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        exit();
    }
}
