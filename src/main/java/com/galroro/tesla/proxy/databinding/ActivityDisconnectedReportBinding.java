/*
 * Holds typed references to the views of the activity_disconnected_report layout, so callers read
 * fields instead of looking views up by id. Both inflate overloads create the layout and pass its
 * root to bind. bind can also be called alone on a view tree that already exists. bind finds
 * sixteen required descendants in a fixed order and hands them, with the root, to the private
 * constructor. Every field is assigned once and never changes, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityDisconnectedReportBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is found beneath the root in bind and is non-null once a binding
   * exists, so callers can use these fields without null checks.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppBarLayout containerToolbar;

  @NonNull
  public final AppCompatTextView downloadCount;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatImageView mainIcon;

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
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView trafficTitle;

  @NonNull
  public final AppCompatTextView uploadCount;

  @NonNull
  public final AppCompatImageView uploadIcon;

  /**
   * Only bind calls this constructor, so an instance exists only after every required view was
   * found.
   */
  private ActivityDisconnectedReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppBarLayout containerToolbar,
      @NonNull AppCompatTextView downloadCount, @NonNull AppCompatImageView downloadIcon,
      @NonNull AppCompatImageView mainIcon, @NonNull FrameLayout nativeAdContainer,
      @NonNull View regionBg, @NonNull AppCompatImageView regionIcon,
      @NonNull AppCompatTextView regionName, @NonNull TextView title,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView trafficTitle,
      @NonNull AppCompatTextView uploadCount, @NonNull AppCompatImageView uploadIcon) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerToolbar = containerToolbar;
    this.downloadCount = downloadCount;
    this.downloadIcon = downloadIcon;
    this.mainIcon = mainIcon;
    this.nativeAdContainer = nativeAdContainer;
    this.regionBg = regionBg;
    this.regionIcon = regionIcon;
    this.regionName = regionName;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.toolbar = toolbar;
    this.trafficTitle = trafficTitle;
    this.uploadCount = uploadCount;
    this.uploadIcon = uploadIcon;
  }

  /**
   * Returns the top of the layout tree. Every other field is a descendant of this view.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to size layout params against, and the returned
   * root is left detached.
   */
  @NonNull
  public static ActivityDisconnectedReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisconnectedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here whatever attachToParent is, then adds the view itself below. Giving the
    // parent still lets the inflater build layout params that suit it. When attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_disconnected_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids. The root must be a ConstraintLayout, or
   * the cast at the end throws ClassCastException, and that happens only after all lookups pass.
   */
  @NonNull
  public static ActivityDisconnectedReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this block, which skips the return and reaches the throw with
    // id still holding the failing id. Lookups run in field-name order. For example, if both title
    // and toolbar were absent, the message would name title, because title is checked first.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      AppBarLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.download_count;
      AppCompatTextView downloadCount = ViewBindings.findChildViewById(rootView, id);
      if (downloadCount == null) {
        break missingId;
      }

      id = R.id.download_icon;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.main_icon;
      AppCompatImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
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

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.traffic_title;
      AppCompatTextView trafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficTitle == null) {
        break missingId;
      }

      id = R.id.upload_count;
      AppCompatTextView uploadCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadCount == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      AppCompatImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityDisconnectedReportBinding((ConstraintLayout) rootView, btnBack,
          containerToolbar, downloadCount, downloadIcon, mainIcon, nativeAdContainer, regionBg,
          regionIcon, regionName, title, title1, title2, toolbar, trafficTitle, uploadCount,
          uploadIcon);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException even though nothing was dereferenced, so code
    // that catches it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
