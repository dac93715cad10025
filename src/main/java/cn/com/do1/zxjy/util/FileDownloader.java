/*
 * Queues downloads one at a time with the system DownloadManager, keeping the active download id
 * in the default SharedPreferences under DL_ID. A request is enqueued only when no id is stored.
 * Otherwise queryDownloadStatus checks the stored download; a successful or failed one clears the
 * id, and downFile then calls itself to enqueue the new file. A request made while a download is
 * still stored is dropped.
 */
package cn.com.do1.zxjy.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;

import cn.com.do1.component.util.Log;
import cn.com.do1.component.util.ToastUtil;

@SuppressLint("NewApi")
public class FileDownloader {
	private static final String DL_ID = "downloadId";
	private static FileDownloader fileDownloader = null;
	private static DownloadManager downManager;
	private Context ctx;
	private SharedPreferences prefs;
	private DownloadManager.Request request;

	private FileDownloader() {
	}

	public static FileDownloader instance(Context ctx) {
		// Created lazily; later calls ignore their ctx argument and keep the first Context.
		if (fileDownloader == null) {
			fileDownloader = new FileDownloader();
			downManager = ((DownloadManager) ctx
					.getSystemService(Context.DOWNLOAD_SERVICE));
			fileDownloader.prefs = PreferenceManager
					.getDefaultSharedPreferences(ctx);
			fileDownloader.ctx = ctx;
		}
		return fileDownloader;
	}

	public void downFile(String url, String name) {
		if (!prefs.contains(DL_ID)) {
			request = new DownloadManager.Request(Uri.parse(url));
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.setTitle("下载");
			request.setDescription(name + "正在下载");
			request.setAllowedOverRoaming(false);
			// This call replaces the earlier visibility setting, so the notification shows during
			// the download and after it completes.
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			// 设置要下载的MIME 类型的文件
			MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
			String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap
					.getFileExtensionFromUrl(url));
			request.setMimeType(mimeString);
			// 把文件保存到手机SD卡的一个地方。
			request.setDestinationInExternalPublicDir("/download/",
					url.substring(url.lastIndexOf("/") + 1));
			long id = downManager.enqueue(request);
			ToastUtil.showShortMsg(ctx, name + "正在下载");
			// The stored id blocks further enqueues until queryDownloadStatus removes it.
			prefs.edit().putLong(DL_ID, id).commit();
		} else {
			queryDownloadStatus();
			// If the download is still paused, pending or running, or the query finds no row, the
			// id stays and this request does nothing.
			if (!prefs.contains(DL_ID)) {
				downFile(url, name);
			}
		}
	}

	private void queryDownloadStatus() {

		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterById(prefs.getLong(DL_ID, 0));
		Cursor c = downManager.query(query);
		if (c.moveToFirst()) {
			int status = c
					.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			switch (status) {
			// Paused and pending fall through to the running case, so all three only log.
			case DownloadManager.STATUS_PAUSED:
				Log.v("STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				// 正在下载，不做任何事情
				Log.v("STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				// 完成
				Log.v("下载完成");
				prefs.edit().remove(DL_ID).commit();
				break;
			case DownloadManager.STATUS_FAILED:
				// 清除已下载的内容，重新下载
				Log.v("STATUS_FAILED");
				downManager.remove(prefs.getLong(DL_ID, 0));
				// clear() empties the whole default preferences file, not only DL_ID.
				prefs.edit().clear().commit();
				break;
			}
		}
		c.close();
	}
}
