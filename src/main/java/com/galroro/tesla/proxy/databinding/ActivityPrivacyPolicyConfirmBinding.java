/*
 * Wraps the activity_privacy_policy_confirm layout: a ConstraintLayout with a back button, app
 * bar, toolbar, title text and a FrameLayout meant to host further content. inflate builds the
 * tree and calls bind, which finds the five required views in field-name order. bind constructs
 * the binding only when all five are present, and otherwise it throws with the name of the first
 * missing one.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galroro.tesla.proxy.update.R;

public final class ActivityPrivacyPolicyConfirmBinding {
  /**
   * The ConstraintLayout passed to bind, reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and non-null in any binding that exists, because bind constructs one
   * only after every lookup succeeds.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppBarLayout containerToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPrivacyPolicyConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull AppBarLayout containerToolbar,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.containerToolbar = containerToolbar;
    this.fragmentContainer = fragmentContainer;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached, with no parent to derive layout params from.
   */
  @NonNull
  public static ActivityPrivacyPolicyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The root is added manually below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy_policy_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the return throws ClassCastException once
   * all five lookups have passed.
   */
  @NonNull
  public static ActivityPrivacyPolicyConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Breaking out on a null lookup skips the return and leaves id set to the view that failed.
    // For example, with both title and toolbar absent, title's id is reported.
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

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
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

      return new ActivityPrivacyPolicyConfirmBinding((ConstraintLayout) rootView, btnBack,
          containerToolbar, fragmentContainer, title, toolbar);
    }
    // Converts the failing numeric id to its resource name for the message. The exception is a
    // NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
