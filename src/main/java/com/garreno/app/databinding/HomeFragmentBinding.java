/*
 * Binds home_fragment, a CoordinatorLayout root holding three included panels and a RecyclerView.
 * bind finds each panel's root by ID and hands it to that panel's own binding class. The empty and
 * error panels then check their children, while the loading panel only casts its root; the
 * RecyclerView is taken directly. Lookups run in the order empty, error, loading, recycler, and
 * the first missing ID is reported by resource name.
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

import com.garreno.app.R;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Each panel field is a binding object, not a view; the panel's view is its root field or
   * getRoot().
   */
  @NonNull
  public final LayoutHomeEmptyBinding homeEmpty;

  @NonNull
  public final LayoutHomeErrorBinding homeError;

  @NonNull
  public final LayoutHomeLoadingBinding homeLoading;

  @NonNull
  public final RecyclerView homeRecycler;

  private HomeFragmentBinding(@NonNull CoordinatorLayout root, @NonNull LayoutHomeEmptyBinding homeEmpty,
      @NonNull LayoutHomeErrorBinding homeError, @NonNull LayoutHomeLoadingBinding homeLoading,
      @NonNull RecyclerView homeRecycler) {
    this.root = root;
    this.homeEmpty = homeEmpty;
    this.homeError = homeError;
    this.homeLoading = homeLoading;
    this.homeRecycler = homeRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; when attaching is requested,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_empty;
      View homeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeEmpty == null) {
        break missingId;
      }
      // LayoutHomeEmptyBinding.bind throws its own NullPointerException if the panel has no
      // button, before home_error is even looked up.
      LayoutHomeEmptyBinding binding_homeEmpty = LayoutHomeEmptyBinding.bind(homeEmpty);

      id = R.id.home_error;
      View homeError = ViewBindings.findChildViewById(rootView, id);
      if (homeError == null) {
        break missingId;
      }
      LayoutHomeErrorBinding binding_homeError = LayoutHomeErrorBinding.bind(homeError);

      id = R.id.home_loading;
      View homeLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeLoading == null) {
        break missingId;
      }
      // LayoutHomeLoadingBinding.bind only casts to FrameLayout, so a loading panel with any other
      // root type fails here with ClassCastException.
      LayoutHomeLoadingBinding binding_homeLoading = LayoutHomeLoadingBinding.bind(homeLoading);

      id = R.id.home_recycler;
      RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycler == null) {
        break missingId;
      }

      // The root passed to bind must be a CoordinatorLayout for this cast to succeed.
      return new HomeFragmentBinding((CoordinatorLayout) rootView, binding_homeEmpty, binding_homeError,
          binding_homeLoading, homeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
