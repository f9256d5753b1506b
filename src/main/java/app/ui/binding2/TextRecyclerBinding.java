/*
 * Binds a list screen whose CoordinatorLayout root holds an app bar binding, an AppCompatTextView
 * title and a RecyclerView; the constructor stores the four references and getRoot() returns the
 * root so the screen can be attached as a whole.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class TextRecyclerBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarToolbarBinding header;

  public final AppCompatTextView titleView;

  public final RecyclerView recyclerView;

  public TextRecyclerBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull AppCompatTextView titleView, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
