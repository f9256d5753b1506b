/*
 * Holds twenty-six views of a header rooted at an AppBarLayout. Besides that root they include a
 * second AppBarLayout, a MaterialToolbar, text, image and container views, and a ProgressBar.
 * Field names and getter names describe the same views differently. Twenty-three getters each
 * return one field, while appBar, secondAppBar and toolbar have no getter. The constructor stores
 * every argument unchanged, and getRoot returns appBar.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root, returned by getRoot. It is the first constructor argument, ahead of secondAppBar of
   * the same type, so swapping these two would change the root.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout secondAppBar;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView emailView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final TextView bio;

  @NonNull
  public final TextView followers;

  @NonNull
  public final TextView following;

  @NonNull
  public final TextView posts;

  @NonNull
  public final AppCompatTextView editButton;

  @NonNull
  public final ConstraintLayout statsRow;

  @NonNull
  public final ConstraintLayout bioRow;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatTextView errorText;

  @NonNull
  public final AppCompatTextView retryButton;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Reached only through this field; no getter returns it.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView counterView;

  @NonNull
  public final AppCompatImageView badgeIcon;

  /**
   * Twenty-six arguments are stored in order. Many share AppCompatTextView, TextView,
   * ConstraintLayout or AppCompatImageView, so a misplaced argument compiles and shows up only as
   * the wrong view behind a field and its getter.
   */
  public ProfileHeaderBinding(@NonNull AppBarLayout appBar,
      @NonNull AppBarLayout secondAppBar, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView emailView,
      @NonNull ConstraintLayout header, @NonNull TextView bio, @NonNull TextView followers,
      @NonNull TextView following, @NonNull TextView posts,
      @NonNull AppCompatTextView editButton, @NonNull ConstraintLayout statsRow,
      @NonNull ConstraintLayout bioRow, @NonNull LinearLayout tabs,
      @NonNull ConstraintLayout footer, @NonNull AppCompatImageView coverImage,
      @NonNull ProgressBar loader, @NonNull AppCompatTextView errorText,
      @NonNull AppCompatTextView retryButton, @NonNull ShapeableImageView avatar,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout contentRoot,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView counterView, @NonNull AppCompatImageView badgeIcon) {
    this.appBar = appBar;
    this.secondAppBar = secondAppBar;
    this.logo = logo;
    this.nameView = nameView;
    this.emailView = emailView;
    this.header = header;
    this.bio = bio;
    this.followers = followers;
    this.following = following;
    this.posts = posts;
    this.editButton = editButton;
    this.statsRow = statsRow;
    this.bioRow = bioRow;
    this.tabs = tabs;
    this.footer = footer;
    this.coverImage = coverImage;
    this.loader = loader;
    this.errorText = errorText;
    this.retryButton = retryButton;
    this.avatar = avatar;
    this.toolbar = toolbar;
    this.contentRoot = contentRoot;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.counterView = counterView;
    this.badgeIcon = badgeIcon;
  }

  /**
   * The profile screen names the views after what they show; each getter returns the view in
   * the same constructor position.
   */
  @NonNull
  public AppCompatImageView getAvatarBackground() {
    return logo;
  }

  /**
   * Returns nameView, the fourth argument; field and getter names differ throughout, so follow the
   * field, not the getter name, when tracing a view.
   */
  @NonNull
  public AppCompatTextView getDaysText() {
    return nameView;
  }

  @NonNull
  public AppCompatTextView getEmailText() {
    return emailView;
  }

  @NonNull
  public ConstraintLayout getNextLevelContainer() {
    return header;
  }

  @NonNull
  public TextView getNextLevelText() {
    // Returns bio, a plain TextView like followers, following and posts, which the next three
    // getters return in that order.
    return bio;
  }

  @NonNull
  public TextView getNextLevelScoreText() {
    return followers;
  }

  @NonNull
  public TextView getProgressScoreLabelText() {
    return following;
  }

  @NonNull
  public TextView getScoreToNextLevelText() {
    return posts;
  }

  /**
   * Returns editButton, the eleventh constructor argument.
   */
  @NonNull
  public AppCompatTextView getHoursText() {
    return editButton;
  }

  @NonNull
  public ConstraintLayout getDetailsContainer() {
    return statsRow;
  }

  @NonNull
  public ConstraintLayout getGamificationContainer() {
    return bioRow;
  }

  @NonNull
  public LinearLayout getLevelContainer() {
    return tabs;
  }

  @NonNull
  public ConstraintLayout getStatsContainer() {
    return footer;
  }

  @NonNull
  public AppCompatImageView getLevelImage() {
    return coverImage;
  }

  /**
   * Returns loader, the only ProgressBar held here.
   */
  @NonNull
  public ProgressBar getLevelProgress() {
    return loader;
  }

  /**
   * getScoreText and getPositionText return errorText and retryButton, the eighteenth and
   * nineteenth arguments.
   */
  @NonNull
  public AppCompatTextView getScoreText() {
    return errorText;
  }

  @NonNull
  public AppCompatTextView getPositionText() {
    return retryButton;
  }

  @NonNull
  public ShapeableImageView getAvatarImage() {
    return avatar;
  }

  /**
   * Returns contentRoot, the ConstraintLayout that follows toolbar in the constructor; toolbar
   * itself has no getter.
   */
  @NonNull
  public ConstraintLayout getToolbarContent() {
    return contentRoot;
  }

  @NonNull
  public AppCompatTextView getLevelText() {
    return titleView;
  }

  @NonNull
  public AppCompatTextView getScoreLabelText() {
    return subtitleView;
  }

  /**
   * Returns counterView, not nameView; getNameText and getDaysText are easy to mix up with the
   * field names.
   */
  @NonNull
  public AppCompatTextView getNameText() {
    return counterView;
  }

  @NonNull
  public AppCompatImageView getStampImage() {
    // Returns badgeIcon, the last argument.
    return badgeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the first AppBarLayout; secondAppBar is held but not returned here.
    return appBar;
  }

}
