/*
 * Shows one topic post with its images, likers and comments, and lets the user comment, reply,
 * like, collect or share it. onCreate reads the post id and the logged-in user id, then calls
 * quest, which sends request 1. parseData turns each response into a ResultObject keyed by the
 * same request id, and onExecuteSuccess applies it. Success of request 1 calls loadComments
 * (request 2), so the comment list loads after the post. Like, collect and uncollect call quest
 * again to refresh the post. The handler and the send button share item and name, so tapping a
 * comment makes the next send a reply.
 */
package cn.com.do1.zxjy.ui.nowTopic;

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

public class DetailContentCommentNowTopicActivity extends BaseActivity{
	private ImageView back,share,down;
	private DetailContentCommentListFragment mListFragment = new DetailContentCommentListFragment();
	private LinearLayout mImageList,sofa ;
	private SmartImageView mImageHead;
	@Extra
	private String postsId,comNum,userid,userid1,userid2;
	private EditText editText;
	private NoScrollListView listview;
	private DetailContentCommentAdapter dAdapter;
	/**
	 * Holds "@" plus the nickname of the comment being replied to, as set by the handler; the send
	 * button strips it from the text before posting.
	 */
	private String name = "";
	/**
	 * Holds the comment being replied to; null means the next send posts a new top-level comment.
	 */
	private PageData item;
	private TextView send,love,nolove,floor,txt_id;
	/**
	 * Holds the post from the last successful request 1; it is null until then, which is why the
	 * share and collect handlers check it.
	 */
	private PostsVO postsVO;
	private HeadBuilder mHeadBuilder;
	private OtherDialog mDialog ;
	private PromptDialog mPrompt;
	private NoScrollGridView gridview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_content_comment_listview);
		mPrompt = new PromptDialog(this);
		back = (ImageView) findViewById(R.id.imageView_back);
		share = (ImageView) findViewById(R.id.btn_share);
		share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sharing needs the loaded post's body and images, so taps before request 1
				// succeeds do nothing.
				if(postsVO!=null){
					onShare(postsVO);
				}
				
				
			}
		});
		down = (ImageView) findViewById(R.id.btn_down);
		floor = (TextView) findViewById(R.id.floor);
		txt_id = (TextView) findViewById(R.id.txt_id);
		gridview= (NoScrollGridView) findViewById(R.id.gridview);
		listview = (NoScrollListView) findViewById(R.id.listView);
		editText = (EditText) findViewById(R.id.editText1);
		love = (TextView) findViewById(R.id.imageView_love);
		nolove = (TextView) findViewById(R.id.imageView_love_off);
		mImageHead = (SmartImageView) findViewById(R.id.imageView_person_admin);
		mImageHead.setScaleType(ImageView.ScaleType.FIT_XY);
		send = (TextView) findViewById(R.id.textView_send);
		comNum =  getIntent().getStringExtra("comNum");
		sofa = (LinearLayout) findViewById(R.id.sofa);
		mImageList = (LinearLayout) findViewById(R.id.image_list);
		// Starts the image container empty; onExecuteSuccess case 1 fills it.
		mImageList.removeAllViews();
		Constants mApp = (Constants) getActivity().getApplication();
		if (Constants.isLogin()) {
        	UserInfo user = mApp.getLoginInfo();
        	userid =  user.getUserId();
        }
		// Sets postsId from the intent before quest sends it as the request key.
		postsId = getIntent().getStringExtra("postsId");
		// Shows the not-liked icon until the post response reports the real like state.
		love.setVisibility(View.GONE);
 		nolove.setVisibility(View.VISIBLE);
		initShare();
		quest();
		// This activity's onClick handles these ids; both like icons reach its default branch and
		// send a like request.
		ListenerHelper.bindOnCLickListener(this,
				new int[] {R.id.textView_send,
						R.id.imageView_love,
						R.id.imageView_love_off,
						R.id.btn_down,
						R.id.imageView_back});
		mDialog = new OtherDialog(this);
		// Both of these menu buttons only show a toast saying the action is not allowed for topic
		// posts; no request is sent.
		mDialog.setButton3(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtil.showLongMsg(DetailContentCommentNowTopicActivity.this, "今日话题帖子不能屏蔽");
			}
		});
		mDialog.setButton2(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtil.showLongMsg(DetailContentCommentNowTopicActivity.this, "今日话题帖子不能举报");
			}
		});
		mDialog.setButton(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (postsVO == null) {
					return;
				}
				// An isCollect of "0" sends collect (id 4) and "1" sends uncollect (id 10); any
				// other value sends nothing.
				if ("0".equals(postsVO.getIsCollect())) {
					// 收藏
					try {
						String jo = new JSONObject().accumulate("userId",
								userid).accumulate("postsId",
								postsVO.getPostsId())
								.toString();
						doRequestBody(4, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertCollecting.action", jo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if ("1".equals(postsVO.getIsCollect())) {
					// 取消收藏
					try {
						String jo = new JSONObject().accumulate("userId",
								userid).accumulate("postsId",
								postsVO.getPostsId())
								.toString();
						doRequestBody(10, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!cancelCollecting.action", jo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	private void onShare(PostsVO articleInfo) {
		// An empty getPostsImg is passed as a one-element array; otherwise it is split on commas.
		// A completed share sends request 9, which onExecuteSuccess takes without any UI change.
		super.shareContent(articleInfo.getBody(),
				StringUtils.isEmpty(articleInfo.getPostsImg()) ? new String[] { articleInfo.getPostsImg() }
						: articleInfo.getPostsImg().split(","), new PlatformActionListener() {
					
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						
					}
					
					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						try {
							String jo = new JSONObject().accumulate("userId",
									userid).accumulate("postsId",
									postsId)
									.toString();
							doRequestBody(9,"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertShare.action", jo);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onCancel(Platform arg0, int arg1) {
						
					}
				});
	}
	/**
	 * Requests the post details as id 1; parseData case 1 builds a PostsVO from the reply.
	 */
	private void quest() {
		//话题详情贴
		try {
			String jo = new JSONObject().accumulate("userId", userid)
					.accumulate("postsId", postsId).toString();
			doRequestBody(1, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!postsDetails.action", jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sends the same body to the same action as quest but as id 2, so parseData reads the reply's
	 * pageData list instead of postsVO.
	 */
	private void loadComments() {
		// 获取评论列表
		//话题详情贴评论
		try {
			String jo = new JSONObject().accumulate("userId", userid)
					.accumulate("postsId", postsId).toString();
			doRequestBody(2, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!postsDetails.action", jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public ResultObject parseData(int id, String strData) {
		ResultObject ro = null;
		// Only ids 1 and 2 are parsed here; the action replies (0, 3, 4, 9, 10) go to the base
		// class parser.
		switch (id) {
		
		case 1:
			try {
				/** 话题详情贴 */
				  ro = new ResultObject();
				  JSONObject bodyJson = new JSONObject(strData);
				  // A missing "desc" throws JSONException, and the catch marks the result failed.
				  ro.setSuccess(Tools.isSuccess(bodyJson));
				  ro.setDesc(bodyJson.getString("desc"));
				  if (ro.isSuccess()) {
					  JSONObject data =bodyJson.getJSONObject("data");
					  JSONObject results=data.getJSONObject("postsVO");
					  PostsVO postsVO= JsonUtil.json2Bean(results, PostsVO.class);
					  // imgList and likeUserList must both be arrays in postsVO; a missing one
					  // throws and the result is marked failed.
					  List<ImgList> ImgList=JsonUtil.jsonArray2Beans(results.getJSONArray("imgList"), ImgList.class);
					  postsVO.setImgList(ImgList);
					  List<LikeUserList> likeUserList=JsonUtil.jsonArray2Beans(results.getJSONArray("likeUserList"), LikeUserList.class);
					  postsVO.setLike(likeUserList);
					  ro.setDataObj(postsVO);
				  }
			  } catch (JSONException e) {
				  e.printStackTrace();
				  ro.setSuccess(false);
			  }catch (Exception e) {
				  e.printStackTrace();
				  ro.setSuccess(false);
			  }
			  
			break;
		case 2:
			try {
				//话题详情帖评论
				  ro = new ResultObject();
			  JSONObject bodyJson = new JSONObject(strData);
			  ro.setSuccess(Tools.isSuccess(bodyJson));
			  ro.setDesc(bodyJson.getString("desc"));
			  if (ro.isSuccess()) {
				  JSONObject dataJson =bodyJson.getJSONObject("data");
				  
					  // 获取pageData数组
			  if (dataJson.has("pageData")) {
				  JSONArray resultsJson = dataJson.getJSONArray("pageData");
					  // 创建可变长度的列表
					  List<PageData> pdList = new ArrayList<PageData>();
					  for (int i = 0; i < resultsJson.length(); i++) {
						  JSONObject tmpJson2 = resultsJson.getJSONObject(i);
						  PageData pageData= JsonUtil.json2Bean(tmpJson2, PageData.class);
						  // Each comment entry must carry a replyList array; its replies are
						  // attached to that PageData.
						  List<ReplyList> ReplyList=JsonUtil.jsonArray2Beans(tmpJson2.getJSONArray("replyList"), ReplyList.class);
						  pageData.setReplyList(ReplyList);
						  pdList.add(pageData);
						  
					  }
					  ro.setListData(pdList);
					  
				  }
			  }
		  } catch (JSONException e) {
			  e.printStackTrace();
		  }catch (Exception e) {
			  e.printStackTrace();
		  }
			break;
		default:
			ro = super.parseData(id, strData);
			break;
		}
		return ro;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.textView_send:
			//回帖
			String cmmt = ViewUtil.getText(this, R.id.editText1);
			if (StringUtils.isEmpty(cmmt)) {
				ToastUtil.showShortMsg(this, "回复内容不能为空");
			} else {
				// With no "@" left in the text, item is cleared, so deleting the mention turns a
				// reply into a top-level comment.
				if (cmmt.indexOf("@") == -1) {
					item = null;
				}
				try {
					// Removes the mention prefix, for example name "@Ann" and text "@Ann  hi"
					// become "  hi" before sending.
					if (cmmt.indexOf(name) != -1) {
						cmmt = cmmt.replace(name, "");
					}
					// A top-level comment is keyed by postsId (insertComments), a reply by the
					// target's commentsId (insertReply); both use id 0.
					if (item == null) {
						//话题添加评论回复
						String jo = new JSONObject().accumulate("userId", userid)
								.accumulate("body", cmmt)
								.accumulate("postsId", postsId).toString();
						doRequestBody(0,"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertComments.action", jo);				
						    } else {
									//话题帖子评论回复(楼主下方添加评论接口)
									String jo = new JSONObject().accumulate("userId", userid)
											.accumulate("body", cmmt)
											.accumulate("commentsId", item.getCommentsId()).toString();
									doRequestBody(0, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertReply.action", jo);
								
							
						}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		case R.id.btn_down:
			mDialog.show();
			break;
		case R.id.imageView_back:
			finish();
			break;
		// Both like icons land here and send a like request (id 3) whatever the current like
		// state.
		default:
				//点赞
					try {
						String jo = new JSONObject().accumulate("postsId",
								postsId)
								.accumulate("userId", userid).toString();
						doRequestBody(3, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertLike.action", jo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
			break;
		}
	}
	
	@Override
	public void onExecuteSuccess(int id, ResultObject o) {
	switch (id) {
	
	case 0:
		//添加评论
		if(item==null){
			ToastUtil.showShortMsg(this, "添加评论成功");
		}else{
			ToastUtil.showShortMsg(this, "回复评论成功");
			item=null;
		}
		editText.setText("");
		// Only the comment list is reloaded after posting; the post itself is not requested again.
		loadComments();
		break;
	case 1:
		//话题详情贴
		postsVO = (PostsVO) o.getDataObj();
		Picasso.with(this).load(postsVO.getUserIcon()).into(mImageHead);
		// The like count shown is the size of likeUserList, and the same list feeds the avatar
		// grid.
		int number = postsVO.getLike().size();
	    txt_id.setText(number+"");
       	HeaderAdapter adapter = new HeaderAdapter(this, postsVO.getLike());
       	gridview.setAdapter(adapter);
       	if(postsVO.getIsLike().equals("1")){
       		love.setVisibility(View.VISIBLE);
       		nolove.setVisibility(View.GONE);
       	}else{
	    	love.setVisibility(View.GONE);
       		nolove.setVisibility(View.VISIBLE);
	    	}
		// Passes 0 or 1 to the menu so its collect button matches getIsCollect.
		if (postsVO.getIsCollect().equals("0")) {
			mDialog.toggle(this, 0);
		}else{
			mDialog.toggle(this, 1);
		}
		ViewUtil.setText(this, R.id.textView_admin_name,postsVO.getNickname());
		ViewUtil.setText(this, R.id.textView_time, String2Utils.friendly_time(postsVO.getCreTime()));
		// Emoji names in the body are swapped for images first, and the result is then parsed as
		// HTML.
		ViewUtil.setText(this, R.id.textView_content,  Html.fromHtml(EmojiUtil.nameExchangeImage(postsVO.getBody() )));

		// Clearing first keeps repeated quest calls from stacking duplicate images; each
		// comma-separated URL gets its own full-width ImageView.
		mImageList.removeAllViews();
		if(!StringUtils.isEmpty(postsVO.getPostsImg())){
			String imgs[] = postsVO.getPostsImg().split(",");
			for (int i = 0; i < imgs.length; i++) {
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	                    LinearLayout.LayoutParams.WRAP_CONTENT));
				Picasso.with(this).load(imgs[i]).into(iv);
				mImageList.addView(iv);
			}
		}
		userid1 = postsVO.getUserId();
		// Loads comments only after the post is known, since case 2 reads postsVO.getUserId.
		loadComments();
		break;
	case 2:
		//话题详情贴评论
		if(o.getListData()==null){
			ViewUtil.setText(this, R.id.textView_comment_count, "0评论");
			sofa.setVisibility(View.VISIBLE);
		}else{
			sofa.setVisibility(View.GONE);
			// 填充评论列表
			List<PageData> pdList = (List<PageData>) o.getListData();
			userid1 = postsVO.getUserId();
			// The post author's id goes to the adapter along with the comments.
			dAdapter = new DetailContentCommentAdapter(userid1, this,pdList);
			listview.setAdapter(dAdapter);
			// The adapter gets the handler below, which fills the reply target from a PageData
			// sent in a Message; item clicks on the list are handled by the adapter.
			dAdapter.setHandler(handler);
			listview.setOnItemClickListener(dAdapter);
			ViewUtil.setText(this, R.id.textView_comment_count, pdList.size()+"评论");
		}
		break;
		
	case 3:
		//点赞
		if(postsVO.getIsLike().equals("1")){
       		love.setVisibility(View.VISIBLE);
       		nolove.setVisibility(View.GONE);
       	}
		else{
			nolove.setVisibility(View.VISIBLE);
    		 love.setVisibility(View.GONE);
	    }
		quest();
		break;
	
	case 4://收藏成功
		ToastUtil.showShortMsg(this, "收藏帖子成功");
		quest();
	    break;
	    
	case 5://举报成功
		ToastUtil.showShortMsg(this, "举报帖子成功");
		quest();
	    break;
	case 6://屏蔽成功
		ToastUtil.showShortMsg(this, "屏蔽帖子成功");
		quest();
	    break;
	    
	 case 10://取消收藏
			ToastUtil.showShortMsg(this, "已取消收藏");
			quest();
		    break;
		    
	  // The share was recorded on the server; nothing on screen changes.
	  case 9://分享
		     
		    break;
		
	}
		}
	@Override
	public void onExecuteFail(int id, ResultObject ro) {
		// Lets the base class react first, then shows the server's desc for id 5.
		super.onExecuteFail(id, ro);
		switch (id) {
			case 5:
				ToastUtil.showShortMsg(this, ro.getDesc());
				break;

		}
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			item = (PageData) msg.obj;
			if (item != null) {
			name = "@" + item.getUserBibi();
			String contentString = name + "  ";
			editText.setText(contentString);
			editText.setSelection(contentString.length() - 1);
			}
		}
	};
}
