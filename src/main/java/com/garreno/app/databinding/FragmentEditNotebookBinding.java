/*
 * Wraps the fragment_edit_notebook layout and exposes its toolbar include, its text input and its
 * loading state as fields. Callers use inflate, which creates the view tree and hands it to bind.
 * bind finds each required child, wraps the two included layouts in their own bindings and builds
 * the object, so an instance exists only once every view is present.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.AppBarToolbarBinding;
import app.ui2.Dispatcher;
import com.garreno.app.R;

public final class FragmentEditNotebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarToolbarBinding header;

  @NonNull
  public final EditText inputField;

  /** The loading state shown while a note is saved (layout_state_loading). */
  @NonNull
  public final Dispatcher loading;

  /** The screen's content, where messages are anchored; the root view. */
  @NonNull
  public final ConstraintLayout content;

  private FragmentEditNotebookBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarToolbarBinding header, @NonNull EditText inputField,
      @NonNull Dispatcher loading) {
    this.rootView = rootView;
    this.header = header;
    this.inputField = inputField;
    this.loading = loading;
    // content is the same ConstraintLayout instance as rootView, so getRoot() and content always
    // refer to one view.
    this.content = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditNotebookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters and attaching happens
    // below; with attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_edit_notebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditNotebookBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first view not found, for example input_field when the header exists but the text field
    // does not.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppBarToolbarBinding header = AppBarToolbarBinding.bind(headerView);

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.loading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      Dispatcher loading = Dispatcher.bindLoadingLayout(loadingView);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentEditNotebookBinding((ConstraintLayout) rootView, header, inputField, loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
