/*
 * Binds a list screen: a CoordinatorLayout root holding an app bar binding, two Dispatcher panes
 * and a RecyclerView. The constructor stores each reference, getRoot() returns the root, and
 * getCountHolder() offers the same header under a second name.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.Dispatcher;

public final class DualListBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarToolbarBinding header;

  public final Dispatcher leftPane;

  public final Dispatcher rightPane;

  public final RecyclerView recyclerView;

  public DualListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull Dispatcher leftPane, @NonNull Dispatcher rightPane,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.recyclerView = recyclerView;
  }

  /**
   * My purchases names the app bar countHolder.
   */
  @NonNull
  public AppBarToolbarBinding getCountHolder() {
    // Returns the header field itself, so work done through either accessor acts on the same
    // binding object.
    return header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
