/*
 * Holds the name of the app's custom JPush message permission as a constant.
 */
package com.dorraren;

public final class Manifest {
  public static final class permission {
    /**
     * 某一类权限的名字＊ 自定义权限名字
     */
    public static final String JPUSH_MESSAGE="com.dorraren.permission.JPUSH_MESSAGE";
  }
}
