/*
 * Binds the support button row's layout to typed fields. inflate builds the row without attaching
 * it and hands it to bind. bind finds the click area and the title inside that root and wraps all
 * three views.
 */
package rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/** One configured support button row of the settings screen (layout item_support_button). */
public final class SupportButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final AppCompatTextView titleView;

  private SupportButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout clickArea,
      @NonNull AppCompatTextView titleView) {
    this.rootLayout = rootLayout;
    this.clickArea = clickArea;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /** Inflates a row for [parent] without attaching it; the caller adds it where it belongs. */
  @NonNull
  public static SupportButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_support_button, parent, false));
  }

  @NonNull
  public static SupportButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the single error path below can name it. When both views are found, the method
    // returns from inside the block.
    missingId: {
      id = R.id.click_area;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.support_button_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so bind must be given the row's root view,
      // not one of its children.
      return new SupportButtonBinding((ConstraintLayout) rootView, clickArea, titleView);
    }
    // getResourceName turns the missing numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
