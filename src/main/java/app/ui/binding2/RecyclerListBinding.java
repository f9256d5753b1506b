/*
 * Binds a list screen and also builds itself: inflate() inflates the layout, finds the header,
 * status bar, two panes and RecyclerView by id, wraps the composite children in their own binding
 * objects and returns a new instance. If any required child is absent it throws with the resource
 * name of the first missing id instead of returning a partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.fn.InfoPanelBinding;
import app.ui2.Dispatcher;

import com.garreno.app.R;

public final class RecyclerListBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  public final AppBarToolbarBinding header;

  public final InfoPanelBinding statusBar;

  public final Dispatcher leftPane;

  public final Dispatcher rightPane;

  public final RecyclerView recyclerView;

  public RecyclerListBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header,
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

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {

    // attachToRoot is false, so the returned view is the layout's own root rather than parent;
    // parent only supplies layout parameters, and the caller must add getRoot() to a container
    // itself.
    View root = inflater.inflate(2131558483, parent, false);
    int id;
    // Each nested check sets id before looking up its view, so when a lookup fails, control falls
    // out of this block with id naming that view; for example, a null right_pane leaves id equal
    // to R.id.right_pane.
    missingId: {
      View header = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.header);
      if (header != null) {
        AppBarToolbarBinding binding_header = AppBarToolbarBinding.bindCollapsingToolbarAlt(header);
        id = R.id.status_bar;
        View statusBar = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.status_bar);
        if (statusBar != null) {
          InfoPanelBinding binding_statusBar = InfoPanelBinding.bind(statusBar);
          id = R.id.left_pane;
          View leftPane = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.left_pane);
          if (leftPane != null) {
            Dispatcher binding_leftPane = Dispatcher.bind(leftPane);
            id = R.id.right_pane;
            View rightPane = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.right_pane);
            if (rightPane != null) {
              // Both panes are Dispatcher objects but come from different factories: bind for the
              // left pane, bindWithText for the right.
              Dispatcher binding_rightPane = Dispatcher.bindWithText(rightPane);
              id = R.id.recycler_view;
              RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.recycler_view);
              if (recyclerView != null) {
                // The root is cast to CoordinatorLayout without a check, so a layout with another
                // root type fails here with ClassCastException.
                return new RecyclerListBinding((CoordinatorLayout) root, binding_header, binding_statusBar, binding_leftPane, binding_rightPane, recyclerView);
              }
            }
          }
        }
      }
      else {
        id = R.id.header;
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
