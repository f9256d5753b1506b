package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import app.nav.fn.InfoPanelBinding;

/**
 * One binding class for several layouts of a root and four views; variant tells which: 11 the
 * video player (frame, progress bar, player view and the watermark panel, kept as [infoPanel]),
 * 14 a bottom sheet row (icon, divider, subtitle, title), 17 a product module row (container,
 * tasks text, name text, arrow icon; layout item_product_module), 16 a downloads list card
 * (quantity text, image, product title, separator), 10 the bottom dialog (placeholder, options
 * list, subtitle, title). The getters name the views as each layout's callers know them.
 */
public final class AnswerItemBinding implements androidx.viewbinding.ViewBinding {
  // Layout variant this binding was created for.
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

  /** The watermark panel of the video player (variant 11); null for the other layouts. */
  @Nullable
  public final InfoPanelBinding infoPanel;

  public AnswerItemBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull View fourth, int variant) {
    this.variant = variant;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.infoPanel = null;
  }

  /** The video player layout: its fourth slot is the watermark panel's root. */
  public AnswerItemBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, @NonNull InfoPanelBinding infoPanel, int variant) {
    this.variant = variant;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = infoPanel.getRoot();
    this.infoPanel = infoPanel;
  }

  /** Video player frame. */
  @NonNull
  public View getFrameLayout() {
    return first;
  }

  /** Video player loading indicator. */
  @NonNull
  public View getProgressBar() {
    return second;
  }

  /** Video player view. */
  @NonNull
  public PlayerView getPlayerView() {
    return (PlayerView) third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Module row root. */
  @NonNull
  public View getRootLayout() {
    return root;
  }

  /** Module row container (the tappable area). */
  @NonNull
  public View getContainer() {
    return first;
  }

  @NonNull
  public View getAnswerLayout() {
    return first;
  }

  @NonNull
  public View getTasksText() {
    return second;
  }

  @NonNull
  public View getNameText() {
    return third;
  }

  @NonNull
  public View getArrowIcon() {
    return fourth;
  }

  /** Bottom sheet row icon. */
  @NonNull
  public View getIcon() {
    return first;
  }

  /** Bottom sheet row divider. */
  @NonNull
  public View getDivider() {
    return second;
  }

  /** Bottom sheet row subtitle. */
  @NonNull
  public View getSubtitle() {
    return third;
  }

  /** Bottom sheet row title. */
  @NonNull
  public View getTitle() {
    return fourth;
  }

  /** Downloads list card: the card itself. */
  @NonNull
  public View getCardItem() {
    return root;
  }

  /** Downloads list card: lesson count and duration. */
  @NonNull
  public View getQuantityText() {
    return first;
  }

  /** Downloads list card: product image. */
  @NonNull
  public View getImg() {
    return second;
  }

  /** Downloads list card: product title. */
  @NonNull
  public View getProductTitle() {
    return third;
  }

  /** Downloads list card: separator above the card. */
  @NonNull
  public View getTagDownload() {
    return fourth;
  }

  /** Bottom dialog placeholder. */
  @NonNull
  public View getPlaceholder() {
    return first;
  }

  /** Bottom dialog options list. */
  @NonNull
  public View getOptionsList() {
    return second;
  }
}
