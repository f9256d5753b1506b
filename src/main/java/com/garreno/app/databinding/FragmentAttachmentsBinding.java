/*
 * Binds fragment_attachments: an app bar wrapped as header and a list with id
 * attachments_recycler, under a ConstraintLayout root. The constructor is private, which leaves
 * inflate and bind as the only ways to get an instance. bind looks up the app bar first and the
 * list second. It fails with NullPointerException naming the first id it cannot find.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentAttachmentsBinding implements ViewBinding {
  /**
   * Private; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Named header, but bound from the view with id app_bar.
   */
  @NonNull
  public final AppBarToolbarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAttachmentsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding header, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached and attaches only when asked. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttachmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If app_bar is missing, id stays R.id.app_bar and the list is never searched.
      id = R.id.app_bar;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppBarToolbarBinding header = AppBarToolbarBinding.bind(headerView);

      id = R.id.attachments_recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only with both views found. The cast needs a ConstraintLayout root.
      return new FragmentAttachmentsBinding((ConstraintLayout) rootView, header, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
