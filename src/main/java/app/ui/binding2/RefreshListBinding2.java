/*
 * Binds a pull-to-refresh list screen: the CoordinatorLayout root holds a PopupHolder header, an
 * info panel, two Dispatcher views, a RecyclerView and a SwipeRefreshLayout. The refresh indicator
 * is driven through refreshLayout, apart from recyclerView's contents.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nav.fn.InfoPanelBinding;
import app.popup.PopupHolder;
import app.ui2.Dispatcher;

public final class RefreshListBinding2 implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final PopupHolder header;

  /**
   * leftPane is typed InfoPanelBinding and statusBar is a Dispatcher, the reverse of
   * RecyclerListBinding's pairing, so code moving between the two cannot rely on field names.
   */
  public final InfoPanelBinding leftPane;

  public final Dispatcher rightPane;

  public final Dispatcher statusBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding2(@NonNull CoordinatorLayout root, @NonNull PopupHolder header,
      @NonNull InfoPanelBinding leftPane, @NonNull Dispatcher rightPane,
      @NonNull Dispatcher statusBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.root = root;
    this.header = header;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.statusBar = statusBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
