/*
 * Binds the connectivity test dialog layout, holding its root and fourteen required child views as
 * typed fields. Inflate builds the tree from the layout and hands the root to bind. Bind looks up
 * each child in a fixed order and returns an instance only when all are found; otherwise it throws
 * and names the first absent id. The children are a close image, a description, an animation view
 * from libpag, and three containers named testing, success and fail. The success and fail sets
 * each have their own title, description, ok button and retest button. Because bind requires all
 * of them, every one must exist in the layout at once.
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

import org.libpag.PAGView;

public final class LayoutDialogConnectivityTestBinding {
  /**
   * Returned by getRoot. The bind cast requires the layout's top-level view to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView connectivityTestDesc;

  /**
   * This view type comes from the libpag library rather than the platform or AppCompat. The lookup
   * in bind assigns to PAGView, so a view of another type at that id fails with
   * ClassCastException.
   */
  @NonNull
  public final PAGView connectivityTestingAnim;

  /**
   * The fail container. Its title, description and two buttons are bound separately below, so
   * callers can reach them without going through this group.
   */
  @NonNull
  public final ConstraintLayout failLayout;

  @NonNull
  public final AppCompatTextView failLayoutDesc;

  @NonNull
  public final AppCompatButton failLayoutOk;

  @NonNull
  public final AppCompatButton failLayoutRetest;

  @NonNull
  public final AppCompatTextView failLayoutTitle;

  /**
   * The success container, which mirrors the fail container with its own title, description, ok
   * and retest buttons.
   */
  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final AppCompatTextView successLayoutDesc;

  @NonNull
  public final AppCompatButton successLayoutOk;

  @NonNull
  public final AppCompatButton successLayoutRetest;

  @NonNull
  public final AppCompatTextView successLayoutTitle;

  /**
   * The testing container. It is bound last, so it is the final view that bind checks.
   */
  @NonNull
  public final ConstraintLayout testingLayout;

  private LayoutDialogConnectivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView connectivityTestDesc,
      @NonNull PAGView connectivityTestingAnim, @NonNull ConstraintLayout failLayout,
      @NonNull AppCompatTextView failLayoutDesc, @NonNull AppCompatButton failLayoutOk,
      @NonNull AppCompatButton failLayoutRetest, @NonNull AppCompatTextView failLayoutTitle,
      @NonNull ConstraintLayout successLayout, @NonNull AppCompatTextView successLayoutDesc,
      @NonNull AppCompatButton successLayoutOk, @NonNull AppCompatButton successLayoutRetest,
      @NonNull AppCompatTextView successLayoutTitle, @NonNull ConstraintLayout testingLayout) {
    this.rootView = rootView;
    this.close = close;
    this.connectivityTestDesc = connectivityTestDesc;
    this.connectivityTestingAnim = connectivityTestingAnim;
    this.failLayout = failLayout;
    this.failLayoutDesc = failLayoutDesc;
    this.failLayoutOk = failLayoutOk;
    this.failLayoutRetest = failLayoutRetest;
    this.failLayoutTitle = failLayoutTitle;
    this.successLayout = successLayout;
    this.successLayoutDesc = successLayoutDesc;
    this.successLayoutOk = successLayoutOk;
    this.successLayoutRetest = successLayoutRetest;
    this.successLayoutTitle = successLayoutTitle;
    this.testingLayout = testingLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogConnectivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller adds it to a window
    // or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogConnectivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root itself rather than the parent, so
    // bind always sees the layout root. When attachToParent is true, parent must be non-null,
    // because it is then used for addView.
    View root = inflater.inflate(R.layout.layout_dialog_connectivity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogConnectivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the labelled block. For example, if
      // fail_layout is missing, id still holds R.id.fail_layout when the block exits, and none of
      // the later ids are checked.
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.connectivity_test_desc;
      AppCompatTextView connectivityTestDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectivityTestDesc == null) {
        break missingId;
      }

      id = R.id.connectivity_testing_anim;
      // The typed assignment checks the class of whatever view carries this id. A plain View there
      // throws ClassCastException rather than the missing-view exception.
      PAGView connectivityTestingAnim = ViewBindings.findChildViewById(rootView, id);
      if (connectivityTestingAnim == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      ConstraintLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.fail_layout_desc;
      AppCompatTextView failLayoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (failLayoutDesc == null) {
        break missingId;
      }

      id = R.id.fail_layout_ok;
      AppCompatButton failLayoutOk = ViewBindings.findChildViewById(rootView, id);
      if (failLayoutOk == null) {
        break missingId;
      }

      id = R.id.fail_layout_retest;
      AppCompatButton failLayoutRetest = ViewBindings.findChildViewById(rootView, id);
      if (failLayoutRetest == null) {
        break missingId;
      }

      id = R.id.fail_layout_title;
      AppCompatTextView failLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (failLayoutTitle == null) {
        break missingId;
      }

      id = R.id.success_layout;
      ConstraintLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.success_layout_desc;
      AppCompatTextView successLayoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (successLayoutDesc == null) {
        break missingId;
      }

      id = R.id.success_layout_ok;
      AppCompatButton successLayoutOk = ViewBindings.findChildViewById(rootView, id);
      if (successLayoutOk == null) {
        break missingId;
      }

      id = R.id.success_layout_retest;
      AppCompatButton successLayoutRetest = ViewBindings.findChildViewById(rootView, id);
      if (successLayoutRetest == null) {
        break missingId;
      }

      id = R.id.success_layout_title;
      AppCompatTextView successLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (successLayoutTitle == null) {
        break missingId;
      }

      id = R.id.testing_layout;
      ConstraintLayout testingLayout = ViewBindings.findChildViewById(rootView, id);
      if (testingLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new LayoutDialogConnectivityTestBinding((ConstraintLayout) rootView, close,
          connectivityTestDesc, connectivityTestingAnim, failLayout, failLayoutDesc, failLayoutOk,
          failLayoutRetest, failLayoutTitle, successLayout, successLayoutDesc, successLayoutOk,
          successLayoutRetest, successLayoutTitle, testingLayout);
    }
    // The id left over from the failed lookup becomes a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
