/*
 * Holds two RecyclerViews and a variant number; the first list doubles as the root returned by
 * getRoot.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPairBinding implements androidx.viewbinding.ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  /**
   * The variant is stored as given, with no range check.
   */
  public RecyclerPairBinding(@NonNull RecyclerView firstList, @NonNull RecyclerView secondList, int variant) {
    this.variant = variant;
    this.firstList = firstList;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return firstList;
  }
}
