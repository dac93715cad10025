package cn.com.do1.fmc;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
