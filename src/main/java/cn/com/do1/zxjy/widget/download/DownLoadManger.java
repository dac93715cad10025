package cn.com.do1.zxjy.widget.download;

import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads attachments to PATH. A file is written under a temporary name and renamed when
 * complete, so a file named in PATH is a finished download.
 */
public class DownLoadManger {

	public static String PATH = Environment.getExternalStorageDirectory().getPath() + "/zxjy/download";

	/** Names being downloaded now. */
	private static final Set<String> RUNNING = Collections.synchronizedSet(new HashSet<String>());

	/**
	 * Returns true when PATH/name is already downloaded. Otherwise, given a listener and an http
	 * URL, starts downloading url to PATH/name on a new thread (unless that name is already being
	 * downloaded) and returns false; with no listener it only reports the state.
	 */
	public static boolean putDownTask(final String url, final DownLoadListener listener, final String name) {
		if (new File(PATH, name).exists()) {
			return true;
		}
		if (listener == null || url == null
				|| !(url.startsWith("http://") || url.startsWith("https://"))) {
			return false;
		}
		if (RUNNING.add(name)) {
			new Thread() {
				@Override
				public void run() {
					try {
						download(url, listener, name);
					} finally {
						RUNNING.remove(name);
					}
				}
			}.start();
		}
		return false;
	}

	private static void download(String url, DownLoadListener listener, String name) {
		File dir = new File(PATH);
		dir.mkdirs();
		File tmp = new File(dir, name + ".tmp");
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		boolean done = false;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				long max = conn.getContentLength();
				in = conn.getInputStream();
				out = new FileOutputStream(tmp);
				byte[] buffer = new byte[8192];
				long finish = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					finish += len;
					listener.onDownLoadLength(finish, max);
				}
				out.close();
				out = null;
				done = tmp.renameTo(new File(dir, name));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(in);
			close(out);
			if (conn != null) {
				conn.disconnect();
			}
			if (!done) {
				tmp.delete();
			}
		}
		if (done) {
			listener.downloadAfter();
		}
	}

	private static void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
