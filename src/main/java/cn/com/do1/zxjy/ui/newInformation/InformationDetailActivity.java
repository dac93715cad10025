/*
 * Shows one article and lets the user like, collect or share it. onCreate sends request 0 for the
 * article, parseData turns the JSON reply into an ArticleInfo with its pdf and topic lists, and
 * onExecuteSuccess fills the title, time, source, HTML body and like count. The three bottom
 * buttons send like, collect and share requests with ids 3, 2 and 1; for those the base class
 * parses the reply and success only shows a toast. The articleid field is the shared state that
 * every request body carries.
 */
package cn.com.do1.zxjy.ui.newInformation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.String2Utils;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ArticleInfo;
import cn.com.do1.zxjy.bean.PdfUrlList;
import cn.com.do1.zxjy.bean.TopicList;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.HeadBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InformationDetailActivity extends BaseActivity {

	private HeadBuilder mHeadBuilder;

	/**
	 * Read by query and by every click handler, so all four requests name the same article.
	 */
	@Extra
	private String articleid;
	/**
	 * Set only when request 0 succeeds; it holds the article currently on screen.
	 */
	private ArticleInfo articleInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consult_details);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("资讯详情");
		query();
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.support, R.id.collection, R.id.share });
	}

	private void query() {
		try {
			// When no id was supplied, a fixed default id is used so the page still loads an
			// article.
			if (articleid == null) {
				articleid = "717a88e7-3826-4e03-85bc-9a1a9837df07";
			}
			// The body is {"articleid": id}; accumulate on a fresh object just puts the single
			// key.
			String body = new JSONObject().accumulate("articleid", articleid).toString();
			// Request id 0 is the value parseData and onExecuteSuccess switch on to treat the
			// reply as article detail.
			doRequestBody(0,
					"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxViewArticle.action",
					body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ResultObject parseData(int requestId, String data) {
		ResultObject ro = new ResultObject();
		switch (requestId) {
		case 0:
			try {
				JSONObject bodyJson = new JSONObject(data);
				ro.setSuccess(Tools.isSuccess(bodyJson));
				// getString throws if "desc" is missing, and the catch below then marks the result
				// failed even when the status was success.
				ro.setDesc(bodyJson.getString("desc"));
				if (ro.isSuccess()) {
					// The article sits at data.article; a missing pdfUrlList or topicList array
					// throws and fails the whole result.
					JSONObject resultsJson = bodyJson.getJSONObject("data").getJSONObject(
							"article");
					ArticleInfo articleInfo = JsonUtil.json2Bean(resultsJson, ArticleInfo.class);
					List<PdfUrlList> pdfUrlList = JsonUtil.jsonArray2Beans(
							resultsJson.getJSONArray("pdfUrlList"), PdfUrlList.class);
					articleInfo.setPdfUrlList(pdfUrlList);
					List<TopicList> topicList = JsonUtil.jsonArray2Beans(
							resultsJson.getJSONArray("topicList"), TopicList.class);
					articleInfo.setTopicList(topicList);
					ro.setDataObj(articleInfo);
				}
			} catch (JSONException e) {
				ro.setSuccess(false);
				e.printStackTrace();
			} catch (Exception e) {
				ro.setSuccess(false);
				e.printStackTrace();
			}
			break;
		default:
			// Ids 1 to 3 (share, collect, like) have no special parsing here and use the base
			// class parser.
			ro = super.parseData(requestId, data);
			break;
		}
		return ro;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		switch (requestId) {
		case 0:
			// This cast holds because parseData stored an ArticleInfo as the data object for
			// request 0.
			articleInfo = (ArticleInfo) resultObject.getDataObj();
			ViewUtil.setText(this, R.id.textView_title, articleInfo.getArticleTitle());
			ViewUtil.setText(this, R.id.textView_time,
					String2Utils.friendly_time(articleInfo.getCreateTime()));
			ViewUtil.setText(this, R.id.textView_source, articleInfo.getColumnName());
			// Html.fromHtml renders the article's markup as styled text instead of showing raw
			// tags.
			ViewUtil.setText(this, R.id.textView_content,
					Html.fromHtml(articleInfo.getArticleContent()));
			// The like count is shown as the text of the support button itself.
			ViewUtil.setText(this, R.id.support, articleInfo.getClickNum());
			break;
		// Cases 1 to 3 match the request ids chosen in onClick.
		case 1:
			ToastUtil.showShortMsg(this, "分享成功");
			break;
		case 2:
			ToastUtil.showShortMsg(this, "收藏成功");
			break;
		case 3:
			ToastUtil.showShortMsg(this, "已点赞");
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.support:
			try {
				// Like and collect send the same body, articleid, userid and type "1", and differ
				// only in action and request id.
				String body = new JSONObject().accumulate("articleid", articleid)
						.accumulate("userid", getLoginUserId()).accumulate("type", "1").toString();
				doRequestBody(3,
						"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxClickGoodArticle.action",
						body);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		case R.id.collection:
			try {
				String body = new JSONObject().accumulate("articleid", articleid)
						.accumulate("userid", getLoginUserId()).accumulate("type", "1").toString();
				doRequestBody(2,
						"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxCollectArticle.action",
						body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.share:
			try {
				// Share sends only the article id, with no user id.
				String body = new JSONObject().accumulate("articleid", articleid).toString();
				doRequestBody(1,
						"http://203.0.113.10:28081/zyapp/wapinformation/wapinformationAction!ajaxShareArticle.action",
						body);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			break;
		default:
			break;
		}

	}

}
