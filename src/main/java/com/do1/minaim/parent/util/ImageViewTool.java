package com.do1.minaim.parent.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads images from the network into image views (Picasso).
 */
public class ImageViewTool {

	/**
	 * Loads url into view.
	 *
	 * @param defaultRes image shown while loading and when loading fails; 0 = none
	 * @param round whether to round the corners
	 * @param roundPx corner radius in pixels
	 * @param skipMemoryCache whether to load again instead of taking the image from memory
	 */
	public static void getIndexAsyncImageBg(String url, ImageView view, int defaultRes,
			boolean round, int roundPx, boolean skipMemoryCache) {
		if (url == null || url.trim().length() == 0) {
			Picasso.with(view.getContext()).cancelRequest(view);
			if (defaultRes != 0) {
				view.setImageResource(defaultRes);
			}
			return;
		}
		RequestCreator request = Picasso.with(view.getContext()).load(url);
		if (defaultRes != 0) {
			request.placeholder(defaultRes).error(defaultRes);
		}
		if (round && roundPx > 0) {
			request.transform(new RoundCorners(roundPx));
		}
		if (skipMemoryCache) {
			request.skipMemoryCache();
		}
		request.into(view);
	}

	/** Rounds the corners of the loaded bitmap. */
	private static class RoundCorners implements Transformation {
		private final int radius;

		RoundCorners(int radius) {
			this.radius = radius;
		}

		@Override
		public Bitmap transform(Bitmap source) {
			Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
					Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP));
			new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(),
					source.getHeight()), radius, radius, paint);
			source.recycle();
			return output;
		}

		@Override
		public String key() {
			return "round" + radius;
		}
	}
}
