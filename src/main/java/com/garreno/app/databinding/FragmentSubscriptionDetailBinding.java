/*
 * Binds fragment_subscription_detail, a CoordinatorLayout root that holds an included app-bar
 * block and five text views, into typed fields. bind wraps the view found under count_holder in
 * its own AppBarToolbarBinding, then checks value_view, fourth_text, first_text, second_text and
 * third_text in that order. The first absent ID stops the scan and is reported by resource name in
 * a NullPointerException. The constructor is private, so instances come only from bind or from the
 * inflate overloads that call it.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.AppBarToolbarBinding;
import com.garreno.app.R;

public final class FragmentSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * A nested binding rather than a view; the children of the included block are reached through
   * it.
   */
  @NonNull
  public final AppBarToolbarBinding countHolder;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private FragmentSubscriptionDetailBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding countHolder, @NonNull TextView valueView, @NonNull TextView fourthText, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.root = root;
    this.countHolder = countHolder;
    this.valueView = valueView;
    this.fourthText = fourthText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters. When attachToParent is true,
    // the root is added by hand and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count_holder;
      View countHolderView = ViewBindings.findChildViewById(rootView, id);
      if (countHolderView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before any of the remaining
      // lookups run.
      AppBarToolbarBinding binding_countHolder = AppBarToolbarBinding.bind(countHolderView);

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The lookup order does not follow the field names: fourth_text is checked before
      // first_text. If both are missing, the error names fourth_text.
      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root passed to bind must be a CoordinatorLayout, or this cast throws
      // ClassCastException.
      return new FragmentSubscriptionDetailBinding((CoordinatorLayout) rootView, binding_countHolder, valueView, fourthText, firstText, secondText, thirdText);
    }
    // This local variable does not clash with the label of the same name, because Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
