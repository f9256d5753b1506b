/*
 * Groups the views of a form screen under a CoordinatorLayout: an app bar binding, a card with a
 * title, a Compose host, a text input with its layout, a progress bar, a submit button and an
 * icon. Each reference is final and set once by the constructor, so the binding reflects the view
 * tree as it stood when it was built and looks nothing up later. getRoot() exposes only the
 * CoordinatorLayout; every other view is reached through the public fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui2.Dispatcher;

public final class ComposeFormBinding2 implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout root;

  /**
   * A nested binding object rather than a single view, so the app bar's own views are reached
   * through it, not through fields of this class.
   */
  public final AppBarToolbarBinding header;

  public final MaterialCardView card;

  public final TextView titleView;

  public final LinearLayout container;

  public final ComposeView composeView;

  public final LinearLayout innerLayout;

  public final Dispatcher dataBinding;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final ProgressBar progressBar;

  public final MaterialButton submitButton;

  public final ImageView iconView;

  public ComposeFormBinding2(@NonNull CoordinatorLayout root,
      @NonNull AppBarToolbarBinding header, @NonNull MaterialCardView card,
      @NonNull TextView titleView, @NonNull LinearLayout container,
      @NonNull ComposeView composeView, @NonNull LinearLayout innerLayout,
      @NonNull Dispatcher dataBinding, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton submitButton, @NonNull ImageView iconView) {
    this.root = root;
    this.header = header;
    this.card = card;
    this.titleView = titleView;
    this.container = container;
    this.composeView = composeView;
    this.innerLayout = innerLayout;
    this.dataBinding = dataBinding;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
