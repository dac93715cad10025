/*
 * Builds the home screen by requesting gadgets, latest articles, adverts (visitors only) and
 * followed columns, each tagged with its own request code. parseData turns each JSON reply into a
 * ResultObject holding a list chosen by that code, and onExecuteSuccess binds the list to its
 * widget and wires item clicks to detail screens. The advert banner is a ViewPager with a row of
 * dot indicators that AdvertPageChangeListener keeps in step. userid is read at creation, can be
 * replaced from Constants.user, and goes into request bodies and the extras of launched screens.
 */
package cn.com.do1.zxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.AdverrtPagerAdapter;
import cn.com.do1.zxjy.ui.adapter.ColumnsRecommendAdapter;
import cn.com.do1.zxjy.ui.adapter.GadgetsAdapter;
import cn.com.do1.zxjy.ui.adapter.NewInformationAdapter;
import cn.com.do1.zxjy.ui.famliyEducation.ScreeningFocusedInformationActivity;
import cn.com.do1.zxjy.ui.newInformation.NewInformationActivity;
import cn.com.do1.zxjy.ui.nowTopic.DetailsOfColumnsActivity;
import cn.com.do1.zxjy.ui.progaram.ProgaramActivity;
import cn.com.do1.zxjy.util.GadgetsItemClientListener;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexActivity extends BaseActivity {
	private ListView mList1, mList2;
	/**
	 * Request codes passed to doRequestSync; parseData and onExecuteSuccess switch on the same
	 * values to tell the replies apart.
	 */
	private static final int _NEW_ARTICLE = 0x04;
	private static final int _CONCERNES = 0x05;
	private static final int _ADVERTS = 0x06;
	private static final int _GADGETS = 0x07;
	private BaseAdapter mAdapter;
	private Intent intent;
	private HeadBuilder mHeadBuilder;
	private TextView title;
	private ViewPager mViewPager;
	private LinearLayout dotsGroup;// 存放小点的容器
	private GridView mGrid;
	private RelativeLayout mLayoutAdverts;
	/**
	 * Starts as getLoginUserId(); initColumns overwrites it from Constants.user when that is set,
	 * so later article requests and launched screens use the newer value.
	 */
	private String userid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index1);
		 userid=getLoginUserId();
		mList1 = (ListView) findViewById(R.id.list1);
		mList2 = (ListView) findViewById(R.id.list_progaram);
		mViewPager = (ViewPager) findViewById(R.id.advert_pager);
		dotsGroup = (LinearLayout) findViewById(R.id.viewgroup_dots);
		mGrid = (GridView) findViewById(R.id.gridview);
		title = (TextView) findViewById(R.id.title);
		// The title is set only for userType 1 or 2; any other value keeps the layout's default
		// text.
		if(1==Constants.userType){
			title.setText("卓越老师");
		}else if(2==Constants.userType){
			title.setText("卓越家长");
		}
		
		mLayoutAdverts = (RelativeLayout) findViewById(R.id.layout_adverts);
		// Clicks on these three ids go to onClick; more_progrom and consult_progaram both open
		// ProgaramActivity.
		ListenerHelper.bindOnCLickListener(this, new int[]{R.id.more_progrom, R.id.more_content,R.id.consult_progaram});
		super.show();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Requests are issued in this order on every start; for non-visitors initAderts also calls
		// initColumns, so the column request goes out from both that call and the next line.
		initGadgets();
		initNews();
		initAderts();
		initColumns();
	}

	@Override
	protected void onRestart() {
		// Android calls onStart right after onRestart, so these two requests are also issued again
		// by onStart.
		super.onRestart();
		initNews();
		initColumns();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_progrom:
			intent = new Intent(getActivity(), ProgaramActivity.class);
			intent.putExtra("userid",userid);
			startActivity(intent);
			break;
		case R.id.more_content:
			intent = new Intent(getActivity(), NewInformationActivity.class);
			intent.putExtra("userid",userid);
			startActivity(intent);
			break;
		case R.id.consult_progaram:
			intent = new Intent(getActivity(), ProgaramActivity.class);
			intent.putExtra("userid",userid);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * 最新文章条目
	 */
	private void initNews() {
		try {
			// Asks for page 1 with 10 articles; accumulate on a new key acts like put, so a null
			// userid leaves the "userid" key out of the body.
			JSONObject data = new JSONObject().accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10)).accumulate("userid", userid).accumulate("userType", Constants.userType);
			doRequestSync(_NEW_ARTICLE, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListNewArticle.action",data.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initColumns() {
		try {
			// Refreshes userid before building the body, so a login that happened after onCreate
			// is reflected; only 3 columns are requested.
			if(Constants.user!=null){
				userid=Constants.user.getUserId();
			}
			JSONObject data = new JSONObject().accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 3)).accumulate("userid", userid)
					.accumulate("userType", Constants.userType);
			doRequestSync(_CONCERNES, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxListConcernesColumns.action", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void initGadgets(){
		try {
			// Filters gadgets by the "status" value from Tools.getUserType rather than by user id.
			JSONObject data = new JSONObject().accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10)).accumulate("status", Tools.getUserType(this));
			doRequestSync(_GADGETS, "http://203.0.113.10:28081/zyapp/gadgetsmodel/gadgetsmodelAppAction!ajaxSearch.action", data.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 游客状态查询广告数据
	 */
	private void initAderts() {
		// Non-visitors get the banner hidden and no advert request; only visitors make the banner
		// visible and fetch adverts.
		if(!Tools.isVisitor(this)){
			mLayoutAdverts.setVisibility(View.GONE);
			initColumns();
		}else{
			mLayoutAdverts.setVisibility(View.VISIBLE);
			try {
				JSONObject data = new JSONObject().accumulate("page", new JSONObject().accumulate("pageNo", 1).accumulate("pageSize", 10)).accumulate("userid", userid);
				doRequestSync(_ADVERTS, "http://203.0.113.10:28081/zyapp/model/advertmodelAppAction!ajaxSearch.action", data.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public ResultObject parseData(int requestCode, String data) {
		ResultObject ro = new ResultObject();
		switch (requestCode) {
		case _NEW_ARTICLE:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					// Each article item must also carry a "topicList" array; if any item lacks it,
					// the JSONException aborts the loop and the whole result is marked failed.
					JSONArray resultsJson = dataJson.getJSONArray("articleList");
					
					List<InformationInfo> mlistData =new ArrayList<InformationInfo>();
					for (int i = 0; i < resultsJson.length(); i++) {
						JSONObject tmpJson = resultsJson.getJSONObject(i);
						InformationInfo informationInfo = JsonUtil.json2Bean(tmpJson, InformationInfo.class);
						JSONArray mJsontopicList = tmpJson.getJSONArray("topicList");
						List<TopicList> topicList = JsonUtil.jsonArray2Beans(mJsontopicList, TopicList.class);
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
					JSONObject dataJson = bodyJson.getJSONObject("data");
					JSONArray resultsJson = dataJson.getJSONArray("informationList");
					List<ColumnsRecommendInfo> listData = new ArrayList<ColumnsRecommendInfo>();
					for (int i = 0; i < resultsJson.length(); i++) {
						JSONObject tmpJson = resultsJson.getJSONObject(i);
						ColumnsRecommendInfo columnsRecommendInfo = JsonUtil.json2Bean(tmpJson, ColumnsRecommendInfo.class);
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
				// Unlike the article and column branches, these catch blocks leave the success
				// flag as already set, so a parse error after a successful status still reaches
				// onExecuteSuccess with no list; the empty checks there guard that case.
				if (ro.isSuccess()) {
					JSONObject dataJson = bodyJson.getJSONObject("data");
					// Without "pageData" no list is set, and onExecuteSuccess skips the banner
					// because the list is empty.
					if(dataJson.has("pageData")){
						List<Advert> advertList = JsonUtil.jsonArray2Beans(dataJson.getJSONArray("pageData"), Advert.class);
						ro.setListData(advertList);
					}
				}
			} catch (JSONException e) {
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
					if(dataJson.has("pageData")){
						List<Gadgets> gadgetsList = JsonUtil.jsonArray2Beans(dataJson.getJSONArray("pageData"), Gadgets.class);
						ro.setListData(gadgetsList);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			// Codes not issued by this screen fall through to the base class parser.
			ro = super.parseData(requestCode, data);
			break;
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestCode, ResultObject ro) {
		// Caps the gadget grid: 11 gadgets give subList(0, 8), showing 8; 5 gadgets give
		// subList(0, 5), showing all.
		int maxGadgets = 8;
		switch (requestCode) {
		// Codes 1 and 2 are not issued here; on success they show the reply's description and
		// reload the column list.
		case 1:
			ToastUtil.showShortMsg(this, ro.getDesc());
			initColumns();
			break;
		case 2:
			ToastUtil.showShortMsg(this, ro.getDesc());
			initColumns();
			break;
		case _NEW_ARTICLE:
			// Declared final so the click listener can read it; positions index into the same list
			// the adapter displays.
			final List<InformationInfo> mListData = ro.getListData();
			mAdapter = new NewInformationAdapter(IndexActivity.this, mListData);
			mList1.setAdapter(mAdapter);
			mList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), DetailsOfColumnsActivity.class);
					// Passes the article id together with its column id and name so the detail
					// screen knows both.
					intent.putExtra("articleid", mListData.get(position).getId());
					intent.putExtra("columnid",  mListData.get(position).getColumnId());
					intent.putExtra("columnTitle", mListData.get(position).getColumnName());
					startActivity(intent);
				}

			});
			break;
		case _CONCERNES:
			// The column list is rebuilt on each reply, replacing the previous adapter and
			// listener.
			final List<ColumnsRecommendInfo> columnsList = ro.getListData();
			BaseAdapter columnsAdapter = new ColumnsRecommendAdapter(IndexActivity.this, columnsList);
			mList2.setAdapter(columnsAdapter);
			mList2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(), ScreeningFocusedInformationActivity.class);
					intent.putExtra("columnid", columnsList.get(position).getId());
					intent.putExtra("columnName", columnsList.get(position).getColumnName());
					startActivity(intent);
				}

			});
			break;
		case _ADVERTS:
			// An empty or missing advert list leaves the previous banner untouched.
			if (!ListUtils.isEmpty(ro.getListData())) {
				loadAderts(ro.getListData());
			}
			break;
		case _GADGETS:
			List mGaList=ro.getListData();
			if(!ListUtils.isEmpty(mGaList)){
				// The same sublist backs both the adapter and the click listener, so grid
				// positions map to the same gadgets.
				List tmpList=mGaList.subList(0, mGaList.size()<=maxGadgets?mGaList.size():maxGadgets);
				mGrid.setAdapter(new GadgetsAdapter(this, tmpList));
				mGrid.setOnItemClickListener(new GadgetsItemClientListener(this, tmpList));
			}
			break;
		}
	}

	@Override
	public void onExecuteFail(int requestCode, ResultObject resultObject) {
		// Runs the base failure handling, then calls dismiss.
		super.onExecuteFail(requestCode, resultObject);
		super.dismiss();
	}

	private void loadAderts(List<Advert> advertList) {
		// One inflated ImageView per advert becomes one pager page; Picasso fills each image from
		// getLitimg after the view is created.
		List<View> listViews = new ArrayList<View>();
		if (!ListUtils.isEmpty(advertList)) {
			for (Advert advert : advertList) {
				ImageView sImage = (ImageView) View.inflate(this, R.layout.advert_item, null);
				Picasso.with(getActivity()).load(advert.getLitimg()).into(sImage);
				listViews.add(sImage);
			}
		}
		mViewPager.setAdapter(new AdverrtPagerAdapter(listViews));
		mViewPager.setCurrentItem(0);
		// Old dots are cleared first so repeated loads do not stack extra indicators.
		dotsGroup.removeAllViews();
		ImageView[] dotsImageViews = new ImageView[listViews.size()];
		// Builds one dot per page; with 3 adverts dots 0 to 2 are added and only dot 0 starts
		// highlighted, matching setCurrentItem(0).
		for (int i = 0; i < listViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding are raw pixel values, not scaled by screen density.
			params.setMargins(10, 0, 10, 0);
			imageView.setLayoutParams(params);
			imageView.setPadding(5, 0, 5, 0);
			dotsImageViews[i] = imageView;
			if (i == 0) {
				dotsImageViews[i].setBackgroundResource(R.drawable.icon_dot_on);
			} else {
				dotsImageViews[i].setBackgroundResource(R.drawable.icon_dot_off);
			}
			dotsGroup.addView(dotsImageViews[i]);
		}
		// The listener receives the same array that was added to dotsGroup, so dot index i always
		// matches page i.
		mViewPager.setOnPageChangeListener(new AdvertPageChangeListener(dotsImageViews));
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour with exit().
		exit();
	}

	/**
	 * Advert 事件监听器
	 */
	class AdvertPageChangeListener implements ViewPager.OnPageChangeListener {
		private ImageView[] dotsImageViews;

		public AdvertPageChangeListener(ImageView[] imageViews) {
			dotsImageViews = imageViews;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int page) {
			// 设置当前选中的位置为底色高亮
			for (int i = 0; i < dotsImageViews.length; i++) {
				if (i == page) {
					dotsImageViews[i].setBackgroundResource(R.drawable.icon_dot_on);
				} else {
					dotsImageViews[i].setBackgroundResource(R.drawable.icon_dot_off);
				}
			}
		}
	}
}
