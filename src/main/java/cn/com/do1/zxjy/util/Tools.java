package cn.com.do1.zxjy.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.my.PersonalDataActivity;
import cn.com.do1.zxjy.ui.register.LoginActivity;

import java.io.File;

import org.json.JSONObject;

/**
 * 项目工具类
 */
public class Tools {
	/** status sent for a visitor (not logged in) */
	private static final int USER_TYPE_VISITOR = 3;
	/** status sent for a logged-in user */
	private static final int USER_TYPE_USER = 2;

	/**
	 * 请求是否成功
	 * <p>
	 * Success is the answer's "code" being "0" (as text or number). Any other code fails. The
	 * registration screens that also take "1" (a second, business outcome such as "number not on
	 * record") check the code themselves in their own parsers.
	 * </p>
	 */
	public static boolean isSuccess(JSONObject jo) {
		return jo != null && "0".equals(jo.optString("code"));
	}

	/**
	 * 是否游客（未登录）
	 */
	public static boolean isVisitor(Context context) {
		return !Constants.isLogin();
	}

	/**
	 * 用户类型，请求中的status：3 游客，2 已登录用户
	 */
	public static int getUserType(Context context) {
		return isVisitor(context) ? USER_TYPE_VISITOR : USER_TYPE_USER;
	}

	/**
	 * 打开登录界面，登录结果返回到activity的onActivityResult
	 */
	public static void skipLogin(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 推出程序，回到后台
	 * 
	 * @param isExitApp
	 *            true：程序退到后台，登录保留；false：退出登录，关闭当前界面，向打开它的界面返回RESULT_OK
	 * @param code
	 *            退出登录后打开者显示的页（返回数据的"index"）
	 */
	public static void exitAppToBackground(Activity activity, boolean isExitApp, int code) {
		if (isExitApp) {
			activity.moveTaskToBack(true);
			return;
		}
		((Constants) activity.getApplication()).logout();
		Intent data = new Intent();
		data.putExtra("index", code);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

	/**
	 * 截取字符串，超过length的部分去掉
	 */
	public static String subStr(String str, int length) {
		if (str == null || str.length() <= length) {
			return str;
		}
		return str.substring(0, length);
	}

	/**
	 * 图文内容转为WebView显示的HTML：图片不超过屏幕宽度
	 */
	public static String converImgContent(String content) {
		if (content == null) {
			return "";
		}
		return content.replaceAll("(?i)<img\\s", "<img style=\"max-width:100%;height:auto\" ");
	}

	/**
	 * 打开个人资料
	 */
	public static void OpenPersonalDataActivity(Context context, String userId) {
		Intent intent = new Intent(context, PersonalDataActivity.class);
		intent.putExtra("userid", userId);
		context.startActivity(intent);
	}

	/**
	 * 用系统中能查看该类型文件的应用打开文件
	 */
	public static void openFile(Context context, File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String type = null;
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					name.substring(dot + 1).toLowerCase());
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showShortMsg(context, "没有可以打开该文件的应用");
		}
	}
}
