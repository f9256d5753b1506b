/*
 * Binds fragment_read_notebook, a ConstraintLayout with a toolbar include and a title text.
 * inflate builds the tree, and bind looks up count_holder, wraps it in an AppBarToolbarBinding and
 * then finds title_view. A missing view aborts with a NullPointerException naming its id.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentReadNotebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarToolbarBinding countHolder;

  @NonNull
  public final TextView titleView;

  private FragmentReadNotebookBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding countHolder, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.countHolder = countHolder;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the view is added to it here
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_read_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadNotebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_holder;
      View countHolderView = ViewBindings.findChildViewById(rootView, id);
      if (countHolderView == null) {
        break missingId;
      }
      // The include is wrapped before title_view is searched, so when the title is missing the
      // call still fails, after the toolbar binding was already built, and that wrapper is
      // discarded with the exception.
      AppBarToolbarBinding countHolder = AppBarToolbarBinding.bind(countHolderView);

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentReadNotebookBinding((ConstraintLayout) rootView, countHolder, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
