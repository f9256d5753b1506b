package app.http;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an icon row whose layout is a single ImageView (the home screen's clear-tag chip,
 * layout item_home_tag_icon): the view is both the root and the image.
 */
public final class CountingCache implements ViewBinding {
  @NonNull
  public final ImageView root;

  @NonNull
  public final ImageView imageView;

  public CountingCache(@NonNull ImageView root) {
    this.root = root;
    this.imageView = root;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }
}
