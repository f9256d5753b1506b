/*
 * Looks up the rating popup's views once and keeps them in fields, so callers reach them without
 * further lookups. inflate creates the layout and hands its root to bind. bind finds each required
 * child in turn and throws, naming the resource of the first one missing.
 */
package app.popup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui2.Dispatcher;
import com.garreno.app.R;

/**
 * View binding of the lesson rating popup (layout dialog_rating): close button, lesson thumbnail,
 * title (value), description, rating bar, and the content container wrapped as an include
 * binding whose primary view is the LinearLayout.
 */
public final class PopupHolder implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Wraps the rating_container LinearLayout.
   */
  @NonNull
  public final Dispatcher container;

  public PopupHolder(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull ImageView thumbnail, @NonNull TextView value, @NonNull TextView descriptionView,
      @NonNull RatingBar ratingBar, @NonNull Dispatcher container) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.thumbnail = thumbnail;
    this.value = value;
    this.descriptionView = descriptionView;
    this.ratingBar = ratingBar;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false, so parent only supplies layout params; the view is added
    // below only when attachToParent is true and a parent exists.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHolder bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the missing
    // view.
    int id = R.id.rating_close_button;
    // A missing view breaks out of this labeled block to the throw below; reaching the return
    // means all six views were found.
    missingId: {
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) break missingId;
      id = R.id.rating_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) break missingId;
      id = R.id.rating_title;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) break missingId;
      id = R.id.rating_description;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) break missingId;
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) break missingId;
      id = R.id.rating_container;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) break missingId;
      return new PopupHolder(rootView, closeButton, thumbnail, value, descriptionView, ratingBar,
          new Dispatcher(containerView, containerView, false, 9));
    }
    // getResourceName turns the numeric id into its resource name for the message. For a layout
    // with no rating_bar, the message ends with rating_bar's resource name.
    String missingName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
