/*
 * Binds fragment_select_post_type, a CoordinatorLayout with a LinearLayout panel, three
 * ConstraintLayout sections and an app bar include. inflate builds the tree, and bind checks the
 * panel, the three sections and then app_bar, wrapping that include in an AppBarToolbarBinding
 * last. The first absent id is reported in a NullPointerException. The public constructor lets
 * other code build an instance from views it already has.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentSelectPostTypeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout panelView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppBarToolbarBinding countHolder;

  /**
   * countHolder comes second in the parameters but is assigned last. The three ConstraintLayout
   * parameters share a type, so their order alone decides which becomes top, middle or bottom.
   */
  public FragmentSelectPostTypeBinding(@NonNull CoordinatorLayout rootLayout, @NonNull AppBarToolbarBinding countHolder, @NonNull LinearLayout panelView, @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout) {
    this.rootLayout = rootLayout;
    this.panelView = panelView;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.countHolder = countHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSelectPostTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPostTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_select_post_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPostTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids use a post_type_ prefix that the fields drop, for example post_type_top fills
      // topLayout.
      id = R.id.post_type_panel;
      LinearLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.post_type_top;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.post_type_middle;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.post_type_bottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The app_bar id fills the countHolder field, and a layout lacking app_bar fails only after
      // the four other views were found.
      id = R.id.app_bar;
      View countHolderView = ViewBindings.findChildViewById(rootView, id);
      if (countHolderView == null) {
        break missingId;
      }
      AppBarToolbarBinding countHolder = AppBarToolbarBinding.bind(countHolderView);

      // The arguments follow the constructor order, with countHolder before panelView.
      return new FragmentSelectPostTypeBinding((CoordinatorLayout) rootView, countHolder, panelView, topLayout, middleLayout, bottomLayout);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
