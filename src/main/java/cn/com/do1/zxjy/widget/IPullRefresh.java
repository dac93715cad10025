package cn.com.do1.zxjy.widget;

/**
 * A list that refreshes when pulled down and loads the next page on request.
 */
public interface IPullRefresh {

	void setXListViewListener(XListView.IXListViewListener listener);

	/** Ends a refresh started by pulling. */
	void stopRefresh();

	/** Ends a load of the next page. */
	void stopLoadMore();

	/** Shows when the list was last refreshed. */
	void setRefreshTime(String time);

	/** Shows or hides the "load more" footer. */
	void setPullLoadEnable(boolean enable);
}
