/*
 * Stand-in for ShareSDK's Platform: a share target known by its name ("Wechat", "QZone",
 * "WechatMoments", ...), with the ShareParams that a share sends to it. Signing in with the
 * platform is not rebuilt either: showUser reports a fixed test identity to the listener, as the
 * real sign-in reports the user's.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    /** The action code ShareSDK reports for a user's sign-in and profile (showUser). */
    public static final int ACTION_USER_INFOR = 8;

    /** The WeChat id (openid) of the test identity that every sign-in reports. */
    public static final String TEST_OPENID = "oTEST_wx_0001";

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in (account null: the user of the device) and reports the user's profile. */
    public void showUser(String account) {
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("openid", TEST_OPENID);
        res.put("nickname", "微信测试用户");
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** What a share sends: its text and images. */
    public static class ShareParams {
        private String text;
        private String[] imageArray;
        private String imageUrl;

        public void setText(String text) {
            this.text = text;
        }

        public void setImageArray(String[] imageArray) {
            this.imageArray = imageArray;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
