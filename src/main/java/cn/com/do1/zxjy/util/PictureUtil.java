package cn.com.do1.zxjy.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera or the photo library for a picture; the answer comes back to the activity's
 * onActivityResult with request code 10 (camera, picture in the returned file) or 11 (library,
 * picture at the result intent's data URI).
 */
public class PictureUtil {

	public static final int REQUEST_CAMERA = 10;
	public static final int REQUEST_LIBRARY = 11;

	/** Opens the camera to take a picture into a new file, which it returns. */
	public static File openCamera(Activity activity) {
		File dir = new File(Environment.getExternalStorageDirectory(), "zxjy/camera");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
		return file;
	}

	/** Opens the photo library to pick a picture. */
	public static void openLibrary(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, REQUEST_LIBRARY);
	}
}
