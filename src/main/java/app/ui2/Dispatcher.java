package app.ui2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * One binding class for several two-view layouts: the activity layout (ConstraintLayout root and
 * its CoordinatorLayout, variant 9), an attachment row (variant 13), a Compose row (variant 14), a
 * PDF page (variant 16), a home tag chip (a TextView, variant 17) and the list state includes bound
 * by the static methods (a LinearLayout root with one button, text or progress view, variants 0 to
 * 8). Where the layout is a single view, that view is passed as both primary and secondary.
 */
public final class Dispatcher implements ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  // Kept as passed; nothing reads it back.
  public final boolean flag;

  /** The layout's root view. */
  @NonNull
  public final View primary;

  /** The bound child view, or the root again for single-view layouts. */
  @NonNull
  public final View secondary;

  public Dispatcher(@NonNull View primary, @NonNull View secondary, boolean flag, int variant) {
    this.variant = variant;
    this.flag = flag;
    this.primary = primary;
    this.secondary = secondary;
  }

  /** List state with an action button (layout_list_state); records variant 0. */
  @NonNull
  public static Dispatcher bind(@NonNull View view) {
    return bindChild(view, R.id.state_button, 0);
  }

  /** Same layout as bind; records variant 1. */
  @NonNull
  public static Dispatcher bindWithButton(@NonNull View view) {
    return bindChild(view, R.id.state_button, 1);
  }

  /** Same layout as bind; records variant 2. */
  @NonNull
  public static Dispatcher bindWithAction(@NonNull View view) {
    return bindChild(view, R.id.state_button, 2);
  }

  /** Same layout as bind; records variant 3. */
  @NonNull
  public static Dispatcher bindActionLayout(@NonNull View view) {
    return bindChild(view, R.id.state_button, 3);
  }

  /** List state with a text (layout_state_text); records variant 4. */
  @NonNull
  public static Dispatcher bindWithText(@NonNull View view) {
    return bindChild(view, R.id.state_text, 4);
  }

  /** Same layout as bindWithText; records variant 5. */
  @NonNull
  public static Dispatcher bindStatus(@NonNull View view) {
    return bindChild(view, R.id.state_text, 5);
  }

  /** Same layout as bindWithText; records variant 8. */
  @NonNull
  public static Dispatcher bindError(@NonNull View view) {
    return bindChild(view, R.id.state_text, 8);
  }

  /** Loading state with a progress bar (layout_state_loading); records variant 6. */
  @NonNull
  public static Dispatcher bindLoadingLayout(@NonNull View view) {
    return bindChild(view, R.id.state_progress, 6);
  }

  /** Same layout as bindLoadingLayout; records variant 7. */
  @NonNull
  public static Dispatcher bindLoading(@NonNull View view) {
    return bindChild(view, R.id.state_progress, 7);
  }

  @NonNull
  private static Dispatcher bindChild(@NonNull View view, int id, int variant) {
    View child = ViewBindings.findChildViewById(view, id);
    if (child == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new Dispatcher(view, child, false, variant);
  }

  /** The child view of a list state include: its button, text or progress bar. */
  @NonNull
  public View getContent() {
    return secondary;
  }

  /** The button of a list state include bound by bind, bindWithButton, bindWithAction or bindActionLayout. */
  @NonNull
  public View getButton() {
    return secondary;
  }

  /** The root of a list state include. */
  @NonNull
  public View getLayout() {
    return primary;
  }

  @NonNull
  public View getContainer() {
    return primary;
  }

  /** The secondary view of a Compose row; any other variant throws ClassCastException. */
  @NonNull
  public ComposeView getComposeView() {
    return (ComposeView) secondary;
  }

  /** The secondary view of a text row. */
  @NonNull
  public View getTextView() {
    return secondary;
  }

  /** The title of an attachment row (variant 13). */
  @NonNull
  public View getText() {
    return secondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return primary;
  }
}
