/*
 * Shows one column article and lets the user like, collect and share it. onCreate reads the
 * article and column ids, adds the article id to a stored visited list and posts a view request.
 * parseData turns that reply into an ArticleInfo with its PDF and topic lists, and
 * onExecuteSuccess fills the title, time, source, WebView body and PDF list from it. The article's
 * "0"/other flags pick which button of each pair (support/support_on, collection/collection_on,
 * share/share_on) is shown. Clicks post add requests with type "1" or undo requests with type "0",
 * and each reply's request id picks the button swap and toast.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.SerializableUtils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ArticleInfo;
import cn.com.do1.zxjy.bean.PdfUrlList;
import cn.com.do1.zxjy.bean.TopicList;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.ui.adapter.PdfUrlListAdapter;
import cn.com.do1.zxjy.ui.famliyEducation.ScreeningFocusedInformationActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.NoScrollListView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 栏目文章详情
 */
public class DetailsOfColumnsActivity extends BaseActivity
{
	/**
	 * Request ids go through doRequestBody and come back in onExecuteSuccess. 0 loads the article,
	 * 2 collects, 3 likes and 1 records a completed share. The constants name the undo and other
	 * cases, and every id must stay distinct or their success branches collide.
	 */
	protected static final int INIT_SDK = 8;
	/**
	 * REMOVE_CLICK and REMOVE_COLL are the ids sent by the support_on and collection_on clicks,
	 * and both replies bring back the plain button.
	 */
	private static final int REMOVE_CLICK = 4;
	private static final int REMOVE_COLL = 5;
	private static final int REMOVE_SHARE = 6;
	private static final int _SHARE_MORE = 7;
	private WebView mWebView;
	/**
	 * Goes into every request body built here and is the entry added to the stored visited list.
	 */
	@Extra
	private String articleid;
	@Extra
	private String topicId;
	@Extra
	private String columnName;
	@Extra
	private String columnid;
	/**
	 * Read once in onCreate before the first request, so every later body carries the same login
	 * id.
	 */
	private String userid;
	/**
	 * Stays null until the first view reply arrives, and onShare returns early on null, so share
	 * clicks before then do nothing.
	 */
	private ArticleInfo articleInfo;
	private NoScrollListView list;
	/**
	 * Hidden when the loaded article has an empty PDF list.
	 */
	private RelativeLayout pdfLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_details);
		// The intent extras replace the @Extra fields only when an articleid is present. The openers
		// send the column's name as "columnTitle" or "columnName", its id as "columnid" or "columnId".
		if (getIntent() != null & getIntent().getStringExtra("articleid") != null)
		{
			articleid = getIntent().getStringExtra("articleid");
			columnName = getIntent().hasExtra("columnTitle") ? getIntent().getStringExtra("columnTitle") : getIntent().getStringExtra("columnName");
			columnid = getIntent().hasExtra("columnid") ? getIntent().getStringExtra("columnid") : getIntent().getStringExtra("columnId");
		}
		list = (NoScrollListView) findViewById(R.id.listView_file_upload);
		mWebView = (WebView) findViewById(R.id.webview);
		pdfLoad = (RelativeLayout) findViewById(R.id.pdf_load);
		// Must be set before quest(), which builds the view body from it.
		userid = getLoginUserId();
		quest();
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.support, R.id.collection, R.id.share, R.id.to, R.id.support_on, R.id.collection_on, R.id.share_on, R.id.btn_share, R.id.imageView_back });
		super.initShare();

		// The list stored under "information_list" gains articleid only if it is not already
		// there, and it is saved only when that happens, so reopening an article leaves it
		// unchanged.
		List<String> visitList = (List<String>) SerializableUtils.readList(this, "information_list");
		if (visitList == null)
		{
			visitList = new ArrayList<String>();
		}
		if (!visitList.contains(articleid))
		{
			visitList.add(articleid);
			SerializableUtils.saveObject(this, (ArrayList) visitList, "information_list");
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.support:
			try
			{
				// Type "1" adds the like, and the reply comes back under id 3, which swaps in
				// support_on and reloads the article to refresh the count.
				String body = new JSONObject().accumulate("articleid", articleid).accumulate("userid", userid).accumulate("type", "1").toString();
				doRequestBody(3, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxClickGoodArticle.action", body);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		case R.id.collection:
			try
			{
				// Same body shape as the like, but on the collect action; the reply comes back
				// under id 2.
				String body = new JSONObject().accumulate("articleid", articleid).accumulate("userid", userid).accumulate("type", "1").toString();
				doRequestBody(2, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxCollectArticle.action", body);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		case R.id.share:
			onShare(articleInfo);
			break;
		case R.id.to:
			// Opens the column's screen with the column id, name and user id held by this
			// activity.
			Intent intent = new Intent(this, ScreeningFocusedInformationActivity.class);
			intent.putExtra("columnid", columnid);
			intent.putExtra("columnName", columnName);
			intent.putExtra("userid", userid);
			startActivity(intent);
			break;
		case R.id.support_on:
			try
			{
				// The same like action with type "0" removes the like, and the REMOVE_CLICK reply
				// also reloads the article.
				String body = new JSONObject().accumulate("articleid", articleid).accumulate("userid", userid).accumulate("type", "0").toString();
				doRequestBody(REMOVE_CLICK, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxClickGoodArticle.action", body);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		case R.id.collection_on:
			try
			{
				// Undoing a collect only swaps the buttons on reply; the article is not reloaded.
				String body = new JSONObject().accumulate("articleid", articleid).accumulate("userid", userid).accumulate("type", "0").toString();
				doRequestBody(REMOVE_COLL, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxCollectArticle.action", body);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		// share_on and btn_share open the same share dialog as share, so an article already marked
		// shared can be shared again.
		case R.id.share_on:
			onShare(articleInfo);
			break;
		case R.id.btn_share:
			onShare(articleInfo);
			break;
		case R.id.imageView_back:
			finish();
			break;
		}

	}

	/**
	 * Posts the view request under id 0. It runs on open and after each like or unlike, so the
	 * whole page, including a new PDF adapter, is rebuilt from the fresh reply.
	 */
	private void quest()
	{
		try
		{
			String body = new JSONObject().accumulate("articleid", articleid).accumulate("userid", userid).toString();
			doRequestBody(0, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxViewArticle.action", body);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public ResultObject parseData(int requestId, String data)
	{
		ResultObject ro = new ResultObject();
		switch (requestId)
		{
		// Only request 0 is parsed here; other ids use the base parser. On any exception the trace
		// is printed and ro is returned as failed without a data object.
		case 0:
			JSONObject bodyJson = null;
			try
			{
				bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				// desc is read before the success check, so a reply without desc throws and is
				// marked failed even when its status is good.
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess())
				{
					// The article sits at data.article, and its pdfUrlList and topicList arrays
					// are read from that same object.
					JSONObject dataJson = bodyJson.getJSONObject("data");
					JSONObject resultsJson = dataJson.getJSONObject("article");
					ArticleInfo info = JsonUtil.json2Bean(resultsJson, ArticleInfo.class);
					// getJSONArray throws when pdfUrlList or topicList is missing, so dataObj stays
					// unset.
					List<PdfUrlList> list = JsonUtil.jsonArray2Beans(resultsJson.getJSONArray("pdfUrlList"), PdfUrlList.class);
					Log("" + list.size());
					info.setPdfUrlList(list);
					List<TopicList> topicList = JsonUtil.jsonArray2Beans(resultsJson.getJSONArray("topicList"), TopicList.class);
					info.setTopicList(topicList);
					ro.setDataObj(info);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				ro.setSuccess(false);
			}
			catch (Exception e)
			{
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

	/**
	 * Handed to the PDF adapter in onExecuteSuccess. Each message updates one row's number label:
	 * msg.what picks the list child, a null msg.obj sets "已下载", and any other obj shows its text.
	 */
	private Handler downLoadhandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.obj == null)
			{
				View childView = list.getChildAt(msg.what);
				PdfUrlListAdapter.Holder holder = (PdfUrlListAdapter.Holder) childView.getTag();
				holder.textView_number.setText("已下载");

			}
			else
			{
				View childView = list.getChildAt(msg.what);
				PdfUrlListAdapter.Holder holder = (PdfUrlListAdapter.Holder) childView.getTag();
				holder.textView_number.setText(msg.obj.toString());
			}
		};
	};

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject)
	{
		switch (requestId)
		{
		case 0:
			// The ArticleInfo stored by parseData case 0. Its PDF list is read on the next line,
			// before anything is drawn.
			articleInfo = (ArticleInfo) resultObject.getDataObj();
			List<PdfUrlList> mList = articleInfo.getPdfUrlList();
			if (mList.size() == 0)
			{
				pdfLoad.setVisibility(View.GONE);
			}
			PdfUrlListAdapter mAdapter = new PdfUrlListAdapter(this.getActivity(), mList);
			list.setAdapter(mAdapter);
			list.setOnItemClickListener(mAdapter);
			mAdapter.setHandler(downLoadhandler);
			ViewUtil.setText(this, R.id.textView_title, articleInfo.getArticleTitle());
			ViewUtil.setText(this, R.id.textView_time, articleInfo.getCreateTime());
			ViewUtil.setText(this, R.id.textView_source, articleInfo.getColumnName());
			ViewUtil.formatText(this, R.id.to, columnName);
			// 加载文章内容
			String body = Tools.converImgContent(articleInfo.getArticleContent());
			mWebView.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
			ViewUtil.setText(this, R.id.textView_content, body);
			// For each flag, "0" shows the plain button and hides its "_on" twin; any other value,
			// null included, shows the "_on" one. The like count goes on whichever like button is
			// visible.
			if ("0".equals(articleInfo.getIsClickGood()))
			{
				ViewUtil.show(this, R.id.support);
				ViewUtil.hide(this, R.id.support_on);
				ViewUtil.setText(this, R.id.support, articleInfo.getClickGood());
			}
			else
			{
				ViewUtil.show(this, R.id.support_on);
				ViewUtil.hide(this, R.id.support);
				ViewUtil.setText(this, R.id.support_on, articleInfo.getClickGood());
			}
			if ("0".equals(articleInfo.getIsCollect()))
			{

				ViewUtil.show(this, R.id.collection);
				ViewUtil.hide(this, R.id.collection_on);
			}
			else
			{
				ViewUtil.show(this, R.id.collection_on);
				ViewUtil.hide(this, R.id.collection);
			}
			if ("0".equals(articleInfo.getIsShare()))
			{
				ViewUtil.show(this, R.id.share);
				ViewUtil.hide(this, R.id.share_on);
			}
			else
			{
				ViewUtil.show(this, R.id.share_on);
				ViewUtil.hide(this, R.id.share);
			}

			mAdapter.notifyDataSetChanged();
			break;
		// Reply to the share record posted from onShare's onComplete, marking the article shared.
		case 1:
			ViewUtil.show(this, R.id.share_on);
			ViewUtil.hide(this, R.id.share);
			ToastUtil.showShortMsg(this, "分享成功");
			break;
		case 2:
			ViewUtil.show(this, R.id.collection_on);
			ViewUtil.hide(this, R.id.collection);
			ToastUtil.showShortMsg(this, "收藏成功");
			break;
		case 3:
			ViewUtil.show(this, R.id.support_on);
			ViewUtil.hide(this, R.id.support);
			ToastUtil.showShortMsg(this, "点赞成功");
			// Reloading after a like fetches the new count, and the unlike branch does the same.
			quest();
			break;
		case REMOVE_CLICK:
			ViewUtil.show(this, R.id.support);
			ViewUtil.hide(this, R.id.support_on);
			ToastUtil.showShortMsg(this, "取消点赞");
			quest();
			break;
		case REMOVE_COLL:
			ViewUtil.show(this, R.id.collection);
			ViewUtil.hide(this, R.id.collection_on);
			ToastUtil.showShortMsg(this, "取消收藏");
			break;
		case REMOVE_SHARE:

			break;
		case _SHARE_MORE:
			ToastUtil.showShortMsg(this, "再次分享成功");
			break;
		case 9:
			ToastUtil.showShortMsg(this, "分享成功");
			break;
		default:
			break;
		}
	}

	/**
	 * Shares the article content with its cover as the only image. Only onComplete acts: it posts
	 * request 1 so the server records the share and the reply switches to share_on. Errors and
	 * cancels leave the buttons as they are.
	 */
	private void onShare(ArticleInfo info)
	{
		if (info == null)
		{
			return;
		}
		super.shareContent(info.getArticleContent(), new String[] { info.getCover() }, new PlatformActionListener()
		{
			@Override
			public void onError(Platform arg0, int arg1, Throwable arg2)
			{

			}

			@Override
			public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2)
			{
				String body;
				try
				{
					body = new JSONObject().accumulate("userid", userid).accumulate("articleid", articleid).toString();
					doRequestBody(1, "http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxShareArticle.action", body);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

			}

			@Override
			public void onCancel(Platform arg0, int arg1)
			{
			}
		});
	}

}
