/*
 * Composes a post for a topic and uploads it as a multipart request made of a JSON "params" string
 * and zero or more image thumbnails. Picked image paths arrive in onActivityResult, and
 * addImageView records each one in listBtp and adds a preview to the strip. Tapping the send view
 * reads listBtp, writes a thumbnail for each entry into fileList, uploads, and deletes those
 * thumbnails once a response arrives. The strip's child count drives the remaining-count label and
 * the limit passed to the picker. initEmojiInfo must run after setContentView because it looks up
 * the sticker button, panel and edit text from that layout.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.do1.component.annotator.Extra;
import cn.com.do1.component.core.HttpUtil;
import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.Base64;
import cn.com.do1.component.util.ImageUtils;
import cn.com.do1.component.util.ListUtils;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.util.ViewUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.multi.MultiImageSelectorActivity;
import cn.com.do1.zxjy.util.PictureUtil;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.SimpleDataParser;

import com.androidquery.AQuery;
import com.do1.minaim.parent.util.EmojiUtil;
import com.do1.minaim.parent.util.SDCardUtil;
import com.loopj.android.http.MulitRequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ywqc.show.core.StickerInfo;
import com.ywqc.show.sdk.StickerButton;
import com.ywqc.show.sdk.StickerEditText;
import com.ywqc.show.sdk.StickerInputView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PostMessageActivity extends BaseActivity implements StickerInputView.StickerInputListener {
	private LinearLayout hscrollView;
	private TextView post;
	private EditText body;
	private String bodyText;
	@Extra
	private String  topic;
	@Extra
	private String userid;
	private AQuery aq;
	private HeadBuilder mHeadBuilder;
	private StickerButton btnEmo;
	private TextView txt2;
	private TextView number;
	/**
	 * Rebuilt on every send and emptied by deleting its files in the success callback.
	 */
	private List<File> fileList = new ArrayList<File>();
	/**
	 * Request code that onActivityResult matches to pick up the picker's result.
	 */
	public static final int _MULTI_SELECTOR = 0x001;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_message);
		aq = new AQuery(this);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("发帖");
		Constants mApp = (Constants) getActivity().getApplication();
		if (Constants.isLogin()) {
			UserInfo user = mApp.getLoginInfo();
			userid = user.getUserId();
		}
		number = (TextView) findViewById(R.id.number);
		post = (TextView) findViewById(R.id.textView1);
		txt2 = (TextView) findViewById(R.id.textView2);
		body = (EditText) findViewById(R.id.body);
		hscrollView = (LinearLayout) findViewById(R.id.img_list_layout_id);
		btnEmo = (StickerButton) findViewById(R.id.btnEmo);
		number.setVisibility(View.GONE);
		// Every one of these ids routes to onClick; R.id.body has no case there, so it falls to
		// default.
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.textView1,
				R.id.body, R.id.add_img_layout_id, R.id.imageView_face,
				R.id.imageView_post_default });
		initEmojiInfo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView1:
			try {
				// Trimmed, so text of only whitespace counts as empty and is rejected.
				bodyText = body.getText().toString().trim();
				// The topic is re-read from the intent extra on each send, replacing the injected
				// value.
				topic = getIntent().getStringExtra("topicId");
				if (bodyText.equals("")) {
					noDataView("内容输入不能为空");
				} else {
					final String params = new JSONObject()
							.accumulate("userId", userid)
							.accumulate("topicId", topic)
							.accumulate("body", EmojiUtil.imageExchangeName(bodyText))
							.accumulate("status", "1").toString();
					// The JSON is built before show(), so a JSONException needs no dismiss();
					// later failures do call it.
					show();
					MulitRequestParams rp = new MulitRequestParams();
					// Cleared first so that a repeated send does not upload the previous attempt's
					// thumbnails again.
					fileList.clear();
					if (!ListUtils.isEmpty(listBtp)) {
						for (Map map : listBtp) {
							String path = map.get("path").toString();
							// Keeps only the text after the last slash, e.g. "/sdcard/DCIM/a.jpg"
							// gives "a.jpg" in the image cache dir; two picks with the same file
							// name share one thumbnail file.
							String imageName = path.substring(
									path.lastIndexOf("/") + 1, path.length());
							File thumFile = new File(
									SDCardUtil.getImageCacheDir(), imageName);
							ImageUtils.createImageThumbnail(this, path,
									thumFile.getPath(), 600, 100);
							fileList.add(thumFile);
						}
						// The "file" part is only added when at least one image is attached.
						rp.put("file",
								fileList.toArray(new File[] {}));
					}
					rp.put("params", params);
					HttpUtil.uploadFile(
									"http://203.0.113.10:28081/zyapp/Topic/WapTopicAction"
									+ "!insertWapPosts.action", rp,new TextHttpResponseHandler()
								{
								@Override
								public void onFailure(int statusCode,
										org.apache.http.Header[] headers,
										String responseString,
										Throwable throwable) {
									ToastUtil.showShortMsg(
											PostMessageActivity.this
													.getActivity(), "新增帖子失败");
									dismiss();
								}

								@Override
								public void onSuccess(int statusCode,
										Header[] headers, String responseString) {
									ResultObject ro = SimpleDataParser
											.getInstance().parseData(
													statusCode, responseString);
									ToastUtil.showShortMsg(PostMessageActivity.this
													.getActivity(), ro.getDesc());
									// Thumbnails are deleted whether or not the server reports
									// success, since the next send recreates them.
									if (!ListUtils.isEmpty(fileList)) {
										for (File file : fileList) {
											file.delete();
										}
									}
									// The screen closes only on a successful result; otherwise it
									// stays open with the text and images intact for another try.
									if (ro.isSuccess()) {
										setResult(RESULT_OK);
										finish();
									}
									dismiss();
								}
			});
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				dismiss();
				ToastUtil.showShortMsg(getActivity(), "新增帖子失败");
			} catch (IOException e) {
				e.printStackTrace();
				dismiss();
				ToastUtil.showShortMsg(getActivity(), "新增帖子失败");
			}
			break;
		case R.id.add_img_layout_id:
			Intent intent = new Intent(this,MultiImageSelectorActivity.class);
			// 最大图片选择数量
			intent.putExtra("max_select_count", 9-hscrollView.getChildCount());
			startActivityForResult(intent, _MULTI_SELECTOR);
			break;
		case R.id.imageView_face:
			ViewUtil.hideInputMethod(this);
			ViewUtil.hide(this, R.id.relativeLayout1);
			// Passing true only closes the sticker panel if it is open; the click below then
			// toggles the sticker button.
			showHideLayout(v, true);
			aq.id(R.id.btnEmo).click();
			break;
		case R.id.imageView_post_default:
			ViewUtil.hide(this, R.id.hideLayout);
			ViewUtil.show(this, R.id.relativeLayout1);
			aq.id(R.id.btnEmo).click();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (_MULTI_SELECTOR == requestCode && RESULT_OK == resultCode) {
			ArrayList<String> imagesList = data
					.getStringArrayListExtra("select_result");
			if (!ListUtils.isEmpty(imagesList)) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of the width and height to keep preview bitmaps small; the
				// full path is kept so the upload thumbnail is made from the original file.
				options.inSampleSize = 4;
				for (String path : imagesList) {
					final Bitmap bmp = BitmapFactory.decodeFile(path, options);
					addImageView(bmp, path);
				}
				noDataView("长按图片删除");
			}
		}
	}

	private File file;
	// what == 1 opens the camera, anything else the photo library
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (listBtp.size() >= 9) {
				noDataView("您选择的图片超过最大限度了");
			} else {
				if (msg.what == 1) {
					file = PictureUtil.openCamera(PostMessageActivity.this);
				} else {
					PictureUtil.openLibrary(PostMessageActivity.this);
				}
			}
		}
	};
	/**
	 * Counter that gives each preview a unique id; it is never decremented, so ids stay unique
	 * after deletions.
	 */
	private int length = 0;
	private List<HashMap<String, Object>> listBtp = new ArrayList<HashMap<String, Object>>();

	private void addImageView(Bitmap bitmap, String path) {
		length++;
		HashMap<String, Object> maps = new HashMap<String, Object>();
		maps.put("img", bitmap);
		maps.put("path", path);
		// The same number is stored as a string here and set as the view id below, which is how
		// the long-click handler finds this entry.
		maps.put("id", length + "");
		listBtp.add(maps);
		View view = LayoutInflater.from(this).inflate(R.layout.img_view, null);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.img_layout);
		imageView.setImageBitmap(bitmap);
		view.setId(length);
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Matches the entry whose "id" string equals the pressed view's id, frees its
				// bitmap and removes it so it is not uploaded.
				for (int i = 0; i < listBtp.size(); i++) {
					HashMap<String, Object> maps = listBtp.get(i);
					if (maps.get("id").equals(v.getId() + "")) {
						Bitmap bitmap = (Bitmap) maps.get("img");
						bitmap.recycle();
						listBtp.remove(maps);
						break;
					}
				}
				hscrollView.removeView(v);
				noDataView("删除成功");
				// Counts are recomputed from the strip after removal, e.g. deleting one of four
				// previews shows 6 remaining and a count of 3.
				txt2.setText("可上传"+ (9-hscrollView.getChildCount())+ "张图片");
				number.setText(hscrollView.getChildCount()+ "");
				if(hscrollView.getChildCount()==0){
					number.setVisibility(View.GONE);
				}else{
					number.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		hscrollView.addView(view);
		hscrollView.invalidate();
		txt2.setText("可上传"+ (9-hscrollView.getChildCount())+ "张图片");
		number.setText(hscrollView.getChildCount()+ "");
		if(hscrollView.getChildCount()==0){
			number.setVisibility(View.GONE);
		}else{
			number.setVisibility(View.VISIBLE);
		}
	}

	// 从InputStream中读取数据转换成byte[]
	public static byte[] readStream(InputStream inStream) throws Exception {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		byte[] data = outStream.toByteArray();
		outStream.close();
		inStream.close();
		return data;
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject resultObject) {
		super.onExecuteSuccess(requestId, resultObject);
		switch (requestId) {
		// Request id 0 is treated as a finished post: it confirms the post, returns RESULT_OK and
		// closes the screen.
		case 0:
			ToastUtil.showLongMsg(this, "发布帖子成功");
			setResult(RESULT_OK);
			finish();
			break;

		default:
			break;
		}
	}

	public String encodeBase64File(String path) throws Exception {
		File file = new File(path);
		return encodeBase64File(file);
	}

	/**
	 * Sizes one buffer to the file length and fills it with a single read before Base64-encoding
	 * it; if opening or reading fails, the exception is printed and the initial empty string is
	 * returned.
	 */
	public String encodeBase64File(File file) {
		FileInputStream inputFile = null;
		String buffer = "";
		try {
			inputFile = new FileInputStream(file);
			byte[] buff = new byte[(int) file.length()];
			inputFile.read(buff);
			buffer = Base64.encode(buff);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputFile.close();
			} catch (Exception e) {
			}
			try {
				inputFile.close();
			} catch (Exception e) {

			}
		}
		return buffer;
	}

	protected StickerButton _btnEmo;
	protected StickerInputView _panel;
	protected StickerEditText _edit;

	/**
	 * Links the sticker button, input panel and edit text to each other and registers this
	 * activity as the panel's listener.
	 */
	protected void initEmojiInfo() {
		_btnEmo = (StickerButton) findViewById(R.id.btnEmo);

		_panel = (StickerInputView) findViewById(R.id.hideLayout);
		_edit = (StickerEditText) findViewById(R.id.body);

		_btnEmo.setStickerInputView(_panel);
		_panel.setRootView(findViewById(R.id.defaultLayout));
		_panel.setStickerEditText(_edit);
		_panel.setStickerButton(_btnEmo);
		_panel.setStickerInputListener(this);
	}

	@Override
	public void didSelectSticker(StickerInfo info) {
	}

	/**
	 * Always closes an open panel; only when b is false is the view also tagged with 0.
	 */
	public void showHideLayout(View obj, boolean b) {
		goneHideLayout();
		if (b == false) {
			obj.setTag(0);
		}
	}

	public void goneHideLayout() {
		// Acts only while the panel is popped up: it swaps back to relativeLayout1 and dismisses
		// the panel.
		if (_panel.isPopup()) {
			ViewUtil.hide(this, R.id.hideLayout);
			ViewUtil.show(this, R.id.relativeLayout1);
			_panel.dismiss();
		}
	}

}
