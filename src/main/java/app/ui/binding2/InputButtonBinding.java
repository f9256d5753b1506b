/*
 * Holds a CoordinatorLayout screen with a nested app bar binding, two text inputs each with its
 * TextInputLayout, a frame and a MaterialButton. The four getters return those same inputs and
 * layouts as the public fields, under numbered names.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputButtonBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final MaterialButton button;

  /**
   * Arguments are stored in order, with each TextInputEditText just before its layout. The first
   * and second inputs share types, so swapping them compiles but also crosses what the numbered
   * getters return.
   */
  public InputButtonBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull TextInputEditText firstInput, @NonNull TextInputLayout firstLayout,
      @NonNull TextInputEditText secondInput, @NonNull TextInputLayout secondLayout,
      @NonNull FrameLayout frame, @NonNull MaterialButton button) {
    this.root = root;
    this.appBar = appBar;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.frame = frame;
    this.button = button;
  }

  /**
   * The change password screen names the two inputs by number.
   */
  @NonNull
  public TextInputEditText getInputField1() {
    return firstInput;
  }

  @NonNull
  public TextInputLayout getInputLayout1() {
    return firstLayout;
  }

  /**
   * getInputField2 and getInputLayout2 return secondInput and secondLayout, the fifth and sixth
   * constructor arguments.
   */
  @NonNull
  public TextInputEditText getInputField2() {
    return secondInput;
  }

  @NonNull
  public TextInputLayout getInputLayout2() {
    return secondLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
