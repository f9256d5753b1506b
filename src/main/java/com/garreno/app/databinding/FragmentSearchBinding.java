/*
 * Binds fragment_search, a CoordinatorLayout with a search bar include, a result list, a
 * placeholder include and two state layouts wrapped as Dispatcher objects. inflate builds the
 * tree, and bind checks five ids in order, wraps each include with its own factory and throws a
 * NullPointerException naming the first one absent. The getters after getRoot() return the same
 * objects as the public fields under second names, so code using either path touches the same
 * views.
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
import app.ui2.Dispatcher;
import com.garreno.app.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final LayoutSearchBarBinding sheetHolder;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LayoutPlaceholderBinding dataHolder;

  @NonNull
  public final Dispatcher trailingView;

  @NonNull
  public final Dispatcher leadingView;

  /**
   * trailingView and leadingView share the Dispatcher type, so only their position tells them
   * apart; swapping them would mix up the error and loading states.
   */
  private FragmentSearchBinding(@NonNull CoordinatorLayout root, @NonNull LayoutSearchBarBinding sheetHolder, @NonNull RecyclerView listView, @NonNull LayoutPlaceholderBinding dataHolder, @NonNull Dispatcher trailingView, @NonNull Dispatcher leadingView) {
    this.root = root;
    this.sheetHolder = sheetHolder;
    this.listView = listView;
    this.dataHolder = dataHolder;
    this.trailingView = trailingView;
    this.leadingView = leadingView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /** The result list, as the search callbacks name it. */
  @NonNull
  public RecyclerView getRecyclerSearch() {
    return listView;
  }

  /** The error state (with its back button). */
  @NonNull
  public Dispatcher getErrorState() {
    // Returns the view that bind wrapped with Dispatcher.bindWithButton.
    return trailingView;
  }

  /** The loading state. */
  @NonNull
  public Dispatcher getLoadingState() {
    // Returns the view that bind wrapped with Dispatcher.bindLoading.
    return leadingView;
  }

  /** The no-results state. */
  @NonNull
  public LayoutPlaceholderBinding getEmptyState() {
    return dataHolder;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is set before its search, so on a break id names the missing view. For example,
      // without data_holder the search bar and list are found, and the message names data_holder.
      id = R.id.sheet_holder;
      View sheetHolderView = ViewBindings.findChildViewById(rootView, id);
      if (sheetHolderView == null) {
        break missingId;
      }
      LayoutSearchBarBinding binding_sheetHolder = LayoutSearchBarBinding.bind(sheetHolderView);

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.data_holder;
      View dataHolderView = ViewBindings.findChildViewById(rootView, id);
      if (dataHolderView == null) {
        break missingId;
      }
      LayoutPlaceholderBinding binding_dataHolder = LayoutPlaceholderBinding.bind(dataHolderView);

      id = R.id.trailing_view;
      View trailingViewView = ViewBindings.findChildViewById(rootView, id);
      if (trailingViewView == null) {
        break missingId;
      }
      Dispatcher binding_trailingView = Dispatcher.bindWithButton(trailingViewView);

      id = R.id.leading_view;
      View leadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (leadingViewView == null) {
        break missingId;
      }
      Dispatcher binding_leadingView = Dispatcher.bindLoading(leadingViewView);

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentSearchBinding((CoordinatorLayout) rootView, binding_sheetHolder, listView, binding_dataHolder, binding_trailingView, binding_leadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
