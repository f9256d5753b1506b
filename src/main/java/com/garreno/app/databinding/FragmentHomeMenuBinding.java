/*
 * Binds fragment_home_menu, a CoordinatorLayout holding a list, a toolbar include and a title.
 * inflate creates the tree without attaching it, and bind then looks up the three children and
 * throws a NullPointerException naming the first one that is absent. Only the three-argument
 * inflate exists here, so callers must pass a parent and an attach flag.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.AppBarToolbarBinding;

import com.garreno.app.R;

public final class FragmentHomeMenuBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppBarToolbarBinding tb;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeMenuBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView recyclerView,
      @NonNull AppBarToolbarBinding tb, @NonNull TextView tvTitle) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tb = tb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while the parent still shapes the
    // layout params; addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tb;
      View tb = ViewBindings.findChildViewById(rootView, id);
      if (tb == null) {
        break missingId;
      }
      // The tb view is found as a plain View and then wrapped, so its inner views are reached
      // through tb rather than through this class.
      AppBarToolbarBinding binding_tb = AppBarToolbarBinding.bind(tb);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentHomeMenuBinding((CoordinatorLayout) rootView, recyclerView, binding_tb, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
