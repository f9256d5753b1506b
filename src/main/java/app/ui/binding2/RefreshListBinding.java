/*
 * Holds a CoordinatorLayout screen with a nested app bar binding, an InfoPanelBinding, two
 * Dispatcher objects, a RecyclerView and a SwipeRefreshLayout. The constructor stores each
 * argument, and getRoot returns the CoordinatorLayout.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final InfoPanelBinding contentState;

  /**
   * primaryList and secondaryList share the Dispatcher type, so their constructor order alone
   * decides which is which.
   */
  @NonNull
  public final Dispatcher primaryList;

  @NonNull
  public final Dispatcher secondaryList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Held alongside the RecyclerView; nothing here attaches a refresh listener, so the caller must.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull InfoPanelBinding contentState, @NonNull Dispatcher primaryList,
      @NonNull Dispatcher secondaryList, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.appBar = appBar;
    this.contentState = contentState;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
