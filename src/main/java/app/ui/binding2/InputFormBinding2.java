/*
 * Binds a simple input screen: a ConstraintLayout root with an app bar binding, a Dispatcher, and
 * a TextInputEditText with a TextInputLayout. Text is read from inputField, while the
 * TextInputLayout is where hints and error display are set; the constructor stores all five
 * references and getRoot() returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui2.Dispatcher;

public final class InputFormBinding2 implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  public final AppBarToolbarBinding header;

  public final Dispatcher dataBinding;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public InputFormBinding2(@NonNull ConstraintLayout root, @NonNull AppBarToolbarBinding header,
      @NonNull Dispatcher dataBinding, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout) {
    this.root = root;
    this.header = header;
    this.dataBinding = dataBinding;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
