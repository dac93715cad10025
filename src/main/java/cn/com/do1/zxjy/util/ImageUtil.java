package cn.com.do1.zxjy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Loads picked pictures scaled down for upload and encodes them as Base64 JPEG.
 */
public class ImageUtil {

	/** Longest side, in pixels, of a loaded picture (roughly; scaling is by powers of two). */
	private static final int MAX_SIDE = 800;

	/** Decodes image bytes, scaled down; null if they are no image. */
	public static Bitmap getimage(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/** Decodes an image file, scaled down; null if it is missing or no image. */
	public static Bitmap getimage(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The bitmap as JPEG, Base64 without line breaks. */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	private static int sampleSize(BitmapFactory.Options options) {
		int side = Math.max(options.outWidth, options.outHeight);
		int size = 1;
		while (side / size > MAX_SIDE) {
			size *= 2;
		}
		return size;
	}
}
