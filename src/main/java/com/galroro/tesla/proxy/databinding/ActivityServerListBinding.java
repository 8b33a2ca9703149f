/*
 * Holds typed, final references to the views of the activity_server_list layout, so callers do not
 * have to look them up again. inflate turns that layout resource into a view tree, adds it to a
 * parent only when asked, and passes the root to bind. bind can also be called directly on a tree
 * inflated elsewhere. It resolves each required child by id in a fixed order, then either builds
 * the binding or throws with the name of the first id it could not find. The root must be a
 * FrameLayout, and it is exposed both by getRoot and as pageServer.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galroro.tesla.proxy.update.R;

public final class ActivityServerListBinding {
  /**
   * The inflated root. It is private and exposed through getRoot, and it is the same object as
   * pageServer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout blockingOverlay;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppBarLayout containerToolbar;

  /**
   * This view is not looked up by id: bind fills it with the root itself, so it is identical to
   * getRoot().
   */
  @NonNull
  public final FrameLayout pageServer;

  @NonNull
  public final RecyclerView serverListRv;

  @NonNull
  public final AppCompatImageView serversRefreshBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityServerListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout blockingOverlay, @NonNull ImageView btnBack,
      @NonNull AppBarLayout containerToolbar, @NonNull FrameLayout pageServer,
      @NonNull RecyclerView serverListRv, @NonNull AppCompatImageView serversRefreshBtn,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.blockingOverlay = blockingOverlay;
    this.btnBack = btnBack;
    this.containerToolbar = containerToolbar;
    this.pageServer = pageServer;
    this.serverListRv = serverListRv;
    this.serversRefreshBtn = serversRefreshBtn;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is not attached and gets no layout params generated
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies the root's layout params.
    // Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any lookup that returns null breaks out of this block to the throw below. Only a run in
    // which every view is found reaches the return inside it.
    missingId: {
      id = R.id.blockingOverlay;
      ConstraintLayout blockingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blockingOverlay == null) {
        break missingId;
      }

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

      // The root is cast here rather than searched for. A root that is not a FrameLayout fails
      // with ClassCastException, not with the missing-view error.
      FrameLayout pageServer = (FrameLayout) rootView;

      id = R.id.server_list_rv;
      RecyclerView serverListRv = ViewBindings.findChildViewById(rootView, id);
      if (serverListRv == null) {
        break missingId;
      }

      id = R.id.servers_refresh_btn;
      AppCompatImageView serversRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (serversRefreshBtn == null) {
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

      return new ActivityServerListBinding((FrameLayout) rootView, blockingOverlay, btnBack,
          containerToolbar, pageServer, serverListRv, serversRefreshBtn, title, toolbar);
    }
    // id still holds the last id tried, which is the one whose view was null, so getResourceName
    // can turn it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
