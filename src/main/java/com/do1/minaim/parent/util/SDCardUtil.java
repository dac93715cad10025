package com.do1.minaim.parent.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the external storage.
 */
public class SDCardUtil {

	/**
	 * Folder for cached and resized images, made if missing.
	 */
	public static String getImageCacheDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "minaim/imageCache");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}
}
