package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * One binding class for several layouts of a root and two views; variant tells which: 0 the
 * empty state (title, message: layout_empty_state), 11 a bottom sheet option (icon, title), 13 a
 * category header (description, title), 14 a reply row (avatar, verified badge).
 */
public final class EmptyStateBinding implements ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  // Kept as passed; nothing reads it back.
  public final boolean flag;

  @NonNull
  public final View root;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  public EmptyStateBinding(@NonNull View root, @NonNull View firstView, @NonNull View secondView,
      boolean flag, int variant) {
    this.variant = variant;
    this.flag = flag;
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new EmptyStateBinding((LinearLayout) rootView, title, message, false, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Icon of a bottom sheet option. */
  @NonNull
  public View getIcon() {
    return firstView;
  }

  /** Title of the empty state or of a bottom sheet option. */
  @NonNull
  public TextView getTitle() {
    return (TextView) (variant == 0 ? firstView : secondView);
  }

  /** Empty state title. */
  @NonNull
  public TextView getTitleText() {
    return (TextView) firstView;
  }

  /** Empty state message. */
  @NonNull
  public TextView getMessageText() {
    return (TextView) secondView;
  }

  /** Reply row avatar. */
  @NonNull
  public View getAvatar() {
    return firstView;
  }

  /** Reply row verified badge. */
  @NonNull
  public View getVerifiedBadge() {
    return secondView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
