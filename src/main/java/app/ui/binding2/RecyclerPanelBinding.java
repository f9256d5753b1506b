/*
 * Binds a CoordinatorLayout screen with an app bar binding, an InfoPanelBinding status bar, two
 * Dispatcher panes and a RecyclerView. It has the same fields as RecyclerListBinding but no
 * inflate() factory, so other code must find the views and call this constructor with all six
 * non-null.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

public final class RecyclerPanelBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarToolbarBinding header;

  public final InfoPanelBinding statusBar;

  public final Dispatcher leftPane;

  public final Dispatcher rightPane;

  public final RecyclerView recyclerView;

  public RecyclerPanelBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull InfoPanelBinding statusBar, @NonNull Dispatcher leftPane,
      @NonNull Dispatcher rightPane, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.statusBar = statusBar;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
