/*
 * Gives a community screen typed access to the views of layout community_fragment: a
 * pull-to-refresh container, a list, an app bar, a content-state panel and two further list areas.
 * The inflate overloads create the view tree and hand it to bind. bind looks up each required
 * child by id and wraps the app bar, panel and list areas in their own bindings before building
 * the instance. A missing view ends binding with a NullPointerException naming its id. The root
 * must be a CoordinatorLayout for the final cast to succeed.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.nav.fn.InfoPanelBinding;
import app.ui.binding2.AppBarToolbarBinding;
import app.ui2.Dispatcher;
import com.garreno.app.R;

public final class CommunityFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarToolbarBinding appBar;

  /**
   * Nested binding built by InfoPanelBinding.bind from the view with id contentState.
   */
  @NonNull
  public final InfoPanelBinding contentState;

  /**
   * primaryList and secondaryList are both built by Dispatcher.bind, one from each of the ids of
   * the same names.
   */
  @NonNull
  public final Dispatcher primaryList;

  @NonNull
  public final Dispatcher secondaryList;

  public CommunityFragmentBinding(@NonNull CoordinatorLayout root, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull AppBarToolbarBinding appBar, @NonNull InfoPanelBinding contentState, @NonNull Dispatcher primaryList, @NonNull Dispatcher secondaryList) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.appBar = appBar;
    this.contentState = contentState;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent without
    // attaching the view; attaching happens below only when asked. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.community_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a view is null the break leaves id holding that view's id
    // for the message below. Example: if refreshLayout is found but recyclerView is not, id is
    // R.id.recyclerView and the exception names that resource; the views after it are never
    // searched.
    missingId: {
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // The raw view is null-checked before it is wrapped, so the nested bind only ever receives a
      // view that was found.
      AppBarToolbarBinding appBar = AppBarToolbarBinding.bind(appBarView);

      id = R.id.contentState;
      View contentStateView = ViewBindings.findChildViewById(rootView, id);
      if (contentStateView == null) {
        break missingId;
      }
      InfoPanelBinding contentState = InfoPanelBinding.bind(contentStateView);

      id = R.id.primaryList;
      View primaryListView = ViewBindings.findChildViewById(rootView, id);
      if (primaryListView == null) {
        break missingId;
      }
      Dispatcher primaryList = Dispatcher.bind(primaryListView);

      id = R.id.secondaryList;
      View secondaryListView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryListView == null) {
        break missingId;
      }
      Dispatcher secondaryList = Dispatcher.bind(secondaryListView);

      // Reached only when all six children were found. A root that is not a CoordinatorLayout
      // throws ClassCastException at this cast.
      return new CommunityFragmentBinding((CoordinatorLayout) rootView, refreshLayout, recyclerView, appBar, contentState, primaryList, secondaryList);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
