package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for the layouts of a root and six views: the note row of the notebook list
 * (thumbnail, course name, lesson name, note text, separator, date; layout item_note) and the
 * related-item row of the lesson detail (action button, card, image, separator, title, subtitle).
 * The getters name the note row's views.
 */
public final class ItemNoteBinding implements ViewBinding {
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

  public ItemNoteBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull View fourth, @NonNull View fifth, @NonNull View sixth) {
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public View getContainerNote() {
    return root;
  }

  @NonNull
  public View getImageLessonThumb() {
    return first;
  }

  @NonNull
  public View getTextCourseName() {
    return second;
  }

  @NonNull
  public View getTextLessonName() {
    return third;
  }

  @NonNull
  public View getTextNoteTitle() {
    return fourth;
  }

  @NonNull
  public View getTagNote() {
    return fifth;
  }

  @NonNull
  public View getTextNoteDate() {
    return sixth;
  }
}
