/*
 * Gathers the views of the congratulations dialog layout into one object, so callers reach them as
 * typed final fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and passes its root to bind, and bind can also be called directly on a root that was inflated
 * elsewhere. Bind finds five required children by id and only then creates the instance. As a
 * result, every instance holds five non-null children plus the root.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galroro.tesla.proxy.update.R;

public final class LayoutDialogCongratulationsBinding {
  /**
   * Kept private and returned by getRoot. It has the layout's top-level ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ConstraintLayout congratulationContent;

  @NonNull
  public final AppCompatImageView ivBgTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutDialogCongratulationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ConstraintLayout congratulationContent,
      @NonNull AppCompatImageView ivBgTitle, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.congratulationContent = congratulationContent;
    this.ivBgTitle = ivBgTitle;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply parent-derived layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can resolve layout params. Attachment waits for
    // the next step, so bind receives the layout's own root and never the parent. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_dialog_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCongratulationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.congratulation_content;
      ConstraintLayout congratulationContent = ViewBindings.findChildViewById(rootView, id);
      if (congratulationContent == null) {
        break missingId;
      }

      id = R.id.iv_bg_title;
      AppCompatImageView ivBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // In this layout the title view carries the id tvTitle, not tv_title.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new LayoutDialogCongratulationsBinding((ConstraintLayout) rootView, btnConfirm,
          congratulationContent, ivBgTitle, tvMessage, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form. For example, when
    // tv_message is absent, the message names tv_message rather than a number. Lookups stop at the
    // first absent view, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
