package cn.com.do1.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image files.
 */
public class ImageUtils {

	/**
	 * Writes a JPEG copy of the image src to dest, scaled down so that its longer side is at most
	 * maxSize pixels, compressed with quality (0-100).
	 *
	 * @throws IOException when src is no image or dest cannot be written
	 */
	public static void createImageThumbnail(Context context, String src, String dest,
			int maxSize, int quality) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (longer / (sample * 2) >= maxSize) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(src, options);
		if (bitmap == null) {
			throw new IOException("Not an image: " + src);
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (Math.max(width, height) > maxSize) {
			float scale = (float) maxSize / Math.max(width, height);
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
					Math.max(1, Math.round(height * scale)), true);
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		FileOutputStream out = new FileOutputStream(dest);
		try {
			if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
				throw new IOException("Cannot write thumbnail: " + dest);
			}
		} finally {
			out.close();
			bitmap.recycle();
		}
	}
}
