package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of one lesson row of the product detail list (layout item_product_lesson). The adapter
 * looks the views up itself and fills the fields one by one.
 */
public final class LessonItemBinding implements androidx.viewbinding.ViewBinding {
  public ConstraintLayout root;
  public ImageView downloadedIcon;
  public ImageView downloadButton;
  public FrameLayout downloadContainer;
  public ProgressBar downloadProgress;
  public MaterialCardView thumbnailCard;
  public FrameLayout selectedIndicator;
  public ImageView thumbnail;
  public TextView infoText;
  public TextView nameText;
  public ProgressBar seenProgress;
  public View divider;
  public ImageView actionIcon;
  public AppCompatTextView ratingText;
  public ImageView typeIcon;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** The download progress, as the row's download click listener names it. */
  public ProgressBar getProgressBar() {
    return downloadProgress;
  }

  /** The download button, as the row's download click listener names it. */
  public ImageView getDownloadIcon() {
    return downloadButton;
  }

  /** The download container, as the row's download click listener names it. */
  public FrameLayout getProgressContainer() {
    return downloadContainer;
  }
}
