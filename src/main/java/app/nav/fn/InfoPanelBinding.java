package app.nav.fn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

/**
 * One binding class for several layouts of a root and three views; variant tells which:
 * 0 and 1 the state panel (title, message, icon: layout_info_panel), 17 a bottom sheet row (icon,
 * divider, title), 18 a product card (card, image, lock icon), 20 the player watermark (title,
 * name, email). The getters name the views as each layout's callers know them.
 */
public final class InfoPanelBinding implements ViewBinding {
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

  public InfoPanelBinding(@NonNull View root, @NonNull View first, @NonNull View second,
      @NonNull View third, int variant) {
    this.variant = variant;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  /** Binds the state panel; records variant 0. */
  @NonNull
  public static InfoPanelBinding bind(@NonNull View view) {
    return bindStatePanel(view, 0);
  }

  /** Binds the state panel; records variant 1. */
  @NonNull
  public static InfoPanelBinding bindInfoPanel(@NonNull View view) {
    return bindStatePanel(view, 1);
  }

  @NonNull
  private static InfoPanelBinding bindStatePanel(@NonNull View view, int variant) {
    int id;
    missingId: {
      id = R.id.state_title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.state_message;
      TextView message = ViewBindings.findChildViewById(view, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.state_icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      return new InfoPanelBinding((LinearLayout) view, title, message, icon, variant);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The root as panel, container or row layout. */
  @NonNull
  public View getPanel() {
    return root;
  }

  @NonNull
  public View getContainer() {
    return root;
  }

  @NonNull
  public View getRootLayout() {
    return root;
  }

  /** State panel and watermark title. */
  @NonNull
  public TextView getTitleView() {
    return (TextView) first;
  }

  /** Watermark user name. */
  @NonNull
  public TextView getNameView() {
    return (TextView) second;
  }

  /** Watermark user email or document number. */
  @NonNull
  public TextView getEmailView() {
    return (TextView) third;
  }

  /** State panel message. */
  @NonNull
  public View getMessageView() {
    return second;
  }

  @NonNull
  public View getMessage() {
    return second;
  }

  @NonNull
  public View getSubtitle() {
    return second;
  }

  /** Title of the state panel or of a bottom sheet row. */
  @NonNull
  public View getTitle() {
    return variant == 17 ? third : first;
  }

  /** Icon of the state panel or of a bottom sheet row. */
  @NonNull
  public View getIcon() {
    return variant == 17 ? first : third;
  }

  /** Bottom sheet row divider. */
  @NonNull
  public View getDivider() {
    return second;
  }

  /** Product card. */
  @NonNull
  public View getCardView() {
    return first;
  }

  /** Product card lock icon. */
  @NonNull
  public View getLockIcon() {
    return third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
