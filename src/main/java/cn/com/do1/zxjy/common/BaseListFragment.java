/*
 * Base fragment for a paged list with pull-down refresh and pull-up load-more, backed by an
 * adapter and a JSON parser that subclasses supply. The request UrlInfo comes from the arguments
 * bundle in onCreate, and onActivityCreated attaches the adapter and the empty label and then
 * calls doLoad. doLoad either shows the cached rows or requests page 1, and onLoadMore asks for
 * the next page. mRequestListener applies each answer to the shared mListData and adjusts
 * mPageIndex and the empty label. When useCache is set, rows can be saved to and restored from a
 * cache file keyed by phone.
 */
package cn.com.do1.zxjy.common;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.do1.component.annotator.AnnotationHelp;
import cn.com.do1.component.annotator.ViewInject;
import cn.com.do1.component.net.AsyncHttpResponseHandlerCallBack;
import cn.com.do1.component.net.IOnRequestListener;
import cn.com.do1.component.parse.DataParser;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.Log;
import cn.com.do1.component.util.NetHelper;
import cn.com.do1.component.util.SerializableUtils;
import cn.com.do1.component.util.StringUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UrlInfo;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.IPullRefresh;
import cn.com.do1.zxjy.widget.XListView;

import com.loopj.android.http.AsyncHttpClient;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseListFragment extends ListFragment implements
		XListView.IXListViewListener, View.OnClickListener {
	protected View view;
	protected View rootView;
	protected UrlInfo mUrlInfo;
	protected BaseAdapter mAdapter;
	/**
	 * Rows shown by the adapter; answers clear, replace or append rows in this list in place, so
	 * the adapter built from it keeps seeing the same list.
	 */
	protected List mListData = new ArrayList();
	protected LayoutInflater mInflater;
	/**
	 * Set only when mListView implements IPullRefresh, yet later code uses it without a null
	 * check, so the layout's list must be such a view.
	 */
	private IPullRefresh pullRefresh;
	@ViewInject(android.R.id.list)
	protected ListView mListView;
	protected TextView tvEmpty;
	/**
	 * 1-based page number sent as pageNo.
	 */
	protected int mPageIndex = 1;
	/**
	 * isPull makes a page's data replace the rows, and isLoadmore allows the pull-up state to be
	 * updated; onRefresh and onLoadMore set the pair.
	 */
	public boolean isPull;// 是否下拉
	public boolean isLoadmore = true; // 是否上拉
	public boolean useCache = false;// 是否使用缓存
	/**
	 * Set true by each network load in doLoad and false once cached rows are shown.
	 */
	public boolean needReFreshCache = true;// 缓存数据中或者数据已经刷新，或者还没有缓存
	public String cacheFile = "";// 缓存的文件语名称
	/**
	 * Rows read back by showCache; addCache fills a local list of the same name, so only showCache
	 * changes this field.
	 */
	private List<Serializable> cachedlist;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AnnotationHelp.init(this);
		// Checked after AnnotationHelp.init; pullRefresh stays null when mListView is not an
		// IPullRefresh.
		if (mListView instanceof IPullRefresh) {
			pullRefresh = (IPullRefresh) mListView;
		}
	}

	/**
	 * 添加参数
	 * 
	 * @return {@link Bundle}
	 */
	public Bundle createBundle(UrlInfo urlInfo) {
		// Stores the info under "data", the key onCreate reads; setArguments must run before the
		// fragment is attached, so call this right after construction.
		Bundle data = new Bundle();
		data.putSerializable("data", urlInfo);
		setArguments(data);
		return data;
	}

	protected static final String DATA = "data";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and reused, so recreating the view returns the same list and empty label.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_list, container,
					false);
		}

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mUrlInfo = (UrlInfo) getArguments().getSerializable(DATA);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Nothing is wired and no load starts when the arguments carried no UrlInfo.
		if (mUrlInfo != null) {
			tvEmpty = (TextView) rootView.findViewById(R.id.tv_emty);
			mAdapter = initBaseAdapter(mListData);
			mListView.setAdapter(mAdapter);
			mListView.setEmptyView(tvEmpty);
			setOnItemLongClickListener();
			pullRefresh.setXListViewListener(this);
			tvEmpty.setOnClickListener(this);
			doLoad();
		}

	}

	/**
	 * 设置长按事件
	 */
	public void setOnItemLongClickListener() {
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 returns false, so that long press is not consumed; onListItemClick
				// skips position 0 too.
				if (position == 0) {
					return false;
				}
				if (mListData != null) {
					onListItemLongClick(mListView, mListData, view, position,
							id);
				} else {
					onListItemLongClick(mListView, cachedlist, view, position,
							id);
				}

				return true;
			}
		});
	}

	/**
	 * 子类处理长按事件
	 * 
	 * @param l
	 * @param listMap
	 * @param v
	 * @param position
	 * @param id
	 */
	protected void onListItemLongClick(ListView l, List<?> listMap, View v,
			int position, long id) {

	}

	/**
	 * 数据加载
	 * <p>
	 * 使用缓存且网络不可用时显示缓存，否则从第一页重新请求
	 * </p>
	 */
	public void doLoad() {
		// With the cache on and no network, cached rows are shown and no request is made;
		// otherwise the list restarts from page 1.
		if (useCache && !NetHelper.networkIsAvailable(getActivity())) {
			showCache();
		} else {
			needReFreshCache = true;
			mPageIndex = 1;
			tvEmpty.setText(getString(R.string.xlistview_header_hint_loading));
			tvEmpty.setEnabled(false);// 加载数据时设置提示文字无效
			doRequest(mUrlInfo);
		}

	}

	/**
	 * 数据加载
	 * <p>
	 * 设置新的请求地址后重新加载
	 * </p>
	 */
	public void doLoad(UrlInfo mUrlInfo) {
		this.mUrlInfo = mUrlInfo;
		doLoad();

	}

	/** 初始化Adapter。返回值不能为null */
	protected abstract BaseAdapter initBaseAdapter(List listData);

	protected void doRequest(UrlInfo ui) {
		JSONObject page = null;
		try {
			// For page 3 with a size of 10, the page object is {"pageNo":3,"pageSize":10}.
			page = new JSONObject().accumulate("pageNo", mPageIndex)
					.accumulate("pageSize", mPageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// page sits in the UrlInfo only long enough to build the body and is removed afterwards,
		// so later requests start without it.
		ui.putParams("page", page);
		// Parsing goes back to this fragment's parseData, so subclasses decide how each answer is
		// read.
		DataParser dataParser = new DataParser<String>() {

			@Override
			public ResultObject parseData(int requestId, String data) {
				return BaseListFragment.this.parseData(requestId, data);
			}
		};
		// 设置回调
		AsyncHttpResponseHandlerCallBack callback = new AsyncHttpResponseHandlerCallBack(
				dataParser);

		callback.setOnRequestListener(mRequestListener);
		AsyncHttpClient httpClient = RequestHelper.newClient();
		Log.d("请求url:" + ui.getUrl());
		Log.d("请求参数:" + ui.getBody());
		// The body is read before page is removed, so it still includes page.
		String body = ui.getBody();
		ui.remove("page");
		try {
			// Posted as a UTF-8 string body with a null header array; the answer goes to
			// mRequestListener through the callback.
			httpClient.post(getActivity(), ui.getUrl(), new StringEntity(body,
					"utf-8"), null, callback);
		} catch (UnsupportedEncodingException e) {
			Log.e("请求失败：" + e.getMessage());
		}

	}

	protected Header[] getRequestHeaders() {
		List<Header> headers = new ArrayList<Header>();
		return headers.toArray(new Header[headers.size()]);
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		isPull = true;
		isLoadmore = false;
		doLoad();
	}

	/**
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		isPull = false;
		isLoadmore = true;
		// The page is advanced before the request; a network error steps it back, a failed answer resets it to 1.
		mPageIndex++;
		doRequest(mUrlInfo);
	}

	private void onLoadChanged() {
		// Both indicators are stopped whichever action was running, and the refresh time is
		// stamped as HH:mm:ss.
		pullRefresh.stopRefresh();
		pullRefresh.stopLoadMore();
		pullRefresh.setRefreshTime(StringUtils.getDateString("HH:mm:ss"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A tap on the empty label reloads from page 1; doLoad disables the label during loading,
		// so further taps fire nothing until an answer enables it again.
		if (id == R.id.tv_emty) {
			doLoad();
		}
	}

	private IOnRequestListener mRequestListener = new IOnRequestListener() {

		@Override
		public void onNetworkError() {
			// Keeps the page at 1 or above; after a failed load-more of page 3 it goes back to 2,
			// so the next pull-up asks for 3 again.
			if (mPageIndex > 1) {
				mPageIndex--;
			}
			tvEmpty.setEnabled(true);// 恢复提示文字点击刷新功能
			tvEmpty.setText("点击屏幕刷新");
			onLoadChanged();
		}

		@Override
		public void onExecuteSuccess(ResultObject ro) {

			List listData = ro.getListData();
			// No list on page 1 clears the rows, no list on a later page with nothing shown only
			// resets the label, and a list that is present gets applied.
			if (listData == null && mPageIndex == 1) {
				mListData.clear();
				mAdapter.notifyDataSetChanged();
				tvEmpty.setEnabled(true);// 恢复提示文字点击刷新功能
				tvEmpty.setText("暂无记录\n点击屏幕刷新");
			} else if (mListData.size() == 0 && listData == null) {
				tvEmpty.setEnabled(true);// 恢复提示文字点击刷新功能
				tvEmpty.setText("暂无记录\n点击屏幕刷新");
			} else if (listData != null) {
				Log.d("==>查询的记录条数：" + listData.size());
				if (isLoadmore) {
					// Pull-up stays enabled only while more pages remain: with a total of 3, page
					// 2 enables it and page 3 disables it. onRefresh clears isLoadmore, so a
					// pull-down refresh leaves this state unchanged.
					pullRefresh.setPullLoadEnable(ro.getTotalPage() > mPageIndex);
				}
				// An empty first page clears the rows and sets the label only when isLoadmore is
				// set; under a pull-down refresh it falls through to the next branch, which clears
				// and adds nothing.
				if (listData.size() == 0 && mPageIndex == 1 && isLoadmore) {
					mListData.clear();
					mAdapter.notifyDataSetChanged();
					tvEmpty.setEnabled(true);// 恢复提示文字点击刷新功能
					tvEmpty.setText("暂无记录\n点击屏幕刷新");
				} else {
					// Page 1 or a pull-down replaces the rows, and any later page is appended.
					if (mPageIndex == 1 || isPull) {
						mListData.clear();
					}
					mListData.addAll(listData);
					mAdapter.notifyDataSetChanged();
				}
			}
			// Indicators stop once the answer is applied.
			onLoadChanged();
		}

		@Override
		public void onExecuteFail(ResultObject ro) {
			// Any failure resets to page 1 and empties the list, then shows the server's desc, or
			// "暂无数据" when it is empty, in both the label and a toast.
			mPageIndex = 1;
			mListData.clear();
			mAdapter.notifyDataSetChanged();
			onLoadChanged();
			tvEmpty.setEnabled(true);// 恢复提示文字点击刷新功能
			if (ro.getDesc() == null || "".equals(ro.getDesc())) {
				tvEmpty.setText("暂无数据\n" + "点击屏幕刷新");
				ToastUtil.showShortMsg(getActivity(), "暂无数据");
			} else {
				tvEmpty.setText(ro.getDesc() + "\n" + "点击屏幕刷新");
				ToastUtil.showShortMsg(getActivity(), ro.getDesc());
			}
		}
	};

	/**
	 * Subclasses turn the parsed JSON object into a ResultObject.
	 */
	protected abstract ResultObject parseData(int requestId, JSONObject data);

	/**
	 * 解析json数据
	 * 
	 * @param requestId
	 * @param data
	 * @return
	 */
	protected ResultObject parseData(int requestId, String data) {
		JSONObject jo;
		try {
			// Text that is not valid JSON yields null, and the subclass parser is not called.
			jo = new JSONObject(data);
			return parseData(requestId, jo);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 请求是否成功
	 * 
	 * @param jo
	 * @return
	 */
	protected boolean isSuccess(JSONObject jo) {
		return Tools.isSuccess(jo);
	}

	/**
	 * ListView的ItemClick事件，AdapterView默认完成该方法，当有表头时，为了校准ItemClick下标，一般需要复写该方法
	 * <p>
	 * 若position=0，默认不做任何操作
	 * </p>
	 */
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Position 0 is ignored; other positions go to the list-aware overload with mListData, or
		// with cachedlist when mListData is null.
		if (position != 0) {
			if (mListData != null) {
				onListItemClick(l, mListData, v, position, id);
			} else {
				onListItemClick(l, cachedlist, v, position, id);
			}

		}
	}

	/**
	 * 点击Item事件处理
	 * 
	 * @param l
	 * @param listMap
	 * @param v
	 * @param position
	 * @param id
	 */
	protected void onListItemClick(ListView l, List<?> listMap, View v,
			int position, long id) {
	}

	public void setXListViewDividerHeight(int dividerHeight) {
		mListView.setDividerHeight(dividerHeight);
	}

	/**
	 * 通知Adapter适配数据改变
	 */
	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void addCache() {
		List<Serializable> cachedlist = new ArrayList<Serializable>();
		// Caps the cache at 30 rows: 45 rows save the first 30 and 12 rows save all 12. Each row
		// must be Serializable, or the cast throws ClassCastException.
		int size = mListData.size() < 30 ? mListData.size() : 30;
		for (int i = 0; i < size; i++) {
			cachedlist.add((Serializable) mListData.get(i));
		}
		Map<String, List<Serializable>> mapList = new HashMap<String, List<Serializable>>();
		// Keyed by Constants.getPhone(), so showCache restores these rows only for the same phone
		// value.
		mapList.put(Constants.getPhone(), cachedlist);

		SerializableUtils.saveObject(getActivity(), mapList, cacheFile);
	}

	public void showCache() {
		// When the cache file is missing, the rows are left as they are, but the indicators are
		// still stopped.
		if (SerializableUtils.isExistDataCache(getActivity(), cacheFile)) {
			cachedlist = new ArrayList<Serializable>();

			Map<String, List<Serializable>> mapList = (Map<String, List<Serializable>>) SerializableUtils
					.readObject(getActivity(), cacheFile);
			// If no key matches the current phone, cachedlist stays the new empty list, and the
			// rows end up cleared.
			if (null != mapList && mapList.size() > 0) {
				Set<String> key = mapList.keySet();
				for (Iterator it = key.iterator(); it.hasNext();) {
					String s = (String) it.next();
					if (s.equals(Constants.getPhone())) {
						cachedlist = mapList.get(s);
					}
				}
			}
			// Marks the data as loaded from cache and replaces the live rows with the cached ones.
			needReFreshCache = false;
			mListData.clear();
			if (cachedlist != null) {
				mListData.addAll(cachedlist);
			}
			mAdapter.notifyDataSetChanged();
		}
		onLoadChanged();
	}

	public boolean isUseCache() {
		return useCache;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public String getCacheFile() {
		return cacheFile;
	}

	public void setCacheFile(String cacheFile) {
		this.cacheFile = cacheFile;
	}

	/**
	 * Rows per page, sent as pageSize; it defaults to 10 and is read on each doRequest.
	 */
	private int mPageSize = 10;

	public int getMPageSize() {
		return mPageSize;
	}

	public void setMPageSize(int mPageSize) {
		this.mPageSize = mPageSize;
	}
}
