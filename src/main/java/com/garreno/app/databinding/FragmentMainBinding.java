/*
 * Binds fragment_main, whose CoordinatorLayout root carries a custom bottom navigation bar and its
 * shadow view. inflate builds the tree, and bind checks for bottom_nav and then bottom_nav_shadow,
 * throwing with the resource name of the first one missing. The constructor is public, so other
 * code may also assemble an instance from views it already holds.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.app.utils.views.CustomBottomNavigation;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View bottomNavShadow;

  @NonNull
  public final CustomBottomNavigation bottomNav;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nothing here checks the arguments, so rootView and coordinator may be given as different
   * views, unlike in bind.
   */
  public FragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull View bottomNavShadow, @NonNull CustomBottomNavigation bottomNav, @NonNull CoordinatorLayout coordinator) {
    this.rootView = rootView;
    this.bottomNavShadow = bottomNavShadow;
    this.bottomNav = bottomNav;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      CustomBottomNavigation bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.bottom_nav_shadow;
      View bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavShadow == null) {
        break missingId;
      }

      // The root is passed twice, so coordinator and getRoot() return the same CoordinatorLayout;
      // a root of any other type fails this cast with ClassCastException.
      return new FragmentMainBinding((CoordinatorLayout) rootView, bottomNavShadow, bottomNav, (CoordinatorLayout) rootView);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
