/*
 * Holds the views of a CoordinatorLayout screen with one text input. These are the nested app bar
 * binding, the TextInputEditText and its TextInputLayout, a container, a frame, a label and an
 * action button. The constructor stores every argument unchanged, and getRoot returns the
 * CoordinatorLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * A nested binding; its toolbar field reaches the MaterialToolbar, and its own getRoot returns
   * the AppBarLayout.
   */
  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final TextInputEditText inputField;

  /**
   * The TextInputLayout around inputField; the hint and any error are shown through it.
   */
  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton actionButton;

  public InputFormBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull LinearLayoutCompat container, @NonNull FrameLayout frame, @NonNull TextView label,
      @NonNull MaterialButton actionButton) {
    this.root = root;
    this.appBar = appBar;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.container = container;
    this.frame = frame;
    this.label = label;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
