/*
 * Gives LessonRatingBar typed fields for the rating row's root and its five star ImageViews, each
 * stored exactly as passed to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.lesson_rating (a LinearLayoutCompat with five star ImageViews), built by LessonRatingBar.
 */
public final class LessonRatingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  public LessonRatingBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull ImageView star3, @NonNull ImageView star4, @NonNull ImageView star5) {
    this.root = root;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayoutCompat, so callers get the row's own
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }
}
