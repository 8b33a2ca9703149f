/*
 * Binds the seventeen required child views of the fragment_home_connected layout to final fields.
 * Among them are a libpag animation view, upload and download count, icon and unit views, and a
 * FrameLayout for native ads. inflate creates the tree under an optional parent and passes the
 * root to bind, which resolves the children in a fixed order. bind returns a binding only when
 * every child is present; otherwise it throws, naming the first missing id.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galroro.tesla.proxy.update.R;

import org.libpag.PAGView;

public final class FragmentHomeConnectedBinding {
  /**
   * The ConstraintLayout root returned by getRoot. Unlike the children, it is never looked up,
   * only cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, like fixNetwork, so the lookup accepts any view class for this id and
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View addOneHour;

  /**
   * Its type comes from the libpag library, so this binding depends on that library both at
   * compile time and at run time.
   */
  @NonNull
  public final PAGView connectStatueAnimView;

  @NonNull
  public final AppCompatImageView connectedStatueImage;

  @NonNull
  public final AppCompatImageView connectedStatueTag;

  @NonNull
  public final AppCompatTextView connectedStatueText;

  @NonNull
  public final AppCompatTextView disconnectButton;

  @NonNull
  public final AppCompatTextView downloadCount;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatTextView downloadUnit;

  @NonNull
  public final View fixNetwork;

  @NonNull
  public final AppCompatImageView fixNetworkImage;

  @NonNull
  public final AppCompatTextView fixNetworkText;

  /**
   * Only located here; nothing in the binding puts content into it.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final AppCompatTextView remainTime;

  @NonNull
  public final AppCompatTextView uploadCount;

  @NonNull
  public final AppCompatImageView uploadIcon;

  @NonNull
  public final AppCompatTextView uploadUnit;

  /**
   * Private, because bind is the only way in and it passes only non-null lookup results.
   */
  private FragmentHomeConnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addOneHour, @NonNull PAGView connectStatueAnimView,
      @NonNull AppCompatImageView connectedStatueImage,
      @NonNull AppCompatImageView connectedStatueTag,
      @NonNull AppCompatTextView connectedStatueText,
      @NonNull AppCompatTextView disconnectButton, @NonNull AppCompatTextView downloadCount,
      @NonNull AppCompatImageView downloadIcon, @NonNull AppCompatTextView downloadUnit,
      @NonNull View fixNetwork, @NonNull AppCompatImageView fixNetworkImage,
      @NonNull AppCompatTextView fixNetworkText, @NonNull FrameLayout nativeAdContainer,
      @NonNull AppCompatTextView remainTime, @NonNull AppCompatTextView uploadCount,
      @NonNull AppCompatImageView uploadIcon, @NonNull AppCompatTextView uploadUnit) {
    this.rootView = rootView;
    this.addOneHour = addOneHour;
    this.connectStatueAnimView = connectStatueAnimView;
    this.connectedStatueImage = connectedStatueImage;
    this.connectedStatueTag = connectedStatueTag;
    this.connectedStatueText = connectedStatueText;
    this.disconnectButton = disconnectButton;
    this.downloadCount = downloadCount;
    this.downloadIcon = downloadIcon;
    this.downloadUnit = downloadUnit;
    this.fixNetwork = fixNetwork;
    this.fixNetworkImage = fixNetworkImage;
    this.fixNetworkText = fixNetworkText;
    this.nativeAdContainer = nativeAdContainer;
    this.remainTime = remainTime;
    this.uploadCount = uploadCount;
    this.uploadIcon = uploadIcon;
    this.uploadUnit = uploadUnit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, so callers always state the parent and whether to attach.
   * Attaching with a null parent fails at addView.
   */
  @NonNull
  public static FragmentHomeConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind runs on the layout root itself. With true,
    // LayoutInflater would return the parent instead, and the lookups and root cast would target
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_home_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeConnectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if both download_icon and
    // upload_unit are absent, the break happens at download_icon and upload_unit is never
    // searched.
    missingId: {
      id = R.id.add_one_hour;
      // findChildViewById returns null when the root has no descendant with this id, and that null
      // is what triggers the break.
      View addOneHour = ViewBindings.findChildViewById(rootView, id);
      if (addOneHour == null) {
        break missingId;
      }

      id = R.id.connect_statue_anim_view;
      PAGView connectStatueAnimView = ViewBindings.findChildViewById(rootView, id);
      if (connectStatueAnimView == null) {
        break missingId;
      }

      id = R.id.connected_statue_image;
      AppCompatImageView connectedStatueImage = ViewBindings.findChildViewById(rootView, id);
      if (connectedStatueImage == null) {
        break missingId;
      }

      id = R.id.connected_statue_tag;
      AppCompatImageView connectedStatueTag = ViewBindings.findChildViewById(rootView, id);
      if (connectedStatueTag == null) {
        break missingId;
      }

      id = R.id.connected_statue_text;
      AppCompatTextView connectedStatueText = ViewBindings.findChildViewById(rootView, id);
      if (connectedStatueText == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      AppCompatTextView disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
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

      id = R.id.download_unit;
      AppCompatTextView downloadUnit = ViewBindings.findChildViewById(rootView, id);
      if (downloadUnit == null) {
        break missingId;
      }

      id = R.id.fix_network;
      View fixNetwork = ViewBindings.findChildViewById(rootView, id);
      if (fixNetwork == null) {
        break missingId;
      }

      id = R.id.fix_network_image;
      AppCompatImageView fixNetworkImage = ViewBindings.findChildViewById(rootView, id);
      if (fixNetworkImage == null) {
        break missingId;
      }

      id = R.id.fix_network_text;
      AppCompatTextView fixNetworkText = ViewBindings.findChildViewById(rootView, id);
      if (fixNetworkText == null) {
        break missingId;
      }

      id = R.id.native_ad_container;
      // If the view with this id is not a FrameLayout, the implicit cast of the generic result
      // throws ClassCastException instead of the missing-view error.
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.remain_time;
      AppCompatTextView remainTime = ViewBindings.findChildViewById(rootView, id);
      if (remainTime == null) {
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

      id = R.id.upload_unit;
      AppCompatTextView uploadUnit = ViewBindings.findChildViewById(rootView, id);
      if (uploadUnit == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The argument order must match the
      // constructor's parameters exactly: many neighbours share a type, so a swap would still
      // compile and bind the wrong view.
      return new FragmentHomeConnectedBinding((ConstraintLayout) rootView, addOneHour,
          connectStatueAnimView, connectedStatueImage, connectedStatueTag, connectedStatueText,
          disconnectButton, downloadCount, downloadIcon, downloadUnit, fixNetwork, fixNetworkImage,
          fixNetworkText, nativeAdContainer, remainTime, uploadCount, uploadIcon, uploadUnit);
    }
    // id is the one whose lookup returned null, so the message carries its resource name. For
    // example, it names remain_time when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
