package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of a lesson card in a home category row (layout item_home_lesson_card): a card with the
 * cover, seen mark, status icon and progress bar, and the title and info lines below it. variant
 * tells which layout the slots came from (4: the lesson card).
 */
public final class LessonCardBinding implements androidx.viewbinding.ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  public final View root;

  @NonNull
  public final View cardView;

  @NonNull
  public final View firstImage;

  @NonNull
  public final View secondImage;

  @NonNull
  public final View progressBar;

  @NonNull
  public final View thirdImage;

  @NonNull
  public final View firstText;

  @NonNull
  public final View secondText;

  public LessonCardBinding(@NonNull View root, @NonNull View cardView, @NonNull View firstImage,
      @NonNull View secondImage, @NonNull View progressBar, @NonNull View thirdImage,
      @NonNull View firstText, @NonNull View secondText, int variant) {
    this.variant = variant;
    this.root = root;
    this.cardView = cardView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.progressBar = progressBar;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public View getRootLayout() {
    return root;
  }

  /** Tick shown once the lesson was seen. */
  @NonNull
  public View getSeenIcon() {
    return firstImage;
  }

  /** Cover image of the lesson. */
  @NonNull
  public View getThumbnail() {
    return secondImage;
  }

  /** Lock or clock of a blocked lesson. */
  @NonNull
  public View getStatusIcon() {
    return thirdImage;
  }

  /** Info line (kind of media and duration). */
  @NonNull
  public View getInfoView() {
    return firstText;
  }

  /** Lesson title. */
  @NonNull
  public View getNameView() {
    return secondText;
  }
}
