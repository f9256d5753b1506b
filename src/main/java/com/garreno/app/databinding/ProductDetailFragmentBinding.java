/*
 * Binds the product detail screen: a CoordinatorLayout root that holds an app bar, a background
 * image, a recycler list, a transition overlay and three state views for empty, loading and retry.
 * For the app bar and the three state views, bind wraps each found view at once in its own
 * binding, so this binding holds a tree of bindings rather than only raw views. A missing child
 * here, or inside the app bar layout, stops construction with an exception.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garreno.app.R;

public final class ProductDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;
  /**
   * Built by ProductDetailAppBarBinding.bind, so the app_bar view must be an AppBarLayout that
   * contains every view that binding requires.
   */
  @NonNull
  public final ProductDetailAppBarBinding appBar;
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final ProductDetailMessageBinding emptyView;
  @NonNull
  public final ProductDetailLoadingBinding loadingCell;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final ProductDetailRetryBinding retryView;
  /**
   * A plain View, so a view of any type with ID transition_overlay is accepted.
   */
  @NonNull
  public final View transitionOverlay;

  private ProductDetailFragmentBinding(@NonNull CoordinatorLayout root, @NonNull ProductDetailAppBarBinding appBar, @NonNull ImageView backgroundImage, @NonNull ProductDetailMessageBinding emptyView, @NonNull ProductDetailLoadingBinding loadingCell, @NonNull RecyclerView recyclerView, @NonNull ProductDetailRetryBinding retryView, @NonNull View transitionOverlay) {
    this.root = root;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.emptyView = emptyView;
    this.loadingCell = loadingCell;
    this.recyclerView = recyclerView;
    this.retryView = retryView;
    this.transitionOverlay = transitionOverlay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. The parent only lends layout parameters, and attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.product_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // An exception thrown inside this call propagates straight out of this method. The
      // missing-ID message below covers only lookups made here.
      ProductDetailAppBarBinding binding_appBar = ProductDetailAppBarBinding.bind(appBar);

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // emptyView, loadingCell and retryView follow the same pattern: the raw view is null-checked
      // here and then handed to its own binding's bind.
      ProductDetailMessageBinding binding_emptyView = ProductDetailMessageBinding.bind(emptyView);

      id = R.id.loading_cell;
      View loadingCell = ViewBindings.findChildViewById(rootView, id);
      if (loadingCell == null) {
        break missingId;
      }
      ProductDetailLoadingBinding binding_loadingCell = ProductDetailLoadingBinding.bind(loadingCell);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_view;
      View retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }
      ProductDetailRetryBinding binding_retryView = ProductDetailRetryBinding.bind(retryView);

      id = R.id.transition_overlay;
      View transitionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transitionOverlay == null) {
        break missingId;
      }

      // Only the wrapped bindings are kept for the app bar and the three state views, not their
      // raw views.
      return new ProductDetailFragmentBinding((CoordinatorLayout) rootView, binding_appBar, backgroundImage, binding_emptyView, binding_loadingCell, recyclerView, binding_retryView, transitionOverlay);
    }
    // id names the last lookup tried in this method; for example, R.id.recycler_view when that
    // view is absent.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
