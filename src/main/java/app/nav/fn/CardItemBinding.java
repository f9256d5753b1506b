package app.nav.fn;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for list rows of a card root and eight views; variant tells which: 1 a
 * download row (more button, image card, thumbnail, details, title, progress, separator, type
 * icon), 2 a notification row (arrow, attachment card, message, attachment image, unread marker,
 * divider, date, title). The slots are named after the download row; a notification row keeps
 * its views in the same positions.
 */
public final class CardItemBinding implements ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  public final View root;

  @NonNull
  public final Object btnMore;

  @NonNull
  public final Object imgLesson;

  @NonNull
  public final Object lessonThumb;

  @NonNull
  public final Object lessonDetails;

  @NonNull
  public final Object lessonTitle;

  @NonNull
  public final Object lessonProgress;

  @NonNull
  public final Object tagDownload;

  @NonNull
  public final Object lessonIcon;

  public CardItemBinding(@NonNull View cardItem, @NonNull View btnMore, @NonNull View imgLesson,
      @NonNull View lessonThumb, @NonNull View lessonDetails, @NonNull View lessonTitle,
      @NonNull View lessonProgress, @NonNull View tagDownload, @NonNull View lessonIcon,
      int variant) {
    this.variant = variant;
    this.root = cardItem;
    this.btnMore = btnMore;
    this.imgLesson = imgLesson;
    this.lessonThumb = lessonThumb;
    this.lessonDetails = lessonDetails;
    this.lessonTitle = lessonTitle;
    this.lessonProgress = lessonProgress;
    this.tagDownload = tagDownload;
    this.lessonIcon = lessonIcon;
  }

  /** The card root, as the download and notification rows name it. */
  @NonNull
  public View getCardItem() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
