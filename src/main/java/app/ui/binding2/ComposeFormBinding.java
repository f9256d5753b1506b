/*
 * Collects the views of a form screen under a CoordinatorLayout root. These are a nested app bar
 * binding, a ComposeView, and four TextInputEditText fields, each paired with a TextInputLayout.
 * They also include a submit button, a progress bar, a check box, and several text and image
 * views. No lookup happens here: the constructor stores what it is given, and getRoot returns the
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ComposeFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * A nested binding rather than a view; its toolbar field gives the MaterialToolbar, and its own
   * getRoot gives the AppBarLayout.
   */
  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final TextView title;

  /**
   * A ComposeView hosts Compose content inside this view-based layout; nothing here sets that
   * content, so the caller must.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Each input field comes just before its TextInputLayout in the constructor; the layout is the
   * view that shows the hint and any error around the field.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  /**
   * Twenty-one arguments in a fixed order. Several share types, such as the four TextInputEditText
   * and four TextInputLayout arguments, so a swap compiles but binds the wrong view; the caller's
   * order must match this one exactly.
   */
  public ComposeFormBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull TextView title, @NonNull ComposeView composeView,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView subtitle,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText codeInput,
      @NonNull TextInputLayout codeLayout, @NonNull FrameLayout container,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton,
      @NonNull TextView footerText, @NonNull AppCompatCheckBox checkBox,
      @NonNull ImageView imageView) {
    this.root = root;
    this.appBar = appBar;
    this.title = title;
    this.composeView = composeView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.contentLayout = contentLayout;
    this.subtitle = subtitle;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.container = container;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.footerText = footerText;
    this.checkBox = checkBox;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
