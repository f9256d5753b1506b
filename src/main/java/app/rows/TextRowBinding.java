package app.rows;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a row of a root and one text view (variant 13: the attachment row, layout
 * list_item_attachment).
 */
public final class TextRowBinding implements ViewBinding {
  public final int variant;

  public final boolean flag;

  @NonNull
  public final View root;

  @NonNull
  public final View text;

  public TextRowBinding(@NonNull View root, @NonNull View text, boolean flag, int variant) {
    this.root = root;
    this.text = text;
    this.flag = flag;
    this.variant = variant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public View getLayout() {
    return root;
  }

  @NonNull
  public View getText() {
    return text;
  }
}
