/*
 * Binds the views of the bypass settings layout. inflate builds the view tree and hands it to
 * bind, which looks up six required children by id in a fixed order. bind either returns an object
 * holding them or throws, naming the first id not found.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galroro.tesla.proxy.update.R;

public final class ActivityAppBypassSettingsBinding
{
  public final RecyclerView appInfoRecyclerView;
  public final ConstraintLayout blockingOverlay;
  public final ImageView btnBack;
  public final AppBarLayout containerToolbar;
  /**
   * Same object as pageServer, because bind passes the root view into both.
   */
  private final FrameLayout rootView;
  public final FrameLayout pageServer;
  public final TextView title;
  public final Toolbar toolbar;
  
  private ActivityAppBypassSettingsBinding(FrameLayout rootView, RecyclerView appInfoRecyclerView, ConstraintLayout blockingOverlay, ImageView btnBack, AppBarLayout containerToolbar, FrameLayout pageServer, TextView title, Toolbar toolbar)
  {
    this.rootView = rootView;
    this.appInfoRecyclerView = appInfoRecyclerView;
    this.blockingOverlay = blockingOverlay;
    this.btnBack = btnBack;
    this.containerToolbar = containerToolbar;
    this.pageServer = pageServer;
    this.title = title;
    this.toolbar = toolbar;
  }
  
  public static ActivityAppBypassSettingsBinding bind(View view)
  {
    // id tracks the view being looked up, for the error message when it is missing
    int id = R.id.appInfoRecyclerView;
    // A wrong widget class at an id throws ClassCastException from the cast; only a null result
    // reaches the missing-view path below.
    RecyclerView appInfoRecyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
    if (appInfoRecyclerView != null)
    {
      id = R.id.blockingOverlay;
      ConstraintLayout blockingOverlay = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
      if (blockingOverlay != null)
      {
        id = R.id.btn_back;
        ImageView btnBack = (ImageView)ViewBindings.findChildViewById(view, id);
        if (btnBack != null)
        {
          id = R.id.container_toolbar;
          AppBarLayout containerToolbar = (AppBarLayout)ViewBindings.findChildViewById(view, id);
          if (containerToolbar != null)
          {
            // The root is cast rather than looked up, so a root that is not a FrameLayout throws
            // ClassCastException here.
            FrameLayout pageServer = (FrameLayout)view;
            id = R.id.title;
            TextView title = (TextView)ViewBindings.findChildViewById(view, id);
            if (title != null)
            {
              id = R.id.toolbar;
              Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
              if (toolbar != null) {
                return new ActivityAppBypassSettingsBinding(pageServer, appInfoRecyclerView, blockingOverlay, btnBack, containerToolbar, pageServer, title, toolbar);
              }
            }
          }
        }
      }
    }
    // Reached only on a null lookup. id still holds that lookup's id, so if btn_back is absent the
    // message names it, and container_toolbar, title and toolbar are never searched.
    String resourceName = view.getResources().getResourceName(id);
    String message = "Missing required view with ID: ".concat(resourceName);
    throw new NullPointerException(message);
  }
  
  public static ActivityAppBypassSettingsBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }
  
  public static ActivityAppBypassSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // The parent is passed with attach false so it can supply layout params, and adding is done
    // below. A true flag with a null parent throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.activity_app_bypass_settings, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    // bind runs after the add, so a missing view throws with the view already in parent.
    return bind(view);
  }
  
  public FrameLayout getRoot()
  {
    return this.rootView;
  }
}
