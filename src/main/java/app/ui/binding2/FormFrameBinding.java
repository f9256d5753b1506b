/*
 * Holds the views of a framed input form: an icon and title, a Compose host, a text input with its
 * layout, an inner frame with a message, primary and secondary buttons, a close icon and a footer
 * frame with its text. The constructor takes thirteen views and stores each one unchanged, so the
 * field values never change after construction. Callers read the public fields directly; nothing
 * here attaches listeners or sets content.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Three FrameLayouts are held here (root, innerFrame and footerFrame), and getRoot() returns only root.
 */
public final class FormFrameBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout root;

  public final ImageView iconView;

  public final TextView titleView;

  public final ComposeView composeView;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  /**
   * A FrameLayout distinct from root and footerFrame; adding views to it does not change what
   * getRoot() returns.
   */
  public final FrameLayout innerFrame;

  public final TextView messageView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ImageView closeIcon;

  public final FrameLayout footerFrame;

  public final TextView footerText;

  public FormFrameBinding(@NonNull FrameLayout root, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull ComposeView composeView,
      @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
      @NonNull FrameLayout innerFrame, @NonNull TextView messageView,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull ImageView closeIcon, @NonNull FrameLayout footerFrame,
      @NonNull TextView footerText) {
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
    this.composeView = composeView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.innerFrame = innerFrame;
    this.messageView = messageView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.closeIcon = closeIcon;
    this.footerFrame = footerFrame;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
