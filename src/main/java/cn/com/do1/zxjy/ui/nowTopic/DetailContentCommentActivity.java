/*
 * Shows one topic post with its author, body, images and likers, and lets the user comment, reply,
 * like, collect, report, shield and share it. Every action posts a JSON body through doRequestBody
 * with a numeric request id. parseData turns ids 1 and 2 into a PostsVO or a list of PageData, and
 * onExecuteSuccess branches on the same id. Loading is chained: quest (id 1) fetches the post, its
 * success fills the header and then calls loadComments (id 2), and most actions call quest again
 * to refresh. The handler given to the comment adapter receives a picked comment, which item and
 * name then carry into the next send.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.String2Utils;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.component.widget.NoScrollGridView;
import cn.com.do1.component.widget.NoScrollListView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ImgList;
import cn.com.do1.zxjy.bean.LikeUserList;
import cn.com.do1.zxjy.bean.PageData;
import cn.com.do1.zxjy.bean.PostsVO;
import cn.com.do1.zxjy.bean.ReplyList;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.DetailContentCommentAdapter;
import cn.com.do1.zxjy.ui.adapter.HeaderAdapter;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.dialog.OtherDialog;
import cn.com.do1.zxjy.widget.dialog.PromptDialog;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.do1.minaim.parent.util.EmojiUtil;
import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class DetailContentCommentActivity extends BaseActivity {

    private HeadBuilder mHeadBuilder;
    private ImageView down,share;
    private TextView floor,nolove,love;
    private TextView txt_id;
    private EditText editText;
    /**
     * Injected extras; onCreate also reads comNum and postsId straight from the launching intent,
     * and replaces userid with the session user's id when logged in.
     */
    @Extra
    private String comNum;
    @Extra
    private String postsId;
    @Extra
    private String userid;
    @Extra
    private String userid1;
    @Extra
    private String userid2;
    private SmartImageView mImageHead;
    private TextView send;
    private LinearLayout sofa;
    private NoScrollListView listview;
    private LinearLayout mImageList;
    private OtherDialog mDialog;
    /**
     * The post from the last successful id-1 load; it is null until then, which is why the share
     * and menu handlers check it first.
     */
    private PostsVO postsVO;
    private PromptDialog mPrompt;
    private DetailContentCommentAdapter dAdapter;
    private NoScrollGridView gridview;
    private DetailContentCommentListFragment mListFragment = new DetailContentCommentListFragment();
    /**
     * The comment being replied to, set by handler; null means a send goes out as a new top-level
     * comment.
     */
    private PageData item;
    private String name = "";
    private ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_content_comment_listview);
        mPrompt = new PromptDialog(this);
        back=(ImageView)findViewById(R.id.imageView_back);
        share=(ImageView)findViewById(R.id.btn_share);
        share.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if(postsVO != null){
                    //分享指定文章
                    onShare(postsVO);
                }
            }
        });
        down=(ImageView)findViewById(R.id.btn_down);
        floor=(TextView)findViewById(R.id.floor);
        txt_id=(TextView)findViewById(R.id.txt_id);
        gridview=(NoScrollGridView)findViewById(R.id.gridview);
        listview=(NoScrollListView)findViewById(R.id.listView);
        editText=(EditText)findViewById(R.id.editText1);
        love = (TextView)findViewById(R.id.imageView_love);
        nolove = (TextView)findViewById(R.id.imageView_love_off);
        mImageHead = (SmartImageView) this.findViewById(R.id.imageView_person_admin);
        mImageHead.setScaleType(ImageView.ScaleType.FIT_XY);
        send = (TextView)findViewById(R.id.textView_send);
        comNum = getIntent().getStringExtra("comNum");
        sofa= (LinearLayout)findViewById(R.id.sofa);
        mImageList = (LinearLayout) findViewById(R.id.image_list);
        mImageList.removeAllViews();
        Constants mApp = (Constants) this.getActivity().getApplication();
        // When logged in, the session's user id replaces userid; otherwise userid keeps whatever
        // value it already had, and every request carries that.
        if(Constants.isLogin()){
            UserInfo user = mApp.getLoginInfo();
            userid = user.getUserId();
        }
        postsId = getIntent().getStringExtra("postsId");
        // Starts in the unliked state until the post details arrive and case 1 of onExecuteSuccess
        // sets the real state.
        love.setVisibility(View.GONE);
        nolove.setVisibility(View.VISIBLE);
        initShare();
        // Starts the load chain: post details first, then comments once the details succeed.
        quest();
        // Routes send, both like icons, the menu button and back to this activity's onClick; the
        // two like icons have no case there and fall to its default branch.
        ListenerHelper.bindOnCLickListener(this, new int[]{R.id.textView_send, R.id.imageView_love, R.id.imageView_love_off, R.id.btn_down, R.id.imageView_back});
        mDialog = new OtherDialog(this);
        // Third menu button: asks for confirmation before shielding the post with request id 6.
        // Only the "果断屏蔽" button sends the request, the other only dismisses. The body uses the
        // postsId field, not postsVO.
        mDialog.setButton3(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    mPrompt.setMessage("小主，你确定要屏蔽吗?屏蔽了就再也看不到这篇帖子哦!");
                    mPrompt.setButton("果断屏蔽", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {
                            dialog.dismiss();
                            try {
                                String body = new JSONObject()
                                .accumulate("userId", userid)
                                .accumulate("postsId", postsId).toString();
                                doRequestBody(6, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertShield.action", body);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mPrompt.setButton2("我点错了", new android.content.DialogInterface.OnClickListener() {  
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss(); 
                        }
                    }); 
                    mPrompt.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Second menu button reports the post as request id 5; on failure, onExecuteFail shows the
        // server's desc for this id.
        mDialog.setButton2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(postsVO == null){
                    return;
                }
                try {
                    String body = new JSONObject()
                    .accumulate("userId",userid)
                    .accumulate("postsId",postsVO.getPostsId()).toString();
                    doRequestBody(5, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertReport.action", body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // First menu button toggles collection from the post's isCollect flag: "0" sends collect
        // (id 4), "1" sends cancel (id 10), and any other value sends nothing.
        mDialog.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(postsVO == null){
                    return;
                }
                if("0".equals(postsVO.getIsCollect())){
                    try {
                        String body = new JSONObject()
                        .accumulate("userId",userid)
                        .accumulate("postsId",postsVO.getPostsId()).toString();
                        doRequestBody(4, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertCollecting.action", body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if("1".equals(postsVO.getIsCollect())){
                    try {
                        String body = new JSONObject()
                        .accumulate("userId",userid)
                        .accumulate("postsId",postsVO.getPostsId()).toString();
                        doRequestBody(10, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!cancelCollecting.action", body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 分享指定文章
     * @param info
     */
    private void onShare(PostsVO info) {
        // Shares the post body with its images. An empty postsImg is passed as a one-element array
        // holding that value; otherwise the comma-separated list is split, so "a.jpg,b.jpg"
        // becomes two entries.
        super.shareContent(info.getBody(), StringUtils.isEmpty(info.getPostsImg()) ? new String[]{
                info.getPostsImg()
        } : info.getPostsImg().split(","), new PlatformActionListener() {

            @Override
            public void onCancel(Platform arg0, int arg1) {

            }

            // Only a completed share is reported to the server (id 9); cancel and error do
            // nothing, and id 9 has no case in onExecuteSuccess.
            @Override
            public void onComplete(Platform arg0, int arg1,
                    HashMap<String, Object> arg2) {
                //更新资讯分享数
                try {
                    String body = new JSONObject()
                    .accumulate("userId", userid)
                    .accumulate("postsId", postsId).toString();
                    doRequestBody(9, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertShare.action", body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }
        });
    }
        /**
         * Requests the post details as id 1. Its success handler calls loadComments, and the like,
         * collect, report and shield successes call quest again to reload the post's state.
         */
        private void quest(){
            try {
                String body = new JSONObject()
                .accumulate("userId",userid)
                .accumulate("postsId",postsId).toString();
                doRequestBody(1, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!postsDetails.action", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Uses the same action as quest but adds a page object with pageNo 1 and pageSize 200, so
         * it asks for one first page of up to 200 comments; the reply is parsed as id 2.
         */
        private void loadComments(){
            try {
                String body = new JSONObject()
                .accumulate("page",new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 200))
                .accumulate("userId",userid)
                .accumulate("postsId",postsId).toString();
                doRequestBody(2, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!postsDetails.action", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
    /**
     * Parses ids 1 and 2 here and hands every other id to BaseActivity's parser. For id 1 any
     * exception marks the result failed; for id 2 the exception is only printed and the flags set
     * before it stay as they were.
     */
    @Override
    public ResultObject parseData(int requestId, String data) {
        ResultObject ro = new ResultObject();
        switch (requestId) {
        case 1:
            try {
                JSONObject bodyJson = new JSONObject(data);
                ro.setSuccess(Tools.isSuccess(bodyJson));
                ro.setDesc(bodyJson.getString("desc"));
                if (ro.isSuccess()) {
                    // The post sits under data.postsVO. Its nested imgList and likeUserList arrays
                    // are mapped separately with jsonArray2Beans and attached to the bean, and a
                    // missing array throws, which fails the parse.
                    JSONObject results = bodyJson.getJSONObject("data").getJSONObject("postsVO");
                    PostsVO postsVO = JsonUtil.json2Bean(
                            results, PostsVO.class);
                    List<ImgList> imgList = JsonUtil.jsonArray2Beans(
                            results.getJSONArray("imgList"), ImgList.class);
                    postsVO.setImgList(imgList);
                    List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(
                            results.getJSONArray("likeUserList"), LikeUserList.class);
                    postsVO.setLike(likeUserList);
                    ro.setDataObj(postsVO);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ro.setSuccess(false);
            } catch (Exception ex) {
                ex.printStackTrace();
                ro.setSuccess(false);
            }
            break;

        case 2://评论列表
            try {
                JSONObject bodyJson = new JSONObject(data);
                ro.setSuccess(Tools.isSuccess(bodyJson));
                ro.setDesc(bodyJson.getString("desc"));
                if (ro.isSuccess()) {
                    JSONObject dataJson = bodyJson.getJSONObject("data");
                    // Without a pageData key the list data stays null, which onExecuteSuccess
                    // treats as no comments and answers by showing the sofa placeholder.
                    if (dataJson.has("pageData")) {
                        JSONArray resultsJson = dataJson.getJSONArray("pageData");
                        List<PageData> pdList = new ArrayList<PageData>();
                        for (int i=0; i<resultsJson.length();i++){
                            JSONObject tmpJson2 = resultsJson.getJSONObject(i);
                            PageData pageData = JsonUtil.json2Bean(
                                    tmpJson2, PageData.class);
                            // Each comment's nested replyList is mapped on its own; a comment
                            // without that array throws and ends the loop.
                            List<ReplyList> replyList = JsonUtil.jsonArray2Beans(
                                    tmpJson2.getJSONArray("replyList"), ReplyList.class);
                            pageData.setReplyList(replyList);
                            pdList.add(pageData);
                        }
                        ro.setListData(pdList);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            break;
        default:
            ro = super.parseData(requestId, data);
            break;
        }
        return ro;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.textView_send:
            // Send: trimmed text that is empty only shows a toast and sends nothing.
            String cmmt = ViewUtil.getText(this, R.id.editText1).trim();
            if(StringUtils.isEmpty(cmmt)){
                ToastUtil.showShortMsg(this, "回复内容不能为空");
            }else{
            // Text with no "@" drops any reply target, so a user who erased the prefix sends a new
            // comment instead of a reply.
            if(cmmt.indexOf("@")==-1){
                item=null;
            }
            try {
                // Removes the "@nickname" prefix so only the reply text is sent. For example,
                // "@Tom  hi" becomes "  hi"; the text is not trimmed again after this.
                if(cmmt.indexOf(name)!=-1){
                    cmmt = cmmt.replace(name, "");
                }
                // No target posts a new comment on the post, while a target posts a reply keyed by
                // its commentsId. Both use request id 0, and onExecuteSuccess tells them apart by
                // item.
                if(item==null){
                    String body = new JSONObject()
                    .accumulate("userId",userid)
                    .accumulate("body",cmmt)
                    .accumulate("postsId",postsId).toString();
                    doRequestBody(0, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertComments.action", body);
                }else{
                    String body = new JSONObject()
                    .accumulate("userId",userid)
                    .accumulate("body",cmmt)
                    .accumulate("commentsId",item.getCommentsId()).toString();
                    doRequestBody(0, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertReply.action", body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }}
            break;
        case R.id.btn_down:
            mDialog.show();
            break;
        case R.id.imageView_back:
            finish();
            break;
        // Only the two like icons reach this branch, and both send the same like request (id 3)
        // with postsId and userId.
        default:
            try {
                String body = new JSONObject()
                .accumulate("postsId", postsId)
                .accumulate("userId",userid).toString();
                doRequestBody(3, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertLike.action", body);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onExecuteSuccess(final int requestId, ResultObject resultObject) {
        switch (requestId) {
        case 1:
            // Caches the post for the menu and share handlers, then fills the header, the liker
            // count and the liker grid.
            postsVO = (PostsVO) resultObject.getDataObj();
            Picasso.with(DetailContentCommentActivity.this).load(postsVO.getUserIcon()).into(mImageHead);
            int number = postsVO.getLike().size();
            txt_id.setText(number+"");
            HeaderAdapter adapter = new HeaderAdapter(this, postsVO.getLike());
            gridview.setAdapter(adapter);
            // isLike "1" shows the filled icon and hides the empty one; any other value shows the
            // empty icon.
            if(postsVO.getIsLike().equals("1")){
                love.setVisibility(View.VISIBLE);
                nolove.setVisibility(View.GONE);
            }else{
                love.setVisibility(View.GONE);
                nolove.setVisibility(View.VISIBLE);
            }
            // Hides the menu button when the viewer is the post's author, so they cannot collect,
            // report or shield their own post.
            if(postsVO.getUserId().equals(userid)){
                down.setVisibility(View.GONE);
            }
            // Tells the menu the collect state: 0 when isCollect is "0", and 1 for any other
            // value.
            if(postsVO.getIsCollect().equals("0")){
                mDialog.toggle(this, 0);
                }else{
                mDialog.toggle(this, 1);
                }
            ViewUtil.setText(this, R.id.textView_admin_name, postsVO.getNickname());
            ViewUtil.setText(this, R.id.textView_time, String2Utils.friendly_time(postsVO.getCreTime()));
            // The body goes through EmojiUtil's name-to-image exchange and is then rendered as
            // HTML.
            ViewUtil.setText(this, R.id.textView_content, Html.fromHtml(EmojiUtil.nameExchangeImage(postsVO.getBody())));
            
            // Rebuilds the image strip on each load so a refresh from quest does not stack
            // duplicates. It adds one full-width ImageView per comma-separated URL.
            mImageList.removeAllViews();
            if(!StringUtils.isEmpty(postsVO.getPostsImg())){
                String[] imgs = postsVO.getPostsImg().split(",");
                for (int i = 0; i < imgs.length; i++) {
                    ImageView iv = new ImageView(this);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                            , LinearLayout.LayoutParams.WRAP_CONTENT));
                    Picasso.with(this).load(imgs[i]).into(iv);
                    mImageList.addView(iv);
                }
            }
            userid1 = postsVO.getUserId();
            // Comments load only after the post, because case 2 reads postsVO's user id.
            loadComments();
            break;
        case 2:
            // Null list data means pageData was absent, so the count shows "0评论" and the sofa
            // placeholder appears. An empty array instead hides the sofa and shows a count of 0.
            if(resultObject.getListData() == null){
                ViewUtil.setText(DetailContentCommentActivity.this, R.id.textView_comment_count, "0评论");
                sofa.setVisibility(View.VISIBLE);
            }else{
                sofa.setVisibility(View.GONE);
                List<PageData> pdList =  (List<PageData>) resultObject.getListData();
                userid1 = postsVO.getUserId();
                // A new adapter is built on each load. It gets the post author's id and this
                // activity's handler, and it also serves as the item click listener.
                dAdapter = new DetailContentCommentAdapter(userid1, this,pdList);
                listview.setAdapter(dAdapter);
                dAdapter.setHandler(handler);
                listview.setOnItemClickListener(dAdapter);
                ViewUtil.setText(DetailContentCommentActivity.this, R.id.textView_comment_count, pdList.size()+"评论");
            }
           break;
        case 3:
            // Sets the icons from the cached postsVO, whose flag still dates from before the
            // click; quest then reloads the post, and case 1 sets the icons again from the new
            // data.
            if(postsVO.getIsLike().equals("1")){
                love.setVisibility(View.VISIBLE);
                nolove.setVisibility(View.GONE);
            }else{
                nolove.setVisibility(View.VISIBLE);
                love.setVisibility(View.GONE);
            }
            quest();
            break;
        case 4:
            ToastUtil.showShortMsg(DetailContentCommentActivity.this, "收藏帖子成功");
            quest();
            break;
        case 5:
            ToastUtil.showShortMsg(DetailContentCommentActivity.this, "举报帖子成功");
            quest();
            break;
        case 10:
            ToastUtil.showShortMsg(DetailContentCommentActivity.this, "已取消收藏");
            quest();
            break;
        case 6:
            ToastUtil.showShortMsg(DetailContentCommentActivity.this, "屏蔽帖子成功");
            quest();
            break;
        // item tells a reply from a new comment and is cleared after a reply, so the next send is
        // a new comment unless another target is picked. The box is then emptied and the comments
        // reload.
        case 0:
            if(item == null){
                ToastUtil.showShortMsg(this, "添加评论成功");
            }else{
                ToastUtil.showShortMsg(this, "回复评论成功");
                item = null;
            }
            editText.setText("");
            loadComments();
            break;
        default:
            break;
        }
    }
    
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            item = (PageData) msg.obj;
            if(item != null){
                name = "@"+item.getUserBibi();
                String contentString = name+"  ";
                editText.setText(contentString);
                editText.setSelection(contentString.length()-1);//光标移到末尾空格之前
            }
        }
    };
    /**
     * The base class handles every failure first; only report failures (id 5) also show the
     * server's desc as a toast.
     */
    @Override
    public void onExecuteFail(int requestId, ResultObject ro) {
        super.onExecuteFail(requestId, ro);
        switch (requestId) {
        case 5:
            ToastUtil.showShortMsg(this, ro.getDesc());
            break;
        default:
            break;
        }
    }
}
