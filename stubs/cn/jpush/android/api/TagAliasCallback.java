/*
 * Stand-in for the JPush SDK's TagAliasCallback, the type of the last argument of
 * JPushInterface.setTags / setAliasAndTags (the app passes null there).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
