/*
 * Sets this app's configuration fields on the shared Constants application before the parent
 * onCreate runs, then starts JPush after the parent setup finishes.
 */
package cn.com.do1.fmc.common;

import cn.com.do1.fmc.R;
import cn.com.do1.zxjy.common.Constants;
import cn.jpush.android.api.JPushInterface;

import com.do1.minaim.session.SessionManager;

/**
 * @Description: 组织专用常量定义
 */
public class FmcConstants extends Constants {

    @Override
    public void onCreate() {
        appType = "2";
        serverLocation = 1;
        SessionManager.appId = "fmc";
        defaultPlay="0";
        appName = getResources().getString(R.string.app_name);
        appId = "YOUR_APP_ID";
        orgId = "YOUR_ORG_ID";
        userType = 2;
        //是否需要UserNodeType
        needUserNodeType = true;
        showNodeContact = true;
        WXUMENG_SHARE_KEY = "YOUR_WECHAT_APP_ID";
        FRIEND_DETAIL_TYPE = 1;
        //是否显示任务菜单
        HAVE_TASK_MENU = false;
        // 配置须在父类初始化之前设置好
        super.onCreate();
        // Initialized only after super.onCreate, with this application as the context.
        JPushInterface.init(this);
    }
}
