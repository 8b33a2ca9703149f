/*
 * Binds the activity_ip_location layout to one object whose fields reference its views, including
 * a WebView and a native-ad container. Both inflate methods inflate the layout and then call bind.
 * bind checks twelve required descendants one at a time, in field-name order. It builds the
 * binding only when every one is found, and otherwise it throws, naming the first id that was
 * absent.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galroro.tesla.proxy.update.R;

public final class ActivityIpLocationBinding {
  /**
   * The ConstraintLayout the binding was built on. It is reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and non-null in any constructed binding, because bind
   * refuses to build one with a gap.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppBarLayout containerToolbar;

  @NonNull
  public final AppCompatTextView ipAddress;

  @NonNull
  public final View ipBg;

  @NonNull
  public final AppCompatTextView ipTitle;

  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final View regionBg;

  @NonNull
  public final AppCompatImageView regionIcon;

  @NonNull
  public final AppCompatTextView regionName;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the single place where these references are gathered and checked.
   */
  private ActivityIpLocationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull AppBarLayout containerToolbar, @NonNull AppCompatTextView ipAddress,
      @NonNull View ipBg, @NonNull AppCompatTextView ipTitle,
      @NonNull FrameLayout nativeAdContainer, @NonNull View regionBg,
      @NonNull AppCompatImageView regionIcon, @NonNull AppCompatTextView regionName,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerToolbar = containerToolbar;
    this.ipAddress = ipAddress;
    this.ipBg = ipBg;
    this.ipTitle = ipTitle;
    this.nativeAdContainer = nativeAdContainer;
    this.regionBg = regionBg;
    this.regionIcon = regionIcon;
    this.regionName = regionName;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Returns the root to show or attach. The views held in the other fields all sit inside it.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached and has no parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityIpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater. Instead the root is added by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ip_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after an attach, the root stays in parent even though no binding is
    // returned.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout for the cast in the return. A different root type passes
   * every lookup and then fails with ClassCastException.
   */
  @NonNull
  public static ActivityIpLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each null lookup jumps past the return to the throw below. Because id is overwritten before
    // each lookup, it always holds the id that just failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      AppBarLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.ip_address;
      AppCompatTextView ipAddress = ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.ip_bg;
      View ipBg = ViewBindings.findChildViewById(rootView, id);
      if (ipBg == null) {
        break missingId;
      }

      id = R.id.ip_title;
      AppCompatTextView ipTitle = ViewBindings.findChildViewById(rootView, id);
      if (ipTitle == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.region_bg;
      View regionBg = ViewBindings.findChildViewById(rootView, id);
      if (regionBg == null) {
        break missingId;
      }

      id = R.id.region_icon;
      AppCompatImageView regionIcon = ViewBindings.findChildViewById(rootView, id);
      if (regionIcon == null) {
        break missingId;
      }

      id = R.id.region_name;
      AppCompatTextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The WebView is checked last, so its absence is reported only when all eleven earlier views
      // exist.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityIpLocationBinding((ConstraintLayout) rootView, btnBack, containerToolbar,
          ipAddress, ipBg, ipTitle, nativeAdContainer, regionBg, regionIcon, regionName, title,
          toolbar, webView);
    }
    // Resolves the failing id to its resource name so the message is readable, for example a name
    // ending in web_view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
