/*
 * Holds one app's row data: the package name is fixed at construction, while label, icon and the
 * bypass flag are set afterwards and stay null or false until then. isAppBypass and getAppBypass
 * read the same field.
 */
package com.galroro.tesla.proxy.ui.bean;

import android.graphics.drawable.Drawable;

/**
 * One launcher app on the app bypass screen, and whether it bypasses the VPN.
 */
public class AppInfo {
  private final String packageName;
  private String label;
  private Drawable icon;
  private boolean appBypass;

  public AppInfo(String packageName) {
    this.packageName = packageName;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Drawable getIcon() {
    return icon;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public boolean isAppBypass() {
    return appBypass;
  }

  public boolean getAppBypass() {
    return appBypass;
  }

  public void setAppBypass(boolean appBypass) {
    this.appBypass = appBypass;
  }
}
