/*
 * Holds a card's root and five child views for view binding. getRoot returns the root, and each
 * named getter returns one positional field, first through fifth, in the order details text,
 * validation, highlight tag, status and title.
 */
package app.highlight;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a card of five views (variant 7: the subscription row, layout
 * subscription_list_item: purchase date, validity, separator, status, name).
 */
public final class HighlightBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final View root;

  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  @NonNull
  public final View fourth;

  @NonNull
  public final View fifth;

  /**
   * Pass the views in getter order, because fields are matched by position alone; variant is
   * stored as given.
   */
  public HighlightBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull View fourth, @NonNull View fifth, int variant) {
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public View getDetailsText() {
    return first;
  }

  @NonNull
  public View getTextValidation() {
    return second;
  }

  @NonNull
  public View getHighlightTag() {
    return third;
  }

  @NonNull
  public View getTextStatus() {
    return fourth;
  }

  @NonNull
  public View getTextTitle() {
    return fifth;
  }
}
