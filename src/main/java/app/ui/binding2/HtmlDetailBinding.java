/*
 * Collects the views of a detail screen under one ConstraintLayout: a header layout, an
 * HtmlTextView for rich content, several image slots, frames for extra content, a nested
 * RecyclerView, a section heading, a rating row and a tag label with icon. The binding does no
 * work of its own; the constructor copies twenty-seven views into final fields and getRoot()
 * returns the outer ConstraintLayout. Code that fills the screen writes to these fields directly,
 * so renaming or retyping one forces changes in every caller.
 */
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

public final class HtmlDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Outer layout returned by getRoot(); headerLayout is a second, separate ConstraintLayout, so
   * the two must not be confused when changing constraints.
   */
  public final ConstraintLayout root;

  public final AppCompatButton actionButton;

  public final TextView titleView;

  public final ImageView avatarView;

  /**
   * Typed as the HtmlTextView subclass, not TextView, so its own API is available without a cast.
   */
  public final HtmlTextView htmlContent;

  public final TextView subtitleView;

  public final ImageView badgeIcon;

  public final FrameLayout contentFrame;

  public final ConstraintLayout headerLayout;

  public final ImageView closeIcon;

  public final TextView dateView;

  public final ImageView shareIcon;

  public final TextView countView;

  public final LinearLayout footerLayout;

  public final ImageView posterImage;

  public final ImageView logoImage;

  public final FrameLayout adFrame;

  /**
   * The binding sets neither an adapter nor a layout manager on this RecyclerView; the caller must
   * supply both before it shows items.
   */
  public final RecyclerView itemList;

  public final LinearLayout sectionLayout;

  public final TextView sectionTitle;

  public final ImageView arrowIcon;

  public final TextView footerText;

  public final ImageView starIcon;

  public final TextView ratingView;

  public final LinearLayout ratingLayout;

  /**
   * tagView and tagIcon keep their AppCompat types, unlike the plain TextView and ImageView
   * fields, so AppCompat-specific methods are available on them.
   */
  public final AppCompatTextView tagView;

  public final AppCompatImageView tagIcon;

  public HtmlDetailBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton actionButton,
      @NonNull TextView titleView, @NonNull ImageView avatarView,
      @NonNull HtmlTextView htmlContent, @NonNull TextView subtitleView,
      @NonNull ImageView badgeIcon, @NonNull FrameLayout contentFrame,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView closeIcon,
      @NonNull TextView dateView, @NonNull ImageView shareIcon, @NonNull TextView countView,
      @NonNull LinearLayout footerLayout, @NonNull ImageView posterImage,
      @NonNull ImageView logoImage, @NonNull FrameLayout adFrame, @NonNull RecyclerView itemList,
      @NonNull LinearLayout sectionLayout, @NonNull TextView sectionTitle,
      @NonNull ImageView arrowIcon, @NonNull TextView footerText, @NonNull ImageView starIcon,
      @NonNull TextView ratingView, @NonNull LinearLayout ratingLayout,
      @NonNull AppCompatTextView tagView, @NonNull AppCompatImageView tagIcon) {
    this.root = root;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.htmlContent = htmlContent;
    this.subtitleView = subtitleView;
    this.badgeIcon = badgeIcon;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.closeIcon = closeIcon;
    this.dateView = dateView;
    this.shareIcon = shareIcon;
    this.countView = countView;
    this.footerLayout = footerLayout;
    this.posterImage = posterImage;
    this.logoImage = logoImage;
    this.adFrame = adFrame;
    this.itemList = itemList;
    this.sectionLayout = sectionLayout;
    this.sectionTitle = sectionTitle;
    this.arrowIcon = arrowIcon;
    this.footerText = footerText;
    this.starIcon = starIcon;
    this.ratingView = ratingView;
    this.ratingLayout = ratingLayout;
    this.tagView = tagView;
    this.tagIcon = tagIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
