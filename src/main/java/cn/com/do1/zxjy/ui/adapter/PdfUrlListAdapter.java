/*
 * Lists downloadable files by name, each marked as downloaded or not, and starts a download when a
 * row is tapped. Names are first checked with isInDownloadDir, so any name whose path would leave
 * DownLoadManger.PATH is neither shown as downloaded nor fetched. Download progress and completion
 * are posted as Messages to an optional Handler. The message's `what` field carries the row
 * position.
 */
package cn.com.do1.zxjy.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.PdfUrlList;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.download.DownLoadListener;
import cn.com.do1.zxjy.widget.download.DownLoadManger;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PdfUrlListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private Context mContext;
	private List<PdfUrlList> mListData ;
	private LayoutInflater mInflater;
	/**
	 * Null until setHandler is called; while it is null, progress and completion are not reported.
	 */
	private Handler handler=null;
	
	public PdfUrlListAdapter(Context context, List<PdfUrlList> data){
		mContext = context;
		mListData = data;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mListData==null?0:mListData.size();
	}

	@Override
	public PdfUrlList getItem(int position) {
		return mListData==null?null:mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder mHolder;
		if (convertView == null) {
			mHolder = new Holder();
			convertView = mInflater.inflate(R.layout.file_upload_list_item, null);
			mHolder.textView_name_text = (TextView) convertView.findViewById(R.id.textView_name_text);
			mHolder.textView_number = (TextView) convertView.findViewById(R.id.textView_number);
			convertView.setTag(mHolder);
		} else mHolder = (Holder) convertView.getTag();
		PdfUrlList bean=mListData.get(position);
		mHolder.textView_name_text.setText(bean.getName());
		// A row shows as downloaded only if its name stays inside the download directory and the
		// file already exists there.
		boolean isLoad=isInDownloadDir(bean.getName()) && new File(DownLoadManger.PATH+"/"+bean.getName()).exists();
		if(isLoad){
			mHolder.textView_number.setText("已下载");
		}else{
			mHolder.textView_number.setText("未下载");
		}
		
		return convertView;
	}
	
	public static class Holder {
		public TextView textView_name_text;
		public TextView textView_number;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Resolves both paths canonically, so ".." segments and links are applied before the prefix
	 * test; e.g. "../x.pdf" resolves outside the base and returns false. An IOException also
	 * returns false.
	 */
	private static boolean isInDownloadDir(String name) {
		try {
			String base = new File(DownLoadManger.PATH + "/").getCanonicalPath();
			// The trailing separator stops a sibling directory whose name begins with the base
			// name from matching. An empty name resolves to the base itself and fails.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			String target = new File(DownLoadManger.PATH + "/" + name).getCanonicalPath();
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		PdfUrlList bean=getItem(position);
		// Names that would resolve outside the download directory are ignored without any message.
		if (!isInDownloadDir(bean.getName())) {
			return;
		}
		
		// The file is saved under the bean's name; when putDownTask returns true, the local file
		// is opened right away.
		boolean b=DownLoadManger.putDownTask(bean.getUrl(), new DownLoadListener() {
			
			@Override
			public void downloadAfter() {
				if(handler!=null){
					Message msg=new Message();
					// obj is null for completion and "finished/total" for progress, e.g.
					// "512/2048"; the receiver tells them apart by obj.
					msg.what=position;
					msg.obj=null;
					handler.sendMessage(msg);
				}
			}
			
			@Override
			public void onDownLoadLength(long finish, long max) {
				if(handler!=null){
					Message msg=new Message();
					msg.what=position;
					msg.obj=finish+"/"+max;
					handler.sendMessage(msg);
				}
				
			}
		},bean.getName());
		
		if(b)Tools.openFile(mContext,new File(DownLoadManger.PATH+"/"+bean.getName()));
		if(bean.getUrl()!=null &&bean.getUrl().indexOf("http://")==-1 &&bean.getUrl().indexOf("https://")==-1 && !b){
			ToastUtil.showShortMsg(mContext, "下载地址不完整");
		}
		
	}
}
