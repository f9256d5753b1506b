package com.garreno.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garreno.app.R;

/**
 * A list placeholder: the empty or error panel (layout_placeholder: icon, title, body, button) or
 * the loading panel (layout_placeholder_loading: a progress bar only, so the other slots are
 * null). The getters name the views as the screens know them.
 */
public final class LayoutPlaceholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public final ImageView icon;

  public final TextView title;

  public final TextView message;

  public final Button button;

  private LayoutPlaceholderBinding(@NonNull LinearLayout root, ImageView icon,
      TextView title, TextView message, Button button) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.message = message;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /** Binds an empty or error panel. */
  @NonNull
  public static LayoutPlaceholderBinding bind(@NonNull View rootView) {
    return new LayoutPlaceholderBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.placeholder_icon), rootView.findViewById(R.id.placeholder_title),
        rootView.findViewById(R.id.placeholder_body), rootView.findViewById(R.id.placeholder_button));
  }

  /** Binds the error panel. */
  @NonNull
  public static LayoutPlaceholderBinding bindError(@NonNull View rootView) {
    return bind(rootView);
  }

  /** Binds the loading panel. */
  @NonNull
  public static LayoutPlaceholderBinding bindLoading(@NonNull View rootView) {
    return bind(rootView);
  }

  @NonNull
  public LinearLayout getContainer() {
    return root;
  }

  @NonNull
  public LinearLayout getBlockContent() {
    return root;
  }

  @NonNull
  public LinearLayout getAppBar() {
    return root;
  }

  public TextView getTvTitle() {
    return title;
  }

  public TextView getSubtitle() {
    return message;
  }

  public TextView getTvBody() {
    return message;
  }

  public ImageView getIvIllustration() {
    return icon;
  }

  public Button getBtnRefresh() {
    return button;
  }
}
