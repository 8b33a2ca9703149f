/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed fields for its navigation
 * view, fragment container, toolbar and several icon, text and layout views. inflate creates the
 * tree and defers to bind. bind takes the root itself as the drawer and then looks up thirteen
 * required descendants. If a lookup returns null, it stops and throws with that view's resource
 * name. All references are final, so a binding matches exactly one view tree.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.galroro.tesla.proxy.update.R;

public final class ActivityMainBinding {
  /**
   * Holds the same object as drawerLayout. getRoot returns it typed as DrawerLayout, so callers
   * can open or close the drawer without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This field is the root, not a looked-up child. findChildViewById only searches beneath the
   * root, so the root could not be found that way.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Each remaining public field is found under the root in bind and is never null in a constructed
   * binding.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout location;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final AppCompatImageView regionArrow;

  @NonNull
  public final AppCompatImageView regionImage;

  @NonNull
  public final AppCompatTextView regionText;

  @NonNull
  public final ConstraintLayout serverInter;

  @NonNull
  public final CardView signal;

  @NonNull
  public final AppCompatImageView slideIcon;

  @NonNull
  public final ConstraintLayout testing;

  @NonNull
  public final AppCompatImageView testingIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so every binding passes through the checks in bind first.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout location,
      @NonNull AppCompatImageView locationIcon, @NonNull NavigationView navView,
      @NonNull AppCompatImageView regionArrow, @NonNull AppCompatImageView regionImage,
      @NonNull AppCompatTextView regionText, @NonNull ConstraintLayout serverInter,
      @NonNull CardView signal, @NonNull AppCompatImageView slideIcon,
      @NonNull ConstraintLayout testing, @NonNull AppCompatImageView testingIcon,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.location = location;
    this.locationIcon = locationIcon;
    this.navView = navView;
    this.regionArrow = regionArrow;
    this.regionImage = regionImage;
    this.regionText = regionText;
    this.serverInter = serverInter;
    this.signal = signal;
    this.slideIcon = slideIcon;
    this.testing = testing;
    this.testingIcon = testingIcon;
    this.toolbar = toolbar;
  }

  /**
   * Returns the DrawerLayout at the top of the tree. This is the same instance as the drawerLayout
   * field.
   */
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and carries no parent-based layout
   * params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and then attaches by hand, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A NullPointerException from bind here leaves the root already added to parent if
    // attachToParent was true.
    return bind(root);
  }

  /**
   * The root must be a DrawerLayout. Unlike the other layouts, the cast happens before any lookup,
   * so a wrong root type fails at once with ClassCastException instead of reporting a missing
   * view.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block and skips the return. Control then reaches the throw,
    // where id still names the view that was not found.
    missingId: {
      // Cast first so the drawer reference is ready before the child lookups. The return casts the
      // same object again.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      // Lookups run in field-name order. For example, if both signal and toolbar were missing,
      // signal would be reported, because it is checked first.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.location;
      ConstraintLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_icon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.region_arrow;
      AppCompatImageView regionArrow = ViewBindings.findChildViewById(rootView, id);
      if (regionArrow == null) {
        break missingId;
      }

      id = R.id.region_image;
      AppCompatImageView regionImage = ViewBindings.findChildViewById(rootView, id);
      if (regionImage == null) {
        break missingId;
      }

      id = R.id.region_text;
      AppCompatTextView regionText = ViewBindings.findChildViewById(rootView, id);
      if (regionText == null) {
        break missingId;
      }

      id = R.id.server_inter;
      ConstraintLayout serverInter = ViewBindings.findChildViewById(rootView, id);
      if (serverInter == null) {
        break missingId;
      }

      id = R.id.signal;
      CardView signal = ViewBindings.findChildViewById(rootView, id);
      if (signal == null) {
        break missingId;
      }

      id = R.id.slide_icon;
      AppCompatImageView slideIcon = ViewBindings.findChildViewById(rootView, id);
      if (slideIcon == null) {
        break missingId;
      }

      id = R.id.testing;
      ConstraintLayout testing = ViewBindings.findChildViewById(rootView, id);
      if (testing == null) {
        break missingId;
      }

      id = R.id.testing_icon;
      AppCompatImageView testingIcon = ViewBindings.findChildViewById(rootView, id);
      if (testingIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. The root is passed twice,
      // once as the private root and once as drawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, fragmentContainer,
          location, locationIcon, navView, regionArrow, regionImage, regionText, serverInter,
          signal, slideIcon, testing, testingIcon, toolbar);
    }
    // Looks up the full resource name of the failing id so the exception message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
