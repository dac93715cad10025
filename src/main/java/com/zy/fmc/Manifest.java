/*
 * Holds the custom push-message permission name as a constant inside a nested permission class.
 */
package com.zy.fmc;

/**
 * 声明权限 <uses-permission android:name="com.zy.fmc.permission.JPUSH_MESSAGE" />
 */
public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.zy.fmc.permission.JPUSH_MESSAGE";
	}
}
