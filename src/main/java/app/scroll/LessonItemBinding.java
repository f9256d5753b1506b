/*
 * Holds the root and seven child views of one lesson row, so code that binds the row reaches each
 * view through a field or a getter. The constructor stores the views by position, and each getter
 * returns one of those fields under a descriptive name.
 */
package app.scroll;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a row of seven views (variant 5: the lesson detail item, layout item_lesson_detail:
 * AI quiz label, description, thumbnail, type and duration, title, score, type icon).
 */
public final class LessonItemBinding implements ViewBinding {
  /**
   * Stored as given and not read anywhere in this class.
   */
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

  @NonNull
  public final View sixth;

  @NonNull
  public final View seventh;

  /**
   * The order of the arguments is the whole mapping, so passing views in another order makes every
   * getter return the wrong view.
   */
  public LessonItemBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull View fourth, @NonNull View fifth, @NonNull View sixth,
      @NonNull View seventh, int variant) {
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The getters follow the positions: first is the AI quiz label, second the description, third
   * the thumbnail, fourth the type and duration, fifth the title, sixth the score and seventh the
   * type icon.
   */
  @NonNull
  public View getAnswerQuestion() {
    return first;
  }

  @NonNull
  public View getSubtitleText() {
    return second;
  }

  @NonNull
  public View getHeaderImage() {
    return third;
  }

  @NonNull
  public View getTypeText() {
    return fourth;
  }

  @NonNull
  public View getTitleText() {
    return fifth;
  }

  @NonNull
  public View getScoreText() {
    return sixth;
  }

  @NonNull
  public View getPlayIcon() {
    return seventh;
  }
}
