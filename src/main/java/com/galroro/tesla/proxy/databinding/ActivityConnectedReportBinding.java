/*
 * Binds the views of the connected report layout. inflate builds the view tree, optionally adds it
 * to a parent, and hands it to bind. bind looks up twenty-one children by id, in the order of
 * their resource names, and stops at the first one not found, throwing with that name. When all
 * are found, it wraps them and the root view, cast to ConstraintLayout, in a holder of final
 * fields.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galroro.tesla.proxy.update.R;

public final class ActivityConnectedReportBinding
{
  /**
   * The public final fields are set once by the constructor and keep the views bind found; none is
   * null on a built instance.
   */
  public final AppCompatButton btnAddOneHour;
  public final ImageView btnBack;
  public final AppBarLayout containerToolbar;
  public final AppCompatTextView downloadCount;
  public final AppCompatImageView downloadIcon;
  public final AppCompatTextView ipAddress;
  /**
   * ipBg, regionBg and trafficBg are plain View, so whatever view class sits under those ids binds
   * without a cast.
   */
  public final View ipBg;
  public final AppCompatTextView ipTitle;
  public final AppCompatImageView mainIcon;
  public final FrameLayout nativeAdContainer;
  public final View regionBg;
  public final AppCompatImageView regionIcon;
  public final AppCompatTextView regionName;
  public final TextView title;
  public final AppCompatTextView title1;
  public final AppCompatTextView title2;
  public final Toolbar toolbar;
  public final View trafficBg;
  public final AppCompatTextView trafficTitle;
  public final AppCompatTextView uploadCount;
  public final AppCompatImageView uploadIcon;
  /**
   * This is the view bind was given, not a looked-up child, and it is reached only through
   * getRoot.
   */
  private final ConstraintLayout rootView;
  
  /**
   * The constructor is private, so instances come only from bind, which passes every lookup result
   * after checking it is not null.
   */
  private ActivityConnectedReportBinding(ConstraintLayout rootView, AppCompatButton btnAddOneHour, ImageView btnBack, AppBarLayout containerToolbar, AppCompatTextView downloadCount, AppCompatImageView downloadIcon, AppCompatTextView ipAddress, View ipBg, AppCompatTextView ipTitle, AppCompatImageView mainIcon, FrameLayout nativeAdContainer, View regionBg, AppCompatImageView regionIcon, AppCompatTextView regionName, TextView title, AppCompatTextView title1, AppCompatTextView title2, Toolbar toolbar, View trafficBg, AppCompatTextView trafficTitle, AppCompatTextView uploadCount, AppCompatImageView uploadIcon)
  {
    this.rootView = rootView;
    this.btnAddOneHour = btnAddOneHour;
    this.btnBack = btnBack;
    this.containerToolbar = containerToolbar;
    this.downloadCount = downloadCount;
    this.downloadIcon = downloadIcon;
    this.ipAddress = ipAddress;
    this.ipBg = ipBg;
    this.ipTitle = ipTitle;
    this.mainIcon = mainIcon;
    this.nativeAdContainer = nativeAdContainer;
    this.regionBg = regionBg;
    this.regionIcon = regionIcon;
    this.regionName = regionName;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.toolbar = toolbar;
    this.trafficBg = trafficBg;
    this.trafficTitle = trafficTitle;
    this.uploadCount = uploadCount;
    this.uploadIcon = uploadIcon;
  }
  
  public static ActivityConnectedReportBinding bind(View view)
  {
    // id tracks the view being looked up, for the error message when it is missing
    int id = R.id.btn_add_one_hour;
    // Each cast throws ClassCastException when the view under the id is of another class. Only a
    // null result, meaning no such id was found, leads to the exception at the end.
    AppCompatButton btnAddOneHour = (AppCompatButton)ViewBindings.findChildViewById(view, id);
    if (btnAddOneHour != null)
    {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView)ViewBindings.findChildViewById(view, id);
      if (btnBack != null)
      {
        id = R.id.container_toolbar;
        AppBarLayout containerToolbar = (AppBarLayout)ViewBindings.findChildViewById(view, id);
        if (containerToolbar != null)
        {
          id = R.id.download_count;
          AppCompatTextView downloadCount = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
          if (downloadCount != null)
          {
            id = R.id.download_icon;
            AppCompatImageView downloadIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
            if (downloadIcon != null)
            {
              id = R.id.ip_address;
              AppCompatTextView ipAddress = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
              if (ipAddress != null)
              {
                id = R.id.ip_bg;
                // No cast here: the check only asks that some view with ip_bg exists.
                View ipBg = ViewBindings.findChildViewById(view, id);
                if (ipBg != null)
                {
                  id = R.id.ip_title;
                  AppCompatTextView ipTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                  if (ipTitle != null)
                  {
                    id = R.id.main_icon;
                    AppCompatImageView mainIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                    if (mainIcon != null)
                    {
                      id = R.id.native_ad_container;
                      // native_ad_container must be a FrameLayout, or the cast throws.
                      FrameLayout nativeAdContainer = (FrameLayout)ViewBindings.findChildViewById(view, id);
                      if (nativeAdContainer != null)
                      {
                        id = R.id.region_bg;
                        View regionBg = ViewBindings.findChildViewById(view, id);
                        if (regionBg != null)
                        {
                          id = R.id.region_icon;
                          AppCompatImageView regionIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                          if (regionIcon != null)
                          {
                            id = R.id.region_name;
                            AppCompatTextView regionName = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                            if (regionName != null)
                            {
                              id = R.id.title;
                              // title is a plain TextView while title1 and title2 are
                              // AppCompatTextView. An AppCompatTextView under title still passes,
                              // since it extends TextView, but the reverse does not.
                              TextView title = (TextView)ViewBindings.findChildViewById(view, id);
                              if (title != null)
                              {
                                id = R.id.title1;
                                AppCompatTextView title1 = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                if (title1 != null)
                                {
                                  id = R.id.title2;
                                  AppCompatTextView title2 = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                  if (title2 != null)
                                  {
                                    id = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null)
                                    {
                                      id = R.id.traffic_bg;
                                      View trafficBg = ViewBindings.findChildViewById(view, id);
                                      if (trafficBg != null)
                                      {
                                        id = R.id.traffic_title;
                                        AppCompatTextView trafficTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                        if (trafficTitle != null)
                                        {
                                          id = R.id.upload_count;
                                          AppCompatTextView uploadCount = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
                                          if (uploadCount != null)
                                          {
                                            id = R.id.upload_icon;
                                            AppCompatImageView uploadIcon = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
                                            if (uploadIcon != null) {
                                              // Reached only when all twenty-one lookups
                                              // succeeded. The root cast to ConstraintLayout comes
                                              // last, so a root of another class throws
                                              // ClassCastException only after every child was
                                              // found.
                                              return new ActivityConnectedReportBinding((ConstraintLayout)view, btnAddOneHour, btnBack, containerToolbar, downloadCount, downloadIcon, ipAddress, ipBg, ipTitle, mainIcon, nativeAdContainer, regionBg, regionIcon, regionName, title, title1, title2, toolbar, trafficBg, trafficTitle, uploadCount, uploadIcon);
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first null lookup; id still holds its id, so the message names that view. If
    // title1 were missing, the message would name title1, and the lookups for title2 through
    // upload_icon would never run.
    String resourceName = view.getResources().getResourceName(id);
    String message = "Missing required view with ID: ".concat(resourceName);
    throw new NullPointerException(message);
  }
  
  public static ActivityConnectedReportBinding inflate(LayoutInflater inflater)
  {
    // Same as inflating with no parent and no attach, so the root gets no parent-made layout
    // params.
    return inflate(inflater, null, false);
  }
  
  public static ActivityConnectedReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Passing parent with attach false lets the inflater build layout params from parent without
    // adding the view; adding happens below only when asked.
    View view = inflater.inflate(R.layout.activity_connected_report, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(view);
    }
    // bind runs after the add, so a layout missing a view leaves the new view attached to parent
    // when the exception is thrown.
    return bind(view);
  }
  
  public ConstraintLayout getRoot()
  {
    // Returns the root stored by the constructor, which is the view bind was given.
    return this.rootView;
  }
}
