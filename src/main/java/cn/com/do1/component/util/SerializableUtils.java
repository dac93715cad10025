package cn.com.do1.component.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Keeps Serializable objects in files of the app's files dir (Context.getFileStreamPath).
 */
public class SerializableUtils {

	/** Writes obj (which must be Serializable) to the file, replacing it. */
	public static void saveObject(Context context, Object obj, String file) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(context.openFileOutput(file, Context.MODE_PRIVATE));
			out.writeObject(obj);
		} catch (IOException e) {
			Log.e("保存对象失败：" + file, e);
		} finally {
			close(out);
		}
	}

	/** The object kept in the file, or null when there is none or it cannot be read. */
	public static Object readObject(Context context, String file) {
		if (!isExistDataCache(context, file)) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(context.openFileInput(file));
			return in.readObject();
		} catch (IOException e) {
			Log.e("读取对象失败：" + file, e);
		} catch (ClassNotFoundException e) {
			Log.e("读取对象失败：" + file, e);
		} finally {
			close(in);
		}
		return null;
	}

	/** As {@link #readObject}, for a kept bean. */
	public static Object readBean(Context context, String file) {
		return readObject(context, file);
	}

	/** The list kept in the file, or null. */
	public static List readList(Context context, String file) {
		Object obj = readObject(context, file);
		return obj instanceof List ? (List) obj : null;
	}

	/** True when the file exists. */
	public static boolean isExistDataCache(Context context, String file) {
		File data = context.getFileStreamPath(file);
		return data != null && data.exists();
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}
}
