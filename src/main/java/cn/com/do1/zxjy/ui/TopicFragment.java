package cn.com.do1.zxjy.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.AdtopicInfo;
import cn.com.do1.zxjy.bean.HadAddTopicInfo;
import cn.com.do1.zxjy.bean.ImgList;
import cn.com.do1.zxjy.bean.LikeUserList;
import cn.com.do1.zxjy.bean.NowTopicInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Topic home screen. Once its view exists it sends three topic requests, and parseData turns each
 * reply into a typed list keyed by the request ids declared here.
 */
public class TopicFragment extends BaseFragment implements  View.OnClickListener{
	private static final int _MY_JOIN = 1;
	
	
	/**
	 * Keeps whatever value it holds after AnnotationHelp.init unless a user is logged in, in which
	 * case onViewCreated replaces it with that user's id.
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
	 
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.topic_home, container, false);
		 
		ListenerHelper.bindOnCLickListener(rootView, this, R.id.imageButton_search, R.id.textView_now,R.id.textView_love,R.id.textView_love_on,R.id.textView_share_on,R.id.textView_share,R.id.textView_commentc);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before id_2 is taken from the login, so any value set here cannot replace the
		// logged-in user's id.
		AnnotationHelp.init(this);
		Constants mApp= (Constants) getActivity().getApplication();
		if(Constants.isLogin()){
			UserInfo user= mApp.getLoginInfo();
			
			id_2=user.getUserId();
			
		}
		// Requests go out only after id_2 is settled, because every body carries it; with no login
		// it may still be null.
		doRequest();

	}
	/**
	 * Three independent requests, each in its own try, so a JSON error building one body does not
	 * stop the others. Replies are told apart by request id, not by arrival order.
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
			// First page with three entries; the recommend request below uses the same paging.
			String body = new JSONObject()
					.accumulate("page", 
							new JSONObject()
							.accumulate("pageNo", 1)
							.accumulate("pageSize", 3)
							)
					.accumulate("userId", id_2).toString();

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
						
						// Each today-topic entry also needs imgList and likeUserList arrays. If
						// either is missing, getJSONArray throws and the whole reply ends up with
						// no list.
						List<ImgList> imgList = JsonUtil.jsonArray2Beans(
								tmpJson.getJSONArray("imgList"),
								ImgList.class);
						nowTopicInfo.setImgList(imgList);
						
						List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(
								tmpJson.getJSONArray("likeUserList"),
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
			ro = super.parseData(requestId, data);
			break;
		}
		return ro;
	}
	
	
	
	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
	}



	@Override
	public void onClick(View v) {
	}
	
	
}
