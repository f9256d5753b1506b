/*
 * Binds an already inflated panel with a LinearLayout root and two required text views,
 * textdescription and texttitle. Like the empty panel it has no inflate; HomeFragmentBinding
 * passes it the view found under home_error.
 */
package com.garreno.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

public final class LayoutHomeErrorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textdescription;

  @NonNull
  public final TextView texttitle;

  private LayoutHomeErrorBinding(@NonNull LinearLayout root, @NonNull TextView textdescription,
      @NonNull TextView texttitle) {
    this.root = root;
    this.textdescription = textdescription;
    this.texttitle = texttitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up before the title, so a panel missing both is reported as
      // missing textdescription.
      id = R.id.textdescription;
      TextView textdescription = ViewBindings.findChildViewById(rootView, id);
      if (textdescription == null) {
        break missingId;
      }

      id = R.id.texttitle;
      TextView texttitle = ViewBindings.findChildViewById(rootView, id);
      if (texttitle == null) {
        break missingId;
      }

      // The panel's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutHomeErrorBinding((LinearLayout) rootView, textdescription, texttitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
