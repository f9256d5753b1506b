/*
 * Inflates a layout whose root is a ConstraintLayout, requires a child with id progressBar to
 * exist, and records variant 2 on the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.R;

public final class ProgressLayoutBinding implements androidx.viewbinding.ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  public ProgressLayoutBinding(@NonNull ConstraintLayout root, int variant) {
    this.variant = variant;
    this.root = root;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached, so the returned view is the layout's own root and parent only supplies
    // layout params. There is no attach option, so the caller adds the root to a parent if needed.
    View root = inflater.inflate(2131558717, parent, false);
    int progressId = R.id.progressBar;
    ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, progressId);
    if (progress == null) {
      String resourceName = root.getResources().getResourceName(progressId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ProgressLayoutBinding((ConstraintLayout) root, 2);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
