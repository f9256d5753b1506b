/*
 * Binds an already inflated panel whose LinearLayout root holds one required Button with ID
 * button. There is no inflate here: the panel comes from an enclosing layout, as in
 * HomeFragmentBinding, which passes in the view found under home_empty.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

public final class LayoutHomeEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button button;

  private LayoutHomeEmptyBinding(@NonNull LinearLayout root, @NonNull Button button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeEmptyBinding bind(@NonNull View rootView) {
    // With only one lookup no labeled block is needed; the throw sits directly in the null branch.
    int id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutHomeEmptyBinding((LinearLayout) rootView, button);
  }
}
