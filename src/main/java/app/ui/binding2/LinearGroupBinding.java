/*
 * Holds a CoordinatorLayout screen with a nested app bar binding and six LinearLayout rows. Six
 * getters return those rows under descriptive names, one getter per row.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class LinearGroupBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarToolbarBinding appBar;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout sixthRow;

  /**
   * All six rows share the LinearLayout type, so only argument position decides which getter
   * returns which row. For example, the fourth argument becomes fourthRow and is what getFaqTvRow
   * returns.
   */
  public LinearGroupBinding(@NonNull CoordinatorLayout root, @NonNull AppBarToolbarBinding appBar,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout sixthRow) {
    this.root = root;
    this.appBar = appBar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
  }

  /**
   * The settings screen names the rows after what they hold, in constructor order.
   */
  @NonNull
  public LinearLayout getSupportContainer() {
    return firstRow;
  }

  @NonNull
  public LinearLayout getContactRow() {
    return secondRow;
  }

  @NonNull
  public LinearLayout getFaqRow() {
    return thirdRow;
  }

  @NonNull
  public LinearLayout getFaqTvRow() {
    return fourthRow;
  }

  /**
   * getFirstLinkRow and getSecondLinkRow return the fifth and sixth rows.
   */
  @NonNull
  public LinearLayout getFirstLinkRow() {
    return fifthRow;
  }

  @NonNull
  public LinearLayout getSecondLinkRow() {
    return sixthRow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the CoordinatorLayout, not the app bar.
    return root;
  }

}
