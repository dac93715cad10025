/*
 * Builds the topic home screen by sending three JSON requests (today's topic, the user's joined
 * topics and recommended topics), each tagged with a request id. The same id later routes each
 * reply through parseData, which turns it into a ResultObject holding a typed list, and then
 * through onExecuteSuccess, which fills a WebView and two ListViews. Taps on like, share and
 * follow send more requests through send, and their replies flip on/off view pairs through swap. A
 * successful follow reloads all three sections. The field today is filled only by the
 * today's-topic reply, and it gates the comment, like and share taps.
 */
package cn.com.do1.zxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.AdtopicInfo;
import cn.com.do1.zxjy.bean.HadAddTopicInfo;
import cn.com.do1.zxjy.bean.ImgList;
import cn.com.do1.zxjy.bean.LikeUserList;
import cn.com.do1.zxjy.bean.NowTopicInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.BaseFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.AdtopicAdapter;
import cn.com.do1.zxjy.ui.adapter.HadAddTopicAdapter;
import cn.com.do1.zxjy.ui.famliyEducation.FamliyEducationTopicActivity;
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

public class TopicFragment extends BaseFragment implements  View.OnClickListener{
	/**
	 * Request ids used by both parseData and onExecuteSuccess to tell replies apart, so every
	 * value must be distinct.
	 */
	private static final int _MY_JOIN = 1;
	
	
	/**
	 * Written with the logged-in user's id in onViewCreated; when nobody is logged in it keeps its
	 * earlier value, and every request body sends it as the user id.
	 */
	@Extra
	private  String id_2;
	private static final int _RECOMMEND = 2;
	private static final int _ADD_CONCERN = 3;
	private static final int _TODAY_TOPIC = 4;
	protected static final int _LOVE = 5;
	protected static final int _LOVEON = 6;
	protected static final int _SHARE = 7;
	private View rootView;  
	/**
	 * The stuck post from the today's-topic reply, or null until that reply arrives; onClick
	 * ignores comment, like and share taps while it is null.
	 */
	private NowTopicInfo today;
	 
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.topic_home, container, false);
		 
		// Only the views listed here reach onClick; a new clickable view must be added to this
		// call as well.
		ListenerHelper.bindOnCLickListener(rootView, this, R.id.imageButton_search, R.id.textView_now,R.id.textView_love,R.id.textView_love_on,R.id.textView_share_on,R.id.textView_share,R.id.textView_commentc);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AnnotationHelp.init(this);
		// The cast works only if the app's Application class is Constants.
		Constants mApp= (Constants) getActivity().getApplication();
		if(Constants.isLogin()){
			UserInfo user= mApp.getLoginInfo();
			
			id_2=user.getUserId();
			
		}
		// Must run after id_2 is set, because each request body copies id_2 at the moment it is
		// built.
		doRequest();
		((BaseActivity) getActivity()).initShare();

	}
	/**
	 * Each body is built in its own try, so a JSONException in one does not stop the other two
	 * requests. The paged bodies look like {"page":{"pageNo":1,"pageSize":3},"userId":id_2}.
	 */
	private void doRequest() {
		// 今日话题参数
		try {
			String body = new JSONObject().accumulate("userId", id_2)
					.accumulate("topicId", "a9d22c09-d094-4c6a-b176-722c7b499521").toString();
			doRequestBody(_TODAY_TOPIC,"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!searchToDayTopic.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 我参与的话题
		try {
			String body = new JSONObject()
					.accumulate("page", 
							new JSONObject()
							.accumulate("pageNo", 1)
							.accumulate("pageSize", 3)
							)
					.accumulate("userId", id_2).toString();

			// Only the first page of three joined topics is fetched; after onExecuteSuccess
			// removes a stuck one, two rows may remain.
			doRequestBody(_MY_JOIN, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!ajaxSearch.action", body);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 推荐话题
		try {

			String body = new JSONObject()
					.accumulate("page", 
							new JSONObject()
							.accumulate("pageNo", 1)
							.accumulate("pageSize", 3)
							)
					.accumulate("userId", id_2).toString();

			doRequestBody(_RECOMMEND, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!ajaxSearchRecommend.action", body);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	

	@Override
	protected ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
		case _MY_JOIN:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				// getString throws when desc is missing, so such a reply keeps its success flag
				// but gets no list.
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
														//-------获取data {}
					JSONObject dataJson = bodyJson.getJSONObject("data");
					
															//-------获取记录 	pageData[]
					JSONArray resultsJson = dataJson.getJSONArray("pageData");

					List<HadAddTopicInfo> mlistData = new ArrayList<HadAddTopicInfo>();
					
					for (int i = 0; i < resultsJson.length(); i++) {
						JSONObject tmpJson = resultsJson.getJSONObject(i);
						HadAddTopicInfo hadAddTopicInfo = JsonUtil.json2Bean(tmpJson,
								HadAddTopicInfo.class);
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
					//-------获取data {}
					JSONObject dataJson = bodyJson.getJSONObject("data");
					//-------获取记录 	pageData[]
					JSONArray resultsJson = dataJson.getJSONArray("pageData");

					List<AdtopicInfo> alistData = new ArrayList<AdtopicInfo>();
					
					for (int i = 0; i < resultsJson.length(); i++) {
						JSONObject tmpJson = resultsJson.getJSONObject(i);
						AdtopicInfo adtopicInfo = JsonUtil.json2Bean(tmpJson,
								AdtopicInfo.class);
						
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
					//-------获取data {}
					JSONObject dataJson = bodyJson.getJSONObject("data");
					//-------获取记录 	pageData[]
					JSONArray resultsJson = dataJson.getJSONArray("pageData");

					List<NowTopicInfo> listData = new ArrayList<NowTopicInfo>();
					
					for (int i = 0; i < resultsJson.length(); i++) {
						JSONObject tmpJson = resultsJson.getJSONObject(i);
						NowTopicInfo nowTopicInfo = JsonUtil.json2Bean(tmpJson,
								NowTopicInfo.class);
						
						// A missing imgList or likeUserList gives an empty list.
						List<ImgList> imgList = JsonUtil.jsonArray2Beans(
								tmpJson.optJSONArray("imgList"),
								ImgList.class);
						// The nested arrays are mapped on their own here and then set on the bean.
						nowTopicInfo.setImgList(imgList);
						
						List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(
								tmpJson.optJSONArray("likeUserList"),
								LikeUserList.class);
						nowTopicInfo.setLikeUserList(likeUserList);
						
						
						listData.add(nowTopicInfo);
					}
					ro.setListData(listData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			// Request ids not handled here, such as the like, share and follow replies, go to the
			// base class.
			ro = super.parseData(requestId, data);
			break;
		}
		return ro;
	}
	
	
	
	/** The answers fill the page as in TopicActivity. */
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		switch (requestId) {
		case _MY_JOIN:
			final List<HadAddTopicInfo> joined = (List<HadAddTopicInfo>) resultObject.getListData();
			// The hint shows only when the list is null; an empty list hides it, and the ListView
			// then has no rows.
			rootView.findViewById(R.id.textView_add).setVisibility(joined == null ? View.VISIBLE : View.GONE);
			// Removes only the first stuck item and then stops, so the index never runs past the
			// shrunken list. For example, [A, B(stuck), C] becomes [A, C].
			for (int i = 0; joined != null && i < joined.size(); i++) {
				if ("1".equals(joined.get(i).getIsStick())) {// today's topic is shown above
					joined.remove(i);
					break;
				}
			}
			ListView myList = (ListView) rootView.findViewById(R.id.listView_my_add_topic);
			// The adapter and the click listener share the same trimmed list, so a tapped position
			// matches the row that was shown.
			myList.setAdapter(new HadAddTopicAdapter(getActivity(), joined));
			myList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					openTopic(joined.get(position).getTopicId(), joined.get(position).getTopicName(), null);
				}
			});
			break;
		case _RECOMMEND:
			final List<AdtopicInfo> recommended = (List<AdtopicInfo>) resultObject.getListData();
			ListView showList = (ListView) rootView.findViewById(R.id.listView_show_topic);
			// Wraps the adapter's getView so that both row buttons send a follow for that row's
			// topic. The listener is set again on each bind, so a recycled row always uses its
			// current position.
			showList.setAdapter(new AdtopicAdapter(getActivity(), recommended) {
				public View getView(final int position, View convertView, ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					View.OnClickListener join = new View.OnClickListener() {
						public void onClick(View b) {
							if (Constants.isLogin()) {
								// Sends a body like {"userId":id_2,"topicId":<topic>} to the
								// addConcern action.
								send(_ADD_CONCERN, "addConcern", "topicId", recommended.get(position).getTopicId());
							} else {
								ToastUtil.showLongMsg(getActivity(), "请先登录");
							}
						}
					};
					v.findViewById(R.id.button_all_topic).setOnClickListener(join);
					v.findViewById(R.id.textView_have_add).setOnClickListener(join);
					return v;
				}
			});
			showList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					AdtopicInfo info = recommended.get(position);
					openTopic(info.getTopicId(), info.getTopicName(), info.getRecUser());
				}
			});
			break;
		case _ADD_CONCERN:
			ToastUtil.showShortMsg(getActivity(), resultObject.getDesc());
			// Reloads all three sections so that the new follow state is shown.
			doRequest();
			break;
		case _TODAY_TOPIC:
			List<NowTopicInfo> posts = (List<NowTopicInfo>) resultObject.getListData();
			// Every stuck post rewrites the same views, so if several posts are stuck, the last
			// one ends up in today.
			for (int i = 0; posts != null && i < posts.size(); i++) {
				if ("1".equals(posts.get(i).getIsStick())) {
					today = posts.get(i);
					((WebView) rootView.findViewById(R.id.textView_topic)).loadDataWithBaseURL(null,
							Tools.converImgContent(today.getBody()), "text/html", "utf-8", null);
					((TextView) rootView.findViewById(R.id.textView_commentc)).setText(today.getCommentsCount());
					((TextView) rootView.findViewById(R.id.textView_topic_from)).setText(today.getNickname());
					// Only the exact string "1" shows the "on" view; "0", "2" or null shows the
					// "off" view.
					swap(R.id.textView_love, R.id.textView_love_on, "1".equals(today.getLikeCount()));
					swap(R.id.textView_share, R.id.textView_share_on, "1".equals(today.getShareCount()));
				}
			}
			break;
		case _LOVE:
		case _LOVEON:
			// _LOVE came from tapping the "off" view, so it turns the like on, and _LOVEON turns
			// it off.
			swap(R.id.textView_love, R.id.textView_love_on, requestId == _LOVE);
			break;
		case _SHARE:
			ToastUtil.showShortMsg(getActivity(), "分享成功");
			swap(R.id.textView_share, R.id.textView_share_on, true);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton_search:
			skip(AllTopicActivity.class, false);
			break;
		case R.id.textView_now:
			skip(NowTopicActivity.class, false);
			break;
		case R.id.textView_commentc:
			// The comment count opens the comment screen for the current post, and does nothing
			// until today is loaded.
			if (today != null) {
				startActivity(new Intent(getActivity(), DetailContentCommentActivity.class)
						.putExtra("postsId", today.getPostsId()));
			}
			break;
		case R.id.textView_love:
		case R.id.textView_love_on:
			if (today != null) {
				// Both views send the same insertLike request; only the request id records which
				// one was tapped, and onExecuteSuccess reads it to choose the new state.
				send(v.getId() == R.id.textView_love ? _LOVE : _LOVEON, "insertLike", "postsId", today.getPostsId());
			}
			break;
		case R.id.textView_share:
		case R.id.textView_share_on:
			if (today != null) {
				((BaseActivity) getActivity()).shareContent(today.getBody(), null, new PlatformActionListener() {
					public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
						send(_SHARE, "insertShare", "postsId", today.getPostsId());
					}

					public void onError(Platform platform, int i, Throwable throwable) {
					}

					public void onCancel(Platform platform, int i) {
					}
				});
			}
			break;
		}
	}

	/** {userId, key: value} to WapTopicAction!action. */
	private void send(int requestId, String action, String key, String value) {
		try {
			// For example, send(_LOVE, "insertLike", "postsId", "p1") posts
			// {"userId":id_2,"postsId":"p1"} to the WapTopicAction!insertLike.action endpoint.
			String body = new JSONObject().accumulate("userId", id_2).accumulate(key, value).toString();
			doRequestBody(requestId, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!" + action + ".action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Shows the "on" view of a pair (liked, shared) or the "off" one. */
	private void swap(int offId, int onId, boolean on) {
		// Exactly one view of the pair is visible after each call.
		rootView.findViewById(offId).setVisibility(on ? View.GONE : View.VISIBLE);
		rootView.findViewById(onId).setVisibility(on ? View.VISIBLE : View.GONE);
	}

	private void openTopic(String topicId, String topicName, String recUser) {
		// recUser is null when opened from the joined list and comes from the bean when opened
		// from the recommended list.
		startActivity(new Intent(getActivity(), FamliyEducationTopicActivity.class).putExtra("topicId", topicId)
				.putExtra("topicName", topicName).putExtra("recUser", recUser));
	}
	
	
}
