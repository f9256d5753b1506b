/*
 * Binds fragment_password_recovery_infos, a FrameLayout holding icons, texts, a Compose host, a
 * Material text field with its layout, two buttons, a footer and an inner frame. inflate builds
 * the tree, and bind resolves thirteen required children one by one. The first one missing ends
 * the search and is reported by resource name in a NullPointerException. Callers then reach each
 * view through the public final fields, and the FrameLayout itself only through getRoot().
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPasswordRecoveryInfosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final FrameLayout innerFrame;

  /**
   * Several parameters share a type: four TextViews, two ImageViews, two MaterialButtons and two
   * FrameLayouts. Argument order is therefore all that ties each of these views to its field, and
   * the compiler cannot catch a swap among them.
   */
  private FragmentPasswordRecoveryInfosBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIcon, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView messageView, @NonNull ComposeView composeView, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputField, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull TextView actionText, @NonNull TextView footerText, @NonNull FrameLayout footerFrame, @NonNull FrameLayout innerFrame) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.iconView = iconView;
    this.titleView = titleView;
    this.messageView = messageView;
    this.composeView = composeView;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionText = actionText;
    this.footerText = footerText;
    this.footerFrame = footerFrame;
    this.innerFrame = innerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; attachToParent true requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_password_recovery_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordRecoveryInfosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order that differs from the field order, and id is reassigned before
    // each one, so a break leaves id at the failing view. For example, if only message_view is
    // absent, nine lookups succeed and the exception names message_view.
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.inner_frame;
      FrameLayout innerFrame = ViewBindings.findChildViewById(rootView, id);
      if (innerFrame == null) {
        break missingId;
      }

      id = R.id.input_field;
      // input_field is looked up as a TextInputEditText and input_layout separately as its
      // TextInputLayout; both must be present, and a missing one is reported under its own id.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The views are passed in the constructor's parameter order, not the lookup order above; the
      // cast fails if the root is not a FrameLayout.
      return new FragmentPasswordRecoveryInfosBinding((FrameLayout) rootView, closeIcon, iconView, titleView, messageView, composeView, inputLayout, inputField, primaryButton, secondaryButton, actionText, footerText, footerFrame, innerFrame);
    }
    // getResourceName yields the full package:type/entry form, so the message shows the whole
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
