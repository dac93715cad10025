/*
 * Lets the user pick a new profile picture and uploads it. Tapping the icon opens PictureDialog,
 * which posts to the handler to start either the camera or the photo library. The picked picture
 * comes back through onActivityResult, is shown in the icon and is kept as Base64 JPEG in imgdata.
 * The OK button uploads imgdata and, once the upload succeeds, the screen closes with RESULT_OK.
 */
package cn.com.do1.zxjy.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.util.ImageUtil;
import cn.com.do1.zxjy.util.PictureUtil;
import cn.com.do1.zxjy.widget.HeadBuilder;
import cn.com.do1.zxjy.widget.pictrue.PictureDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改头像：拍照或从相册选一张图片，上传后以RESULT_OK关闭（头像地址不变，打开者不用缓存重新加载）。
 */
public class ResetPersonIconActivity extends BaseActivity {

	/** PictureUtil的请求码：拍照、相册 */
	private static final int REQ_CAMERA = 10;
	/**
	 * These values equal PictureUtil.REQUEST_CAMERA and REQUEST_LIBRARY, so onActivityResult can
	 * tell which picker answered; changing one side alone breaks the match.
	 */
	private static final int REQ_LIBRARY = 11;

	private HeadBuilder mHeadBuilder;
	private ImageView mIcon;
	/**
	 * Target file of the last camera launch; onActivityResult reads the photo from it, because the
	 * camera writes there instead of returning data.
	 */
	private File file;
	/**
	 * Base64 JPEG of the last picture that decoded; it stays null until one does, and the OK
	 * button refuses to upload while it is null.
	 */
	private String imgdata;

	/**
	 * Message what 1 means camera, any other value means library; openCamera's returned file must
	 * be stored here before the result arrives.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				file = PictureUtil.openCamera(ResetPersonIconActivity.this);
			} else {
				PictureUtil.openLibrary(ResetPersonIconActivity.this);
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_head_icon);
		mHeadBuilder = new HeadBuilder(this);
		mHeadBuilder.setTitle("修改头像");
		mIcon = (ImageView) findViewById(R.id.icon);
		ListenerHelper.bindOnCLickListener(this, new int[] { R.id.icon, R.id.btn_ok });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon:
			new PictureDialog(this, handler).show();
			break;
		case R.id.btn_ok:
			if (imgdata == null) {
				ToastUtil.showShortMsg(this, "请选择头像");
				return;
			}
			try {
				// The server gets the picture as text, named after the user id, so every upload by
				// the same user carries the same file name.
				JSONObject body = new JSONObject().accumulate("userId", getLoginUserId())
						.accumulate("fileStr", imgdata)
						.accumulate("fileName", getLoginUserId() + ".jpg");
				doRequestBody(0, "http://203.0.113.1:28081/zyapp/usermgr/wapUserAction!updateIcon.action",
						body.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onExecuteSuccess(int requestId, ResultObject ro) {
		switch (requestId) {
		case 0:
			ToastUtil.showShortMsg(this, "修改头像成功");
			// Only request 0 is handled here; RESULT_OK tells the opener the upload went through.
			setResult(RESULT_OK);
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick returns early, keeping the icon and imgdata from any earlier
		// pick.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap bitmap = null;
		try {
			// Library results carry a content URI, so the bytes are read through the content
			// resolver and then decoded scaled down.
			if (requestCode == REQ_LIBRARY && data != null && data.getData() != null) {
				bitmap = ImageUtil.getimage(readStream(getContentResolver().openInputStream(data.getData())));
			} else if (requestCode == REQ_CAMERA && file != null) {
				bitmap = ImageUtil.getimage(file.getAbsolutePath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null bitmap (unreadable stream, not an image, or an exception caught above) leaves the
		// previous selection unchanged.
		if (bitmap != null) {
			mIcon.setImageBitmap(bitmap);
			imgdata = ImageUtil.bitmapToBase64(bitmap);
		}
	}

	/**
	 * Copies the whole stream into memory in 1024-byte chunks and closes it after the last read.
	 */
	private static byte[] readStream(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toByteArray();
	}
}
