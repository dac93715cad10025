/*
 * Downloads an update package in a service: each start command reads url, body and auto_install,
 * then posts body as JSON to url on a new thread and saves the reply as update.apk. Back on the
 * main thread it toasts the outcome, opens the installer if asked, and stops that start id.
 */
package cn.com.do1.zxjy.autoUpdate;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本：extra url 为下载地址，body 为 POST 的 JSON 文本，auto_install 为下载完是否打开安装。
 * 安装包存为应用下载目录中的 update.apk；每次下载在自己的线程中进行，完成后停止服务。
 */
public class DownLoadService extends Service {
	/**
	 * Handler on the main looper; the worker thread posts its result here so that toasts, the
	 * installer and stopSelf run on the main thread.
	 */
	private Handler mHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		mHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// With no intent there is nothing to download, so only this start id is stopped.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		final String url = intent.getStringExtra("url");
		final String body = intent.getStringExtra("body");
		final boolean autoInstall = intent.getBooleanExtra("auto_install", false);
		toast("开始下载新版本");
		new Thread() {
			public void run() {
				final File file = download(url, body);
				mHandler.post(new Runnable() {
					public void run() {
						if (file == null) {
							toast("下载失败");
						} else {
							toast("下载完成");
							if (autoInstall) {
								install(file);
							}
						}
						// stopSelf(startId) stops the service only if no later start has come in,
						// so another download still running keeps it alive.
						stopSelf(startId);
					}
				});
			}
		}.start();
		return START_NOT_STICKY;
	}

	/**
	 * POST body 到 url，把返回内容存为安装包
	 * 
	 * @return 安装包文件，失败时为 null
	 */
	private File download(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write((body == null ? "" : body).getBytes("UTF-8"));
			out.close();
			// Any status other than 200 counts as failure, and no file is written.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			// The external downloads dir can be unavailable (null), so the internal files dir is
			// used instead.
			File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			if (dir == null) {
				dir = getFilesDir();
			}
			dir.mkdirs();
			// The name is the same each time, so a new download overwrites the previous package.
			File file = new File(dir, "update.apk");
			InputStream in = conn.getInputStream();
			try {
				FileOutputStream fos = new FileOutputStream(file);
				try {
					byte[] buf = new byte[8192];
					int len;
					while ((len = in.read(buf)) != -1) {
						fos.write(buf, 0, len);
					}
				} finally {
					fos.close();
				}
			} finally {
				in.close();
			}
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void toast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
