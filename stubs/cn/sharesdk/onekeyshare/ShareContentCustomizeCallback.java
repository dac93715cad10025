/*
 * Stand-in for ShareSDK's OnekeyShare ShareContentCustomizeCallback: lets the app change what
 * is shared to a given platform just before the share.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
