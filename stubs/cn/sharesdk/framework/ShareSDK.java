/*
 * Stand-in for ShareSDK's ShareSDK: sharing is not rebuilt, there is nothing to set up.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    /** The platform of that name ("Wechat", ...). */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
