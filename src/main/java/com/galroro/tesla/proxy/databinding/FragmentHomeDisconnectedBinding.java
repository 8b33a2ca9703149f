/*
 * Binds the nineteen required child views of the fragment_home_disconnected layout to final
 * fields. These include a GradientHollowButtonView, two ConstraintLayout Group helpers, a
 * CircularProgressIndicator, a libpag animation view, traffic views and a FrameLayout for native
 * ads. inflate builds the tree from that resource, adds it to a parent only on request, and passes
 * the root to bind. bind resolves the children one at a time in a fixed order. The binding exists
 * only when all of them are found; otherwise bind throws, naming the first id with no view.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galroro.tesla.proxy.ui.view.GradientHollowButtonView;
import com.galroro.tesla.proxy.update.R;

import org.libpag.PAGView;

public final class FragmentHomeDisconnectedBinding {
  /**
   * The root, cast from the inflated view. getRoot returns it, and it is not one of the nineteen
   * lookups.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view class; the binding only locates it and calls nothing on it.
   */
  @NonNull
  public final GradientHollowButtonView connectButton;

  /**
   * Typed as plain View, like connectingButtonImage, so any view class with this id is accepted.
   */
  @NonNull
  public final View connectButtonImage;

  @NonNull
  public final AppCompatTextView connectButtonText;

  @NonNull
  public final PAGView connectStatueAnimView;

  /**
   * A ConstraintLayout Group is itself a view in the hierarchy, which is why findChildViewById can
   * return it. Setting its visibility applies to the views it references.
   */
  @NonNull
  public final Group connectingButtonGroup;

  @NonNull
  public final View connectingButtonImage;

  /**
   * Looked up like every other child, so a layout without it fails bind even if the connecting
   * state is never shown.
   */
  @NonNull
  public final CircularProgressIndicator connectingButtonProgress;

  @NonNull
  public final AppCompatTextView connectingButtonText;

  @NonNull
  public final Group disconnectedButtonGroup;

  @NonNull
  public final AppCompatImageView disconnectedStatueImage;

  @NonNull
  public final AppCompatImageView disconnectedStatueTag;

  @NonNull
  public final AppCompatTextView disconnectedStatueText;

  @NonNull
  public final AppCompatTextView downloadCount;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final AppCompatTextView downloadUnit;

  /**
   * Only located here; nothing in the binding adds content to it.
   */
  @NonNull
  public final FrameLayout nativeAdContainer;

  @NonNull
  public final AppCompatTextView uploadCount;

  @NonNull
  public final AppCompatImageView uploadIcon;

  @NonNull
  public final AppCompatTextView uploadUnit;

  /**
   * Private: instances come only from bind after every lookup has succeeded, so each field is
   * non-null.
   */
  private FragmentHomeDisconnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull GradientHollowButtonView connectButton, @NonNull View connectButtonImage,
      @NonNull AppCompatTextView connectButtonText, @NonNull PAGView connectStatueAnimView,
      @NonNull Group connectingButtonGroup, @NonNull View connectingButtonImage,
      @NonNull CircularProgressIndicator connectingButtonProgress,
      @NonNull AppCompatTextView connectingButtonText, @NonNull Group disconnectedButtonGroup,
      @NonNull AppCompatImageView disconnectedStatueImage,
      @NonNull AppCompatImageView disconnectedStatueTag,
      @NonNull AppCompatTextView disconnectedStatueText,
      @NonNull AppCompatTextView downloadCount, @NonNull AppCompatImageView downloadIcon,
      @NonNull AppCompatTextView downloadUnit, @NonNull FrameLayout nativeAdContainer,
      @NonNull AppCompatTextView uploadCount, @NonNull AppCompatImageView uploadIcon,
      @NonNull AppCompatTextView uploadUnit) {
    this.rootView = rootView;
    this.connectButton = connectButton;
    this.connectButtonImage = connectButtonImage;
    this.connectButtonText = connectButtonText;
    this.connectStatueAnimView = connectStatueAnimView;
    this.connectingButtonGroup = connectingButtonGroup;
    this.connectingButtonImage = connectingButtonImage;
    this.connectingButtonProgress = connectingButtonProgress;
    this.connectingButtonText = connectingButtonText;
    this.disconnectedButtonGroup = disconnectedButtonGroup;
    this.disconnectedStatueImage = disconnectedStatueImage;
    this.disconnectedStatueTag = disconnectedStatueTag;
    this.disconnectedStatueText = disconnectedStatueText;
    this.downloadCount = downloadCount;
    this.downloadIcon = downloadIcon;
    this.downloadUnit = downloadUnit;
    this.nativeAdContainer = nativeAdContainer;
    this.uploadCount = uploadCount;
    this.uploadIcon = uploadIcon;
    this.uploadUnit = uploadUnit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. With true,
    // LayoutInflater returns the parent, so bind would search the wrong tree and fail the root
    // cast.
    View root = inflater.inflate(R.layout.fragment_home_disconnected, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDisconnectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out here. For example, a layout lacking both
    // connecting_button_group and upload_icon stops at connecting_button_group, the earlier
    // lookup, and that id is the one reported.
    missingId: {
      id = R.id.connect_button;
      // The generic result is cast to GradientHollowButtonView on assignment, so a plain view with
      // this id throws ClassCastException before the null check is reached.
      GradientHollowButtonView connectButton = ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.connect_button_image;
      View connectButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (connectButtonImage == null) {
        break missingId;
      }

      id = R.id.connect_button_text;
      AppCompatTextView connectButtonText = ViewBindings.findChildViewById(rootView, id);
      if (connectButtonText == null) {
        break missingId;
      }

      id = R.id.connect_statue_anim_view;
      PAGView connectStatueAnimView = ViewBindings.findChildViewById(rootView, id);
      if (connectStatueAnimView == null) {
        break missingId;
      }

      id = R.id.connecting_button_group;
      // The Group is found like any other view because it is a View subclass. The ids it
      // references are not checked here.
      Group connectingButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectingButtonGroup == null) {
        break missingId;
      }

      id = R.id.connecting_button_image;
      View connectingButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (connectingButtonImage == null) {
        break missingId;
      }

      id = R.id.connecting_button_progress;
      CircularProgressIndicator connectingButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectingButtonProgress == null) {
        break missingId;
      }

      id = R.id.connecting_button_text;
      AppCompatTextView connectingButtonText = ViewBindings.findChildViewById(rootView, id);
      if (connectingButtonText == null) {
        break missingId;
      }

      id = R.id.disconnected_button_group;
      Group disconnectedButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedButtonGroup == null) {
        break missingId;
      }

      id = R.id.disconnected_statue_image;
      AppCompatImageView disconnectedStatueImage = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedStatueImage == null) {
        break missingId;
      }

      id = R.id.disconnected_statue_tag;
      AppCompatImageView disconnectedStatueTag = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedStatueTag == null) {
        break missingId;
      }

      id = R.id.disconnected_statue_text;
      AppCompatTextView disconnectedStatueText = ViewBindings.findChildViewById(rootView, id);
      if (disconnectedStatueText == null) {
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

      id = R.id.native_ad_container;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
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

      // Several arguments share a type, so their order must follow the constructor's parameters
      // exactly. A swap would compile and silently bind the wrong view.
      return new FragmentHomeDisconnectedBinding((ConstraintLayout) rootView, connectButton,
          connectButtonImage, connectButtonText, connectStatueAnimView, connectingButtonGroup,
          connectingButtonImage, connectingButtonProgress, connectingButtonText,
          disconnectedButtonGroup, disconnectedStatueImage, disconnectedStatueTag,
          disconnectedStatueText, downloadCount, downloadIcon, downloadUnit, nativeAdContainer,
          uploadCount, uploadIcon, uploadUnit);
    }
    // getResourceName turns the last id tried into its full resource name for the message. For
    // example, a missing upload_unit is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // inflate propagates this too, after inflation but before any binding exists. With
    // attachToParent true, the view has already been added to the parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
