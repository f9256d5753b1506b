/*
 * Binds fragment_my_subscriptions, a CoordinatorLayout with a toolbar include, two pane layouts
 * wrapped as Dispatcher objects and a RecyclerView. inflate creates the tree, and bind walks the
 * four required ids in order, turning each include it finds into its wrapper before moving on. Any
 * absent view stops the walk and raises a NullPointerException naming that id, so no partly bound
 * instance is returned.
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
import app.ui2.Dispatcher;
import com.garreno.app.R;

public final class FragmentMySubscriptionsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding header;

  @NonNull
  public final Dispatcher leftPane;

  @NonNull
  public final Dispatcher rightPane;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMySubscriptionsBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding header, @NonNull Dispatcher leftPane, @NonNull Dispatcher rightPane, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only sets the layout params here; attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppBarToolbarBinding binding_header = AppBarToolbarBinding.bind(headerView);

      id = R.id.left_pane;
      View leftPaneView = ViewBindings.findChildViewById(rootView, id);
      if (leftPaneView == null) {
        break missingId;
      }
      // The two panes share the Dispatcher type but are built by different factories: left_pane
      // goes through bindWithButton and right_pane through bindWithText. Swapping the ids would
      // wrap each view with the other factory.
      Dispatcher binding_leftPane = Dispatcher.bindWithButton(leftPaneView);

      id = R.id.right_pane;
      View rightPaneView = ViewBindings.findChildViewById(rootView, id);
      if (rightPaneView == null) {
        break missingId;
      }
      Dispatcher binding_rightPane = Dispatcher.bindWithText(rightPaneView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // leftPane and rightPane have the same type, so the compiler will not catch them being
      // passed in the wrong order.
      return new FragmentMySubscriptionsBinding((CoordinatorLayout) rootView, binding_header, binding_leftPane, binding_rightPane, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
