/*
 * Opens a screen for the tapped gadget, chosen by its gadgetsId string. Ids 1–5 open ParentsTools
 * screens. 13–15, 16–18 and 19–21 open in-app activities. 6–10 and 12 open FmcTools screens, but
 * only while Constants.isLogin() is true. Id 11 and any unlisted id do nothing.
 */
package cn.com.do1.zxjy.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.do1.zxjy.bean.Gadgets;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailActivity;
import cn.com.do1.zxjy.ui.mail.HeadmasterMailParentActivity;
import cn.com.do1.zxjy.ui.newInformation.NewInformationActivity;
import cn.com.do1.zxjy.ui.nowTopic.NowTopicActivity;

import java.util.List;

public class GadgetsItemClientListener implements AdapterView.OnItemClickListener {
	private Context ctx;
	private List<Gadgets> listData = null;
	private Constants mApp;

	public GadgetsItemClientListener(Context context, List<Gadgets> listData) {
		this.ctx = context;
		this.listData = listData;
		// The application object must be a Constants, or this cast throws ClassCastException.
		mApp = (Constants) context.getApplicationContext();
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
		// pos indexes listData directly, so the list must match the adapter's items in order and
		// size.
		Gadgets info = listData.get(pos);
		// The literal is the receiver of equals, so a null gadgetsId matches no branch and throws
		// nothing.
		if ("1".equals(info.getGadgetsId())) {
			ParentsTools.skipCourseSubject(ctx);
		} else if ("2".equals(info.getGadgetsId())) {
			ParentsTools.skipCheckWork(ctx);
		} else if ("3".equals(info.getGadgetsId())) {
			ParentsTools.skipCourseFeedback(ctx);
		} else if ("4".equals(info.getGadgetsId())) {
			ParentsTools.skipSession(ctx);
		} else if ("5".equals(info.getGadgetsId())) {
			ParentsTools.skipFreePhoto(ctx);
		} else if ("13".equals(info.getGadgetsId())
				|| "14".equals(info.getGadgetsId())
				|| "15".equals(info.getGadgetsId())) {
			Intent intent = new Intent(ctx, NowTopicActivity.class);
			ctx.startActivity(intent);
		} else if ("16".equals(info.getGadgetsId())
				|| "17".equals(info.getGadgetsId())
				|| "18".equals(info.getGadgetsId())) {
			
			// userType 1 gets HeadmasterMailActivity; any other value gets the parent version.
			if(Constants.userType==1){
				 
				 Intent intent = new Intent(ctx, HeadmasterMailActivity.class);
				 ctx.startActivity(intent);
			}else{
				
				 Intent intent = new Intent(ctx, HeadmasterMailParentActivity.class);
				 ctx.startActivity(intent);
			}
		} else if("21".equals(info.getGadgetsId())||
				"20".equals(info.getGadgetsId())||
				"19".equals(info.getGadgetsId())){
			Intent intent = new Intent(ctx, NewInformationActivity.class);
			ctx.startActivity(intent);
		} else if ("6".equals(info.getGadgetsId())) {
			// When not logged in, the tap does nothing.
			if (Constants.isLogin()) {
				FmcTools.skipCourseSubject(ctx);
			}
		} else if ("7".equals(info.getGadgetsId())) {
			if (Constants.isLogin()) {
				FmcTools.skipOneToOne(ctx);
			}
		} else if ("8".equals(info.getGadgetsId())) {
			if (Constants.isLogin()) {
				FmcTools.skipClassroomFeedback(ctx);
			}
		} else if ("9".equals(info.getGadgetsId())) {
			if (Constants.isLogin()) {
				FmcTools.skipClassAssist(ctx);
			}
		} else if ("10".equals(info.getGadgetsId())) {
			if (Constants.isLogin()) {
				FmcTools.skipExchangeClass(ctx);
			}
		} else if ("11".equals(info.getGadgetsId())) {
		} else if ("12".equals(info.getGadgetsId())) {
			if (Constants.isLogin()) {
				FmcTools.skipQuestion(ctx);
			}
		}
	}
}
