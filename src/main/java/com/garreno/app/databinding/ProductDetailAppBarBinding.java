/*
 * Gives the product detail app bar a binding object with fields for its buttons, cast controls,
 * cover image, progress and certificate indicators, rating row and toolbar, plus a nested loading
 * binding. inflate creates the layout detached, optionally attaches it, and passes the root to
 * bind. bind resolves each child by ID in sequence and throws on the first one missing. The root
 * AppBarLayout is exposed twice, as root and as appBar, and ProductDetailFragmentBinding reuses
 * bind on the app_bar view of its own layout.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public final class ProductDetailAppBarBinding implements ViewBinding {
  /**
   * Same object as appBar; bind fills both from its cast of the root view.
   */
  @NonNull
  public final AppBarLayout root;
  @NonNull
  public final MaterialButton actionButton;
  @NonNull
  public final LinearLayout actionLayout;
  /**
   * Not looked up by ID. bind passes the root view itself here, and since the constructor is
   * private, this field and root are always the same instance.
   */
  @NonNull
  public final AppBarLayout appBar;
  @NonNull
  public final ImageButton castButton;
  /**
   * Typed as a plain View, so a view of any kind with ID cast_mask passes the lookup.
   */
  @NonNull
  public final View castMask;
  @NonNull
  public final TextView chromecastStatusOn;
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;
  @NonNull
  public final ImageView coverImg;
  @NonNull
  public final ImageButton favoriteButton;
  @NonNull
  public final ImageView favoriteIcon;
  @NonNull
  public final LinearLayout headerInfoLayout;
  /**
   * A nested binding that bind creates from the header_loading view before the remaining lookups
   * run.
   */
  @NonNull
  public final ProductDetailLoadingBinding headerLoading;
  @NonNull
  public final ImageButton optionsButton;
  @NonNull
  public final MaterialButton primaryButton;
  @NonNull
  public final ProgressBar productProgressBar;
  @NonNull
  public final TextView productProgressText;
  @NonNull
  public final LinearLayout progressLayout;
  @NonNull
  public final MaterialButton secondaryButton;
  @NonNull
  public final ImageView certificateIcon;

  @NonNull
  public final ProgressBar certificateProgress;

  @NonNull
  public final TextView nextLessonName;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only path to an instance. It takes twenty-five arguments, and both
   * root and appBar receive the root view.
   */
  private ProductDetailAppBarBinding(@NonNull AppBarLayout root, @NonNull MaterialButton actionButton, @NonNull LinearLayout actionLayout, @NonNull AppBarLayout appBar, @NonNull ImageButton castButton, @NonNull View castMask, @NonNull TextView chromecastStatusOn, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView coverImg, @NonNull ImageButton favoriteButton, @NonNull ImageView favoriteIcon, @NonNull LinearLayout headerInfoLayout, @NonNull ProductDetailLoadingBinding headerLoading, @NonNull ImageButton optionsButton, @NonNull MaterialButton primaryButton, @NonNull ProgressBar productProgressBar, @NonNull TextView productProgressText, @NonNull LinearLayout progressLayout, @NonNull MaterialButton secondaryButton, @NonNull ImageView certificateIcon, @NonNull ProgressBar certificateProgress, @NonNull TextView nextLessonName, @NonNull LinearLayout ratingLayout, @NonNull TextView ratingText, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.actionLayout = actionLayout;
    this.appBar = appBar;
    this.castButton = castButton;
    this.castMask = castMask;
    this.chromecastStatusOn = chromecastStatusOn;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImg = coverImg;
    this.favoriteButton = favoriteButton;
    this.favoriteIcon = favoriteIcon;
    this.headerInfoLayout = headerInfoLayout;
    this.headerLoading = headerLoading;
    this.optionsButton = optionsButton;
    this.primaryButton = primaryButton;
    this.productProgressBar = productProgressBar;
    this.productProgressText = productProgressText;
    this.progressLayout = progressLayout;
    this.secondaryButton = secondaryButton;
    this.certificateIcon = certificateIcon;
    this.certificateProgress = certificateProgress;
    this.nextLessonName = nextLessonName;
    this.ratingLayout = ratingLayout;
    this.ratingText = ratingText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductDetailAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root is neither attached nor
    // given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. Attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.product_detail_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailAppBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Twenty-three children are resolved here; root and appBar come from rootView itself. id is
      // reassigned before each lookup so that a break leaves it naming the view that was missing.
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cast_button;
      ImageButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.cast_mask;
      View castMask = ViewBindings.findChildViewById(rootView, id);
      if (castMask == null) {
        break missingId;
      }

      id = R.id.chromecast_status_on;
      TextView chromecastStatusOn = ViewBindings.findChildViewById(rootView, id);
      if (chromecastStatusOn == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.cover_img;
      ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.header_info_layout;
      LinearLayout headerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoLayout == null) {
        break missingId;
      }

      id = R.id.header_loading;
      // Kept as a plain View because only the binding built from it is stored.
      View headerLoading = ViewBindings.findChildViewById(rootView, id);
      if (headerLoading == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. If a later lookup such as
      // options_button fails, the binding built here is discarded along with the other views
      // already found.
      ProductDetailLoadingBinding binding_headerLoading = ProductDetailLoadingBinding.bind(headerLoading);

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.product_progress_bar;
      ProgressBar productProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (productProgressBar == null) {
        break missingId;
      }

      id = R.id.product_progress_text;
      TextView productProgressText = ViewBindings.findChildViewById(rootView, id);
      if (productProgressText == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.certificate_icon;
      ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
      if (certificateIcon == null) {
        break missingId;
      }

      id = R.id.certificate_progress;
      ProgressBar certificateProgress = ViewBindings.findChildViewById(rootView, id);
      if (certificateProgress == null) {
        break missingId;
      }

      id = R.id.next_lesson_name;
      TextView nextLessonName = ViewBindings.findChildViewById(rootView, id);
      if (nextLessonName == null) {
        break missingId;
      }

      id = R.id.rating_layout;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // This is the last lookup, and only when it succeeds is an instance built.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to AppBarLayout twice, once for root and once for appBar. A root of any
      // other type throws ClassCastException before the constructor runs.
      return new ProductDetailAppBarBinding((AppBarLayout) rootView, actionButton, actionLayout, (AppBarLayout) rootView, castButton, castMask, chromecastStatusOn, collapsingToolbar, coverImg, favoriteButton, favoriteIcon, headerInfoLayout, binding_headerLoading, optionsButton, primaryButton, productProgressBar, productProgressText, progressLayout, secondaryButton, certificateIcon, certificateProgress, nextLessonName, ratingLayout, ratingText, toolbar);
    }
    // Reached only through a break. A layout without rating_text stops at that lookup and leaves
    // id at R.id.rating_text, and the message carries that ID's full resource name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
