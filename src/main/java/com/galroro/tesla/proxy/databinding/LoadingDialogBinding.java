package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galroro.tesla.proxy.update.R;
import org.libpag.PAGView;

/**
 * Typed handles to the loading dialog's views. The root is a ConstraintLayout.
 */
public final class LoadingDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView loadingAnim;

  @NonNull
  public final TextView loadingText;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView loadingAnim,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingAnim = loadingAnim;
    this.loadingText = loadingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingAnim;
      PAGView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingDialogBinding((ConstraintLayout) rootView, loadingAnim, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
