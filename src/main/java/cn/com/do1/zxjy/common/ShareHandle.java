/*
 * Lazily created singleton that prepares a ShareSDK one-key share dialog and shows it with post
 * text. The constructor schedules an INIT_SDK message 100 ms later on the UIHandler, and
 * handleMessage builds the OnekeyShare at that point. shareContent therefore relies on that
 * message having run first.
 */
package cn.com.do1.zxjy.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.do1.component.util.ArrayUtils;
import cn.com.do1.component.util.HtmlRegexpUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.util.Tools;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.do1.minaim.parent.util.EmojiUtil;
import com.mob.tools.utils.UIHandler;

public class ShareHandle implements Handler.Callback{
	/** 初始化SDK  */
	public static final int INIT_SDK = 9;
	/**
	 * Volatile so that the double-checked locking in instance sees a fully built object.
	 */
	private static volatile ShareHandle  singleton = null;  

	private OnekeyShare oks;
	private Context context;
	
	private ShareHandle(Context context){
		this.context = context;
		UIHandler.sendEmptyMessageDelayed(INIT_SDK, 100, this);
	}
	
	public static ShareHandle instance(Context context) {  
		if(singleton == null) {  
		    synchronized (ShareHandle.class) {  
		    	if(singleton == null) {  
		    		// Only the first caller's context is kept; contexts passed on later calls are
		    		// ignored.
		    		singleton = new ShareHandle(context);  
		    	}  
		    }  
		}  
		return singleton;  
	}  
	
	/**
	 * 初始化OnekeyShare
	 */
	private void initOnekeyShare(){
		// dialog初始化
		oks = new OnekeyShare();
		// Default title, text, links and venue fields; shareContent later replaces only the text
		// and the two callbacks.
		oks.setTitle(context.getString(R.string.share));
		oks.setText("分享内容");
		oks.setUrl("http://203.0.113.10:28081/app/download/download.jsp");
		oks.setComment(context.getString(R.string.share));
		oks.setSite(context.getString(R.string.app_name));
		oks.setSiteUrl("http://203.0.113.10:28081/app/download/download.jsp");
		oks.setVenueName(context.getString(R.string.app_name));
		oks.setVenueDescription("这是一个非常好的教育资源网站");
		oks.disableSSOWhenAuthorize();
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
			case INIT_SDK:{
				initOnekeyShare();
				break;
			}
		}
		// Returning false reports the message as not consumed.
		return false;
	}
	
	/**
	 * 内容分享帖子</br>
	 * 首先移除HTML代码，对emoji表情进行替换
	 */
	public void shareContent(final String content,final String[] images,PlatformActionListener listener){
		// HTML tags are stripped before emoji names are swapped, and the resulting text is reused
		// for every platform.
		final String text = EmojiUtil.nameExchangeImage(HtmlRegexpUtil.delHTMLTag(content));
		oks.setText(text);
		oks.setCallback(listener);
		//自定义分享
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
			@Override
			public void onShare(Platform platform,Platform.ShareParams paramsToShare) {
				//重写分享内容
				if("QZone".equals(platform.getName())){
					// QZone gets the text cut to 150 by Tools.subStr.
					paramsToShare.setText(Tools.subStr(text, 150));
				}
				//微信朋友圈不设置图片，只分享文字
				if(!"WechatMoments".equals(platform.getName())){
					// Every platform except WechatMoments gets all the images, plus the first one
					// as the image URL when the array isn't empty.
					paramsToShare.setImageArray(images);	
					if(!ArrayUtils.isEmpty(images)){
						paramsToShare.setImageUrl(images[0]);
					}
				}
			}
		});	
		//启动分享
		oks.show(context);
	}
}
