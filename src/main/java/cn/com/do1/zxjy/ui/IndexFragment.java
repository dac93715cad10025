/*
 * Home-page fragment that loads three server lists and shows them in the inflated layout. After
 * the view exists, onViewCreated injects extras, replaces id_2 with the logged-in user's id when
 * there is a login, and then posts the newest-article, gadgets and concerned-columns requests.
 * Those request bodies carry id_2 or a visitor status, so the id has to be settled before they are
 * built. Each response comes back through parseData, which turns the JSON into a ResultObject
 * keyed by the same request id. onExecuteSuccess then binds that list to a list or grid through
 * attach and wires item taps to detail screens, reusing the shared intent field.
 */
package cn.com.do1.zxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListUtils;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.Advert;
import cn.com.do1.zxjy.bean.ColumnsRecommendInfo;
import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.bean.InformationInfo;
import cn.com.do1.zxjy.bean.TopicList;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseFragment;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.ColumnsRecommendFragmentAdapter;
import cn.com.do1.zxjy.ui.adapter.GadgetsAdapter;
import cn.com.do1.zxjy.ui.adapter.NewInformationAdapter;
import cn.com.do1.zxjy.ui.famliyEducation.ScreeningFocusedInformationActivity;
import cn.com.do1.zxjy.ui.newInformation.NewInformationActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;
import cn.com.do1.zxjy.ui.progaram.ProgaramActivity;
import cn.com.do1.zxjy.util.GadgetsItemClientListener;
import cn.com.do1.zxjy.util.Tools;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Request ids; the same value selects the branch in parseData and in onExecuteSuccess, so each
	 * request needs a distinct id.
	 */
	private static final int _NEW_ARTICLE = 4;
	private static final int _CONCERNES = 5;
	private static final int _ADVERTS = 6;
	private static final int _GADGETS = 7;

	// Injected by AnnotationHelp, looked up by field name
	@Extra
	private String id_2;

	/**
	 * Shared by every click handler for the next screen it starts; a new Intent is built on each
	 * click, so no extras carry over between clicks.
	 */
	private Intent intent;
	/**
	 * Set in onCreateView and read by attach, so attach can only work once the layout has been
	 * inflated.
	 */
	private View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.main, container, false);
		// All three ids share onClick, which tells them apart by view id.
		ListenerHelper.bindOnCLickListener(rootView, this, R.id.more_progrom, R.id.more_content, R.id.consult_progaram);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Only more_content opens NewInformationActivity; more_progrom and consult_progaram both
		// fall through to ProgaramActivity, and each gets whatever id_2 holds at click time as
		// userid.
		intent = new Intent(getActivity(), v.getId() == R.id.more_content ? NewInformationActivity.class : ProgaramActivity.class);
		intent.putExtra("userid", id_2);
		startActivity(intent);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the @Extra field id_2 before it is read below; the login check that follows
		// overrides it for a logged-in user.
		AnnotationHelp.init(this);
		initAderts();
		Constants mApp = (Constants) getActivity().getApplication();
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			id_2 = user.getUserId();
		}

		// The three requests go out in this order, but each response is handled by its request id
		// and binds its own view, so the order in which replies arrive does not change the result.
		quest();
		initGadgets();
		initColumns();
	}

	private void quest() {
		try {
			// Body is {"userid": id_2}; the reply is read by the _NEW_ARTICLE branch of parseData.
			String body = new JSONObject().accumulate("userid", id_2).toString();

			doRequestBody(_NEW_ARTICLE,
					"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListNewArticle.action",
					body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initColumns() {
		try {
			// Asks for the first page of ten concerned columns, e.g.
			// {"page":{"pageNo":1,"pageSize":10},"userid":...}.
			String body = new JSONObject()
					.accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10))
					.accumulate("userid", id_2).toString();
			doRequestBody(_CONCERNES,
					"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListConcernesColumns.action",
					body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initGadgets() {
		try {
			// status is 3 when Tools.isVisitor reports a visitor and 2 otherwise; ten gadgets are
			// requested, though onExecuteSuccess shows at most eight.
			String body = new JSONObject()
					.accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10))
					.accumulate("status", Tools.isVisitor(getActivity()) ? 3 : 2).toString();
			doRequestBody(_GADGETS, "http://203.0.113.10:28081/zyapp/gadgetsmodel/gadgetsmodelAppAction!ajaxSearch.action", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initAderts() {
	}

	/**
	 * 返回数据解析
	 */
	@Override
	protected ResultObject parseData(int requestId, String data) {
		// Called with the id the response was sent under; each known id fills this object, and
		// unknown ids go to the base class.
		ResultObject ro = new ResultObject();
		switch (requestId) {
		case _NEW_ARTICLE:
			try {
				JSONObject bodyJson = new JSONObject(data);
				// desc is read even when the call failed; if desc is missing, getString throws and
				// this branch marks the result failed.
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONArray dataJson = bodyJson.getJSONObject("data").getJSONArray("articleList");
					List<InformationInfo> mlistData = new ArrayList<InformationInfo>();
					for (int i = 0; i < dataJson.length(); i++) {
						JSONObject tmpJson = dataJson.getJSONObject(i);
						InformationInfo informationInfo = JsonUtil.json2Bean(tmpJson, InformationInfo.class);
						// The nested topicList array is mapped with jsonArray2Beans and set on
						// each article explicitly; an article without topicList makes getJSONArray
						// throw, and the whole response is then marked failed.
						List<TopicList> topicList = JsonUtil.jsonArray2Beans(tmpJson.getJSONArray("topicList"),
								TopicList.class);
						informationInfo.setTopicList(topicList);
						mlistData.add(informationInfo);
					}
					ro.setListData(mlistData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ro.setSuccess(false);
			} catch (Exception e) {
				e.printStackTrace();
				ro.setSuccess(false);
			}
			break;
		case _CONCERNES:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					// Columns come from data.informationList, one bean per element, with no nested
					// lists mapped.
					JSONArray dataJson = bodyJson.getJSONObject("data").getJSONArray("informationList");
					List<ColumnsRecommendInfo> listData = new ArrayList<>();
					for (int i = 0; i < dataJson.length(); i++) {
						JSONObject tmpJson = dataJson.getJSONObject(i);
						ColumnsRecommendInfo columnsRecommendInfo = JsonUtil.json2Bean(tmpJson,
								ColumnsRecommendInfo.class);
						listData.add(columnsRecommendInfo);
					}
					ro.setListData(listData);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ro.setSuccess(false);
			} catch (Exception e) {
				e.printStackTrace();
				ro.setSuccess(false);
			}
			break;
		case _ADVERTS:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					// Without pageData the result keeps its success flag but no list is set.
					if (dataJson.has("pageData")) {
						List<Advert> advertList = JsonUtil.jsonArray2Beans(dataJson.getJSONArray("pageData"),
								Advert.class);
						ro.setListData(advertList);
					}
				}
			} catch (JSONException e) {
				// Exceptions in this branch are only printed, so success keeps whatever value was
				// set before the throw.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case _GADGETS:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					if (dataJson.has("pageData")) {
						List<Gadgets> gadgetsList = JsonUtil.jsonArray2Beans(dataJson.getJSONArray("pageData"),
								Gadgets.class);
						ro.setListData(gadgetsList);
					}
				}
			} catch (JSONException e) {
				// As in the advert branch, a caught exception leaves the success flag as it was.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			return super.parseData(requestId, data);
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		List mListData;

		switch (requestId) {
		case 1:
			// Request id 1 shows the server's desc, reloads the concerned columns and then calls
			// the base dismiss.
			ToastUtil.showShortMsg(getActivity(), ro.getDesc());
			initColumns();
			super.dismiss();
			break;
		case _NEW_ARTICLE:
			mListData = ro.getListData();
			NewInformationAdapter mNewInformationAdapter = new NewInformationAdapter(getActivity(),
					(List<InformationInfo>) mListData);
			// A tapped article opens DetailsOfColumnsActivity with the article id and its column
			// id and name, all read from the tapped adapter item.
			attach(R.id.list1, mNewInformationAdapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					InformationInfo info = (InformationInfo) parent.getItemAtPosition(position);
					intent = new Intent(getActivity(), DetailsOfColumnsActivity.class);
					intent.putExtra("articleid", info.getId());
					intent.putExtra("columnid", info.getColumnId());
					intent.putExtra("columnTitle", info.getColumnName());
					startActivity(intent);
				}
			});
			break;
		case _CONCERNES:
			mListData = ro.getListData();
			ColumnsRecommendFragmentAdapter mColumnsRecommendFragmentAdapter = new ColumnsRecommendFragmentAdapter(
					this, (List<ColumnsRecommendInfo>) mListData);
			// A tapped column opens ScreeningFocusedInformationActivity with that column's id and
			// name.
			attach(R.id.list_progaram, mColumnsRecommendFragmentAdapter).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					ColumnsRecommendInfo info = (ColumnsRecommendInfo) parent.getItemAtPosition(position);
					intent = new Intent(getActivity(), ScreeningFocusedInformationActivity.class);
					intent.putExtra("columnid", info.getId());
					intent.putExtra("columnName", info.getColumnName());
					startActivity(intent);
				}
			});
			break;
		case _ADVERTS:
			if (!ListUtils.isEmpty(ro.getListData())) {
				initAdverts(ro.getListData());
			}
			break;

		case _GADGETS:
			mListData = ro.getListData();
			if (!ListUtils.isEmpty(mListData)) {
				// Keeps at most the first eight gadgets: ten returned keeps items 0 to 7, five
				// returned keeps all five. The same trimmed list goes to both the adapter and the
				// click listener, so a tapped position maps to the same gadget.
				mListData = mListData.subList(0, Math.min(mListData.size(), 8));
				attach(R.id.gridview, new GadgetsAdapter(getActivity(), mListData))
						.setOnItemClickListener(new GadgetsItemClientListener(getActivity(), mListData));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the adapter in this page's list or grid with the id, as IndexActivity does for the same
	 * views.
	 */
	private AbsListView attach(int viewId, ListAdapter adapter) {
		// The id must name an AbsListView such as a ListView or GridView; any other view type
		// throws ClassCastException. The view is returned so callers can chain
		// setOnItemClickListener.
		AbsListView view = (AbsListView) rootView.findViewById(viewId);
		view.setAdapter(adapter);
		return view;
	}

	@Override
	public void onExecuteFail(int requestId, ResultObject resultObject) {
		// Base failure handling runs first, then the base dismiss is called as well.
		super.onExecuteFail(requestId, resultObject);
		super.dismiss();
	}

	private void initAdverts(List<Advert> advertList) {
		List<View> listViews = new ArrayList<View>();
		if (!ListUtils.isEmpty(advertList)) {
			for (Advert advert : advertList) {
				// One SmartImageView is inflated per advert and given that advert's litimg URL.
				SmartImageView sImage = (SmartImageView) View.inflate(getActivity(), R.layout.advert_item, null);
				sImage.setImageUrl(advert.getLitimg());
				listViews.add(sImage);
			}
		}
	}

	// 广告图片滑动时圆点的显示
	class AdvertPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * One dot per advert page, indexed the same way as the pager's pages.
		 */
		private ImageView[] dotsImageViews;

		public AdvertPageChangeListener(ImageView[] imageViews) {
			dotsImageViews = imageViews;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Only the dot at the selected position gets icon_dot_on and every other dot is reset
			// to icon_dot_off; e.g. position 2 of four lights only the third dot, and a position
			// past the array lights none.
			for (int i = 0; i < dotsImageViews.length; i++) {
				if (i == position) {
					dotsImageViews[i].setBackgroundResource(R.drawable.icon_dot_on);

				} else {
					dotsImageViews[i].setBackgroundResource(R.drawable.icon_dot_off);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
}
