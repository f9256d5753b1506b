package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garreno.app.utils.views.HtmlTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * The root is card, a MaterialCardView. secondaryCard is a second MaterialCardView field and is
 * never returned by getRoot().
 */
public final class HtmlCardBinding implements base.ViewBindingBase {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout infoRow;

  /**
   * Typed as HtmlTextView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final HtmlTextView description;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout metaRow;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final FrameLayout ratingFrame;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView saveLabel;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView moreLabel;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final MaterialCardView secondaryCard;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * overflowIcon is an AppCompatImageView while the other icons are ImageView. Likewise,
   * bottomText is an AppCompatTextView.
   */
  @NonNull
  public final AppCompatImageView overflowIcon;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Only the reference is stored here; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final ImageView footerIconView;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ImageView footerArrow;

  @NonNull
  public final ImageView footerBadge;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ImageView footerThumb;

  @NonNull
  public final TextView footerCaption;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final FrameLayout bottomFrame;

  public HtmlCardBinding(@NonNull MaterialCardView card, @NonNull AppCompatButton button,
      @NonNull TextView titleView, @NonNull ImageView imageView, @NonNull LinearLayout infoRow,
      @NonNull HtmlTextView description, @NonNull TextView subtitle, @NonNull ImageView icon,
      @NonNull TextView caption, @NonNull ConstraintLayout metaRow, @NonNull TextView priceView,
      @NonNull ImageView priceIcon, @NonNull TextView ratingView,
      @NonNull FrameLayout ratingFrame, @NonNull ImageView starIcon, @NonNull ImageView shareIcon,
      @NonNull TextView shareLabel, @NonNull ImageView saveIcon, @NonNull TextView saveLabel,
      @NonNull LinearLayout actionRow, @NonNull TextView moreLabel, @NonNull FrameLayout moreFrame,
      @NonNull MaterialCardView secondaryCard, @NonNull ImageView secondaryImage,
      @NonNull AppCompatImageView overflowIcon, @NonNull ImageView menuIcon,
      @NonNull RecyclerView list, @NonNull LinearLayout footerRow,
      @NonNull TextView footerTitle, @NonNull TextView footerSubtitle,
      @NonNull ImageView footerIconView, @NonNull TextView footerLabel,
      @NonNull ImageView footerArrow, @NonNull ImageView footerBadge,
      @NonNull FrameLayout footerFrame, @NonNull ImageView footerThumb,
      @NonNull TextView footerCaption, @NonNull LinearLayout bottomRow,
      @NonNull AppCompatTextView bottomText, @NonNull FrameLayout bottomFrame) {
    this.card = card;
    this.button = button;
    this.titleView = titleView;
    this.imageView = imageView;
    this.infoRow = infoRow;
    this.description = description;
    this.subtitle = subtitle;
    this.icon = icon;
    this.caption = caption;
    this.metaRow = metaRow;
    this.priceView = priceView;
    this.priceIcon = priceIcon;
    this.ratingView = ratingView;
    this.ratingFrame = ratingFrame;
    this.starIcon = starIcon;
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
    this.saveIcon = saveIcon;
    this.saveLabel = saveLabel;
    this.actionRow = actionRow;
    this.moreLabel = moreLabel;
    this.moreFrame = moreFrame;
    this.secondaryCard = secondaryCard;
    this.secondaryImage = secondaryImage;
    this.overflowIcon = overflowIcon;
    this.menuIcon = menuIcon;
    this.list = list;
    this.footerRow = footerRow;
    this.footerTitle = footerTitle;
    this.footerSubtitle = footerSubtitle;
    this.footerIconView = footerIconView;
    this.footerLabel = footerLabel;
    this.footerArrow = footerArrow;
    this.footerBadge = footerBadge;
    this.footerFrame = footerFrame;
    this.footerThumb = footerThumb;
    this.footerCaption = footerCaption;
    this.bottomRow = bottomRow;
    this.bottomText = bottomText;
    this.bottomFrame = bottomFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return card;
  }

}
