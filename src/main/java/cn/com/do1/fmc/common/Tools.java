package cn.com.do1.fmc.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.do1.zxjy.common.Constants;

import com.zy.fmc.activity.HtmlWebViewActivity;
import com.zy.fmc.framework.UserConfigManager;
import com.zy.fmc.util.NetUtil;
import com.zy.fmc.util.PreferenceUtils;

import java.io.Serializable;

/**
 * 跳转工具
 */
public class Tools {

	/**
	 * 根据当前状态判断userConfigManager
	 * 
	 * @param context
	 *            上下文
	 * @return userConfigManager
	 */
	public static UserConfigManager getUserConfigManager(Context context) {
		// Falls back to the singleton. The application's manager is used only when the saved
		// account and password are both non-empty, the network state is not 0 and a login in this
		// process has set it. The application context must be a Constants instance, or the cast
		// throws.
		UserConfigManager userConfigManager = UserConfigManager.getInstance();
		String account = PreferenceUtils
				.getPrefString(context, "account", "");
		String pwd = PreferenceUtils.getPrefString(context, "password", "");
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)
				&& 0 != NetUtil.getNetworkState(context)
				&& null != ((Constants) context.getApplicationContext()).getUserConfigManager()) {

			userConfigManager = ((Constants) context.getApplicationContext())
					.getUserConfigManager();

		}
		return userConfigManager;
	}

	/**
	 * 查看是否能进入课程科目
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            class名
	 */
	public static void skipCourseSubject(Context context, String clazz) {
		try {
			// With neither classroom nor VIP children, this opens the COACH web page instead of
			// clazz; getUserConfigManager is evaluated again for each map.
			if (Tools.getUserConfigManager(context).getCHILDREN_CLASSROOM_MAP().size() == 0
					&& Tools.getUserConfigManager(context).getCHILDREN_VIP_MAP().size() == 0) {
				Intent intentCoach = new Intent(context,
						HtmlWebViewActivity.class);
				Bundle extras = Tools.makeBundleParams("WHAT", "COACH");
				intentCoach.putExtras(extras);
				context.startActivity(intentCoach);
			} else {
				// clazz must be a fully qualified class name; if it cannot be loaded, the stack
				// trace is printed and nothing opens.
				Intent intent = new Intent(context, Class.forName(clazz));
				context.startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查看是否能进入课程辅导
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            class名
	 */
	public static void skipClassAssist(Context context, String clazz) {
		try {
			if (Tools.getUserConfigManager(context).getCHILDREN_CLASSROOM_MAP().size() == 0) {
				Intent intentCoach = new Intent(context,
						HtmlWebViewActivity.class);
				Bundle extras = Tools.makeBundleParams("WHAT", "COURSEASSIST");
				intentCoach.putExtras(extras);
				context.startActivity(intentCoach);
			} else {
				Intent intent = new Intent(context, Class.forName(clazz));
				context.startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查看是否能进入换课
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            class名
	 */
	public static void skipExchangeClass(Context context, String clazz) {
		try {
			// The check and the page opened are the same as in skipClassAssist.
			if (Tools.getUserConfigManager(context).getCHILDREN_CLASSROOM_MAP().size() == 0) {
				Intent intentCoach = new Intent(context,
						HtmlWebViewActivity.class);
				Bundle extras = Tools.makeBundleParams("WHAT", "COURSEASSIST");
				intentCoach.putExtras(extras);
				context.startActivity(intentCoach);
			} else {
				Intent intent = new Intent(context, Class.forName(clazz));
				context.startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 查看是否能进入堂前反馈
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            class名
	 */
	public static void skipClassroomFeedback(Context context, String clazz) {
		try {
			// skipOneToOne uses this same VIP check and the same ONETONE page.
			if (Tools.getUserConfigManager(context).getCHILDREN_VIP_MAP().size() == 0) {
				Intent intentCoach = new Intent(context,
						HtmlWebViewActivity.class);
				Bundle extras = Tools.makeBundleParams("WHAT", "ONETONE");
				intentCoach.putExtras(extras);
				context.startActivity(intentCoach);
			} else {
				Intent intent = new Intent(context, Class.forName(clazz));
				context.startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 查看是否能进入1对1辅导
	 * 
	 * @param context
	 *            上下文
	 * @param clazz
	 *            class名
	 */
	public static void skipOneToOne(Context context, String clazz) {
		try {
			if (Tools.getUserConfigManager(context).getCHILDREN_VIP_MAP().size() == 0) {
				Intent intentCoach = new Intent(context,
						HtmlWebViewActivity.class);
				Bundle extras = Tools.makeBundleParams("WHAT", "ONETONE");
				intentCoach.putExtras(extras);
				context.startActivity(intentCoach);
			} else {
				Intent intent = new Intent(context, Class.forName(clazz));
				context.startActivity(intent);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建封装参数的Bundle
	 * 
	 * @param params
	 *            Serializable... params名称 和参数 交替
	 * @return 封装好的参数
	 */
	public static Bundle makeBundleParams(Serializable... params) {
		// Arguments alternate name and value, e.g. ("WHAT", "COACH") stores COACH under key WHAT.
		// A trailing name without a value is dropped, and a null in a name position throws
		// NullPointerException.
		Bundle bundle = new Bundle();
		String paramName = null;
		for (int i = 0; i < params.length; i++) {
			if (null != paramName) {
				bundle.putSerializable(paramName, params[i]);
				paramName = null;
			} else {
				paramName = params[i].toString();
			}
		}
		return bundle;
	}

}
