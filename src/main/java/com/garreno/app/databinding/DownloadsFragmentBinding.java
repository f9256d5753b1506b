/*
 * Binds layout downloads_fragment, which has the same parts as the by-product screen: an app bar,
 * empty, error and loading placeholders, and a list. inflate builds the tree and passes it to
 * bind. bind looks up each id in turn, wraps the app bar and the placeholders in nested bindings,
 * and stops at the first absent view with a NullPointerException naming its resource. The aliases
 * map as follows: getTb and getHeader return appBar; getPlaceholderError, getPlaceholderRetry and
 * getRightPane return errorLayout; getLeftPane returns emptyState.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.AppBarToolbarBinding;

import com.garreno.app.R;

/**
 * A list screen with an app bar, a list and its empty, error and loading placeholders (layout
 * downloads_fragment). The extra getters name the parts as the screens sharing this layout know them.
 */
public final class DownloadsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding appBar;

  /**
   * Comes from the view with id info_panel via LayoutPlaceholderBinding.bind.
   */
  @NonNull
  public final LayoutPlaceholderBinding emptyState;

  /**
   * Comes from state_action_layout via bindError and is shared by three getters.
   */
  @NonNull
  public final LayoutPlaceholderBinding errorLayout;

  /**
   * Comes from status_layout via bindLoading.
   */
  @NonNull
  public final LayoutPlaceholderBinding loadingLayout;

  /**
   * Comes from the view with id posts_recycler.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public DownloadsFragmentBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull LayoutPlaceholderBinding emptyState, @NonNull LayoutPlaceholderBinding errorLayout,
      @NonNull LayoutPlaceholderBinding loadingLayout, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.appBar = appBar;
    this.emptyState = emptyState;
    this.errorLayout = errorLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public AppBarToolbarBinding getTb() {
    return appBar;
  }

  /**
   * Returns the same binding as getTb.
   */
  @NonNull
  public AppBarToolbarBinding getHeader() {
    return appBar;
  }

  /**
   * Returns the recyclerView field; this layout has no other list.
   */
  @NonNull
  public RecyclerView getRecyclerViewSaved() {
    return recyclerView;
  }

  @NonNull
  public LayoutPlaceholderBinding getPlaceholderError() {
    return errorLayout;
  }

  /**
   * Returns the same errorLayout object as getPlaceholderError and getRightPane.
   */
  @NonNull
  public LayoutPlaceholderBinding getPlaceholderRetry() {
    return errorLayout;
  }

  @NonNull
  public LayoutPlaceholderBinding getPlaceholderLoading() {
    return loadingLayout;
  }

  /** The empty panel, whose button leads back. */
  @NonNull
  public LayoutPlaceholderBinding getLeftPane() {
    return emptyState;
  }

  /**
   * Returns errorLayout as well, so it is not a third distinct pane.
   */
  @NonNull
  public LayoutPlaceholderBinding getRightPane() {
    return errorLayout;
  }

  /**
   * Always passes false, so the root is never added to parent here.
   */
  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DownloadsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given with false so the inflater can build matching layout parameters without
    // attaching. Attaching is left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.downloads_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before every search, a break leaves it naming the view that was missing.
      // Example: if posts_recycler alone is absent, the four earlier lookups succeed, id is
      // R.id.posts_recycler, and the message names that resource.
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_appBar = AppBarToolbarBinding.bind(appBar);

      id = R.id.info_panel;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      LayoutPlaceholderBinding binding_emptyState = LayoutPlaceholderBinding.bind(emptyState);

      id = R.id.state_action_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The error panel is built through bindError, unlike the empty panel's plain bind.
      LayoutPlaceholderBinding binding_errorLayout = LayoutPlaceholderBinding.bindError(errorLayout);

      id = R.id.status_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      LayoutPlaceholderBinding binding_loadingLayout = LayoutPlaceholderBinding.bindLoading(loadingLayout);

      id = R.id.posts_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. A root of another type than CoordinatorLayout
      // fails this cast with ClassCastException.
      return new DownloadsFragmentBinding((CoordinatorLayout) rootView, binding_appBar, binding_emptyState,
          binding_errorLayout, binding_loadingLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
