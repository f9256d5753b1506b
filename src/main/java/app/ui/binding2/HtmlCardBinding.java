/*
 * Inflates an item layout whose root is a MaterialCardView and binds its thirty-nine required
 * child views, among them an HtmlTextView, a nested RecyclerView and a second MaterialCardView.
 * inflate creates the view tree and passes it to bind. bind looks up each child by id in a fixed
 * order. It either returns a binding holding all of them plus the root card, or throws a
 * NullPointerException naming the first id it could not find. The constructor can also be called
 * directly with forty views.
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
import com.google.android.material.card.MaterialCardView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class HtmlCardBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root card, filled by casting the root view at the end of bind, and returned by getRoot.
   */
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
   * Declared as the app's HtmlTextView rather than TextView, so bind succeeds only if the view
   * under description is of that class.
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

  /**
   * A FrameLayout like moreFrame, footerFrame and bottomFrame; the four are told apart only by
   * their ids in bind and their positions in the constructor.
   */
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

  /**
   * A second card nested inside the root, found by its own id. It is never the same object as
   * card, which comes from the root view itself.
   */
  @NonNull
  public final MaterialCardView secondaryCard;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * Typed AppCompatImageView, unlike the other icon fields, which are plain ImageView.
   */
  @NonNull
  public final AppCompatImageView overflowIcon;

  @NonNull
  public final ImageView menuIcon;

  /**
   * A nested RecyclerView; this class sets no adapter or layout manager on it, so the caller must
   * do so before it can show items.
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

  /**
   * The only AppCompatTextView field; the other text fields are TextView, apart from description.
   */
  @NonNull
  public final AppCompatTextView bottomText;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Takes forty views in the order bind passes them: the root card first, then the children in
   * lookup order. Adding a view means changing the field list, this parameter list, the
   * assignments, a new lookup block and the constructor call at the end of bind, all at matching
   * positions. Many neighbours share a type, so a shifted argument still compiles.
   */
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
    // Each argument lands in the same-named field unchanged; no null check is made here, and the
    // annotations only mark what callers are expected to pass.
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

  @NonNull
  public static HtmlCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the call returns the layout's own root instead of
    // parent; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.item_post, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout that lacks a required id fails here rather
    // than later.
    return bind(root);
  }

  @NonNull
  public static HtmlCardBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can read the id of whichever lookup
    // failed.
    int id;
    // Each break jumps past all later lookups to the throw. For example, if button and title_view
    // are found but image_view is not, id stays R.id.image_view and the message names it, even
    // when later views are missing as well.
    missingId: {
      id = R.id.button;
      // findChildViewById searches below the root, never the root itself, and returns null when
      // nothing has the id. Its generic result is cast to the local type, so a view of another
      // class under this id throws ClassCastException instead.
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.info_row;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.description;
      // A view under description that is only a TextView fails this cast, because the local is an
      // HtmlTextView.
      HtmlTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.meta_row;
      ConstraintLayout metaRow = ViewBindings.findChildViewById(rootView, id);
      if (metaRow == null) {
        break missingId;
      }

      id = R.id.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.price_icon;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.rating_view;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.rating_frame;
      FrameLayout ratingFrame = ViewBindings.findChildViewById(rootView, id);
      if (ratingFrame == null) {
        break missingId;
      }

      id = R.id.star_icon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.save_icon;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }

      id = R.id.save_label;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = R.id.action_row;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.more_label;
      TextView moreLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreLabel == null) {
        break missingId;
      }

      id = R.id.more_frame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.secondary_card;
      // Looked up like any other child; the root card never matches, since the search starts below
      // the root.
      MaterialCardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = R.id.secondary_image;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.overflow_icon;
      AppCompatImageView overflowIcon = ViewBindings.findChildViewById(rootView, id);
      if (overflowIcon == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.list;
      // Only the view's presence and type are checked here.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The footer views from here to footer_caption are looked up in the same order as their
      // constructor parameters.
      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      TextView footerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_icon_view;
      ImageView footerIconView = ViewBindings.findChildViewById(rootView, id);
      if (footerIconView == null) {
        break missingId;
      }

      id = R.id.footer_label;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.footer_arrow;
      ImageView footerArrow = ViewBindings.findChildViewById(rootView, id);
      if (footerArrow == null) {
        break missingId;
      }

      id = R.id.footer_badge;
      ImageView footerBadge = ViewBindings.findChildViewById(rootView, id);
      if (footerBadge == null) {
        break missingId;
      }

      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.footer_thumb;
      ImageView footerThumb = ViewBindings.findChildViewById(rootView, id);
      if (footerThumb == null) {
        break missingId;
      }

      id = R.id.footer_caption;
      TextView footerCaption = ViewBindings.findChildViewById(rootView, id);
      if (footerCaption == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      LinearLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      AppCompatTextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      // The last of the thirty-nine lookups; getting past it means every required child exists.
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // The root is cast only now, after every child was found, so a root that is not a
      // MaterialCardView throws ClassCastException rather than the missing-id error.
      return new HtmlCardBinding((MaterialCardView) rootView, button, titleView, imageView, infoRow, description, subtitle, icon, caption, metaRow, priceView, priceIcon, ratingView, ratingFrame, starIcon, shareIcon, shareLabel, saveIcon, saveLabel, actionRow, moreLabel, moreFrame, secondaryCard, secondaryImage, overflowIcon, menuIcon, list, footerRow, footerTitle, footerSubtitle, footerIconView, footerLabel, footerArrow, footerBadge, footerFrame, footerThumb, footerCaption, bottomRow, bottomText, bottomFrame);
    }
    // Converts the numeric id to its package:type/entry resource name for the message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns card, the first constructor argument; when built by bind, this is the inflated root
    // itself.
    return card;
  }

}
