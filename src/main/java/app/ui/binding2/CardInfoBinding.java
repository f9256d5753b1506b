/*
 * Keeps a ConstraintLayout root, an image view and a title text view, with getRoot returning the
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Arguments must come in the declared order; imageView is the sixth and titleView the eighth
   * parameter, each typed like its neighbours, so a swap compiles silently.
   */
  public CardInfoBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCardView cardView, @NonNull TextView subtitleView,
      @NonNull ImageView iconView, @NonNull ImageView thumbnail, @NonNull ImageView imageView,
      @NonNull LinearLayoutCompat footer, @NonNull TextView titleView,
      @NonNull ImageView badgeIcon, @NonNull TextView caption,
      @NonNull ImageView arrow, @NonNull TextView label, @NonNull TextView footerText,
      @NonNull ImageView separator) {
    this.root = root;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
