/*
 * View binding for the product detail header. bind finds the hero image among the given view's
 * children and casts that view to AppBarLayout, which throws ClassCastException if it is not one;
 * getRoot returns that root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The product detail header: an AppBarLayout root holding the hero image.
 */
public final class ContentHolder implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView heroImage;

  public ContentHolder(@NonNull AppBarLayout appBar, @NonNull ImageView heroImage) {
    this.appBar = appBar;
    this.heroImage = heroImage;
  }

  @NonNull
  public static ContentHolder bind(@NonNull View view) {
    int id = R.id.hero_image;
    ImageView heroImage = ViewBindings.findChildViewById(view, id);
    // A layout without hero_image fails here with the resource's name, instead of leaving a null
    // field.
    if (heroImage == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ContentHolder((AppBarLayout) view, heroImage);
  }

  @Override
  @NonNull
  public View getRoot() {
    return appBar;
  }
}
