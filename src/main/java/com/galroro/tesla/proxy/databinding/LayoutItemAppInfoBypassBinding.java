/*
 * Binds a layout whose root is a LinearLayout holding an icon, a name, a toggle and a divider.
 * Only bind is provided, so the caller must inflate the layout and pass its root. Bind checks the
 * four ids in order, throws naming the first missing one, and otherwise casts the root and builds
 * the binding.
 */
package com.galroro.tesla.proxy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.galroro.tesla.proxy.update.R;

public final class LayoutItemAppInfoBypassBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * A ToggleButton, so its on or off state is stored on the view itself.
   */
  @NonNull
  public final ToggleButton bypassBtn;

  /**
   * Typed as a plain View, so any view class at that id passes the lookup.
   */
  @NonNull
  public final View itemDivider;

  private LayoutItemAppInfoBypassBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull ToggleButton bypassBtn,
      @NonNull View itemDivider) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.bypassBtn = bypassBtn;
    this.itemDivider = itemDivider;
  }

  @NonNull
  public static LayoutItemAppInfoBypassBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if appName is absent, id holds R.id.appName
      // and the later ids are skipped.
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bypassBtn;
      ToggleButton bypassBtn = ViewBindings.findChildViewById(rootView, id);
      if (bypassBtn == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // succeed.
      return new LayoutItemAppInfoBypassBinding((LinearLayout) rootView, appIcon, appName,
          bypassBtn, itemDivider);
    }
    // Converts the id from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
