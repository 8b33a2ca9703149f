/*
 * Binds the legal-notices dialog layout. Its set of five children matches the congratulations
 * dialog's, except that the title id here is tv_title. The inflate overloads create the tree and
 * pass the root to bind, which finds each child in a fixed order. The binding is returned only
 * when all five are present, and it also keeps the root. The first absent child stops the search
 * and is reported in a NullPointerException.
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

public final class LayoutDialogLegalNoticesBinding {
  /**
   * Private, reached only through getRoot. Bind assigns it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Found under congratulation_content, the same id the congratulations and disconnected-tip
   * layouts use for their content container.
   */
  @NonNull
  public final ConstraintLayout congratulationContent;

  @NonNull
  public final AppCompatImageView ivBgTitle;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutDialogLegalNoticesBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutDialogLegalNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLegalNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater returns the layout root itself. addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_legal_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLegalNoticesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The id is assigned before each lookup. A missing btn_confirm exits at once, leaving this
      // id for the message.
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

      // The title here uses the id tv_title.
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after five successful lookups. A root of another type throws ClassCastException
      // here.
      return new LayoutDialogLegalNoticesBinding((ConstraintLayout) rootView, btnConfirm,
          congratulationContent, ivBgTitle, tvMessage, tvTitle);
    }
    // Turns the stored id into package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
