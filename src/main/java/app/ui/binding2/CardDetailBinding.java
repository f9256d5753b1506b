/*
 * Holds references to the seventeen views of one layout: a ConstraintLayout root with a
 * MaterialCardView and its text, image, row and separator children. It has no factory of its own,
 * so whoever builds it passes every view to the constructor, and getRoot hands back the
 * ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

public final class CardDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is also what getRoot returns, so it is the view a caller adds to the hierarchy.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayoutCompat actions;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView footerIcon;

  /**
   * Typed as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Every argument is stored unchanged in the field of the same name. Order matters because many
   * parameters share a type: swapping two ImageView or TextView arguments compiles but binds the
   * wrong views.
   */
  public CardDetailBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card,
      @NonNull TextView title, @NonNull ImageView image, @NonNull ImageView iconView,
      @NonNull TextView subtitle, @NonNull ImageView arrow, @NonNull LinearLayoutCompat actions,
      @NonNull TextView action, @NonNull ImageView avatar, @NonNull LinearLayout footer,
      @NonNull TextView footerText, @NonNull ImageView footerIcon, @NonNull View separator,
      @NonNull TextView caption, @NonNull TextView label, @NonNull ImageView thumbnail) {
    this.root = root;
    this.card = card;
    this.title = title;
    this.image = image;
    this.iconView = iconView;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.actions = actions;
    this.action = action;
    this.avatar = avatar;
    this.footer = footer;
    this.footerText = footerText;
    this.footerIcon = footerIcon;
    this.separator = separator;
    this.caption = caption;
    this.label = label;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
