package cn.com.do1.zxjy.widget.download;

/**
 * Progress of a download started by {@link DownLoadManger#putDownTask}; called on the download
 * thread.
 */
public interface DownLoadListener {

	/** The file is complete under DownLoadManger.PATH. */
	void downloadAfter();

	/** finish bytes of max are written (max is -1 when the server sends no length). */
	void onDownLoadLength(long finish, long max);
}
