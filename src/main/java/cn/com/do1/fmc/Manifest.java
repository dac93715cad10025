/*
 * Holds permission name strings as constants for use in code.
 */
package cn.com.do1.fmc;

public final class Manifest { 
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String JPUSH_MESSAGE="cn.com.do1.fmc.permission.JPUSH_MESSAGE";
    }
}
