/*
 * Binds a horizontally scrolling strip of seven LinearLayoutCompat tabs together with five icons,
 * three progress bars, a Lottie animation, a second HorizontalScrollView and a label. Every view
 * arrives through the constructor and is kept in a final field; nothing here selects tabs or
 * tracks state, so any highlighting or loading display is done by callers through these
 * references.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;

public final class ScrollableTabsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root itself scrolls horizontally, so getRoot() hands back a scroll container rather than a
   * plain layout.
   */
  public final HorizontalScrollView root;

  public final LinearLayoutCompat tabOne;

  public final LinearLayoutCompat tabTwo;

  public final LinearLayoutCompat tabThree;

  public final LinearLayoutCompat tabFour;

  public final LinearLayoutCompat tabFive;

  public final LinearLayoutCompat tabSix;

  public final LinearLayoutCompat tabSeven;

  /**
   * Lottie playback on this view is started and stopped by callers, not here.
   */
  public final LottieAnimationView animationView;

  public final ProgressBar progressOne;

  public final ProgressBar progressTwo;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconFour;

  public final AppCompatImageView iconFive;

  public final ProgressBar progressThree;

  /**
   * A second HorizontalScrollView distinct from root, keeping its own scroll position.
   */
  public final HorizontalScrollView innerScroll;

  public final AppCompatTextView labelView;

  public ScrollableTabsBinding(@NonNull HorizontalScrollView root,
      @NonNull LinearLayoutCompat tabOne, @NonNull LinearLayoutCompat tabTwo,
      @NonNull LinearLayoutCompat tabThree, @NonNull LinearLayoutCompat tabFour,
      @NonNull LinearLayoutCompat tabFive, @NonNull LinearLayoutCompat tabSix,
      @NonNull LinearLayoutCompat tabSeven, @NonNull LottieAnimationView animationView,
      @NonNull ProgressBar progressOne, @NonNull ProgressBar progressTwo,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive, @NonNull ProgressBar progressThree,
      @NonNull HorizontalScrollView innerScroll, @NonNull AppCompatTextView labelView) {
    this.root = root;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
    this.tabFive = tabFive;
    this.tabSix = tabSix;
    this.tabSeven = tabSeven;
    this.animationView = animationView;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.progressThree = progressThree;
    this.innerScroll = innerScroll;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
