/*
 * Holds the profile screen's views for ProfileFragment: the constructor stores the coordinator
 * root, the nested header binding, two buttons and the list, and getRoot returns the root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding2.ProfileHeaderBinding;

/** Binding of the profile screen (layout profile_fragment), built by ProfileFragment itself. */
public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * A nested binding rather than a view, so the header's own views are reached through its fields.
   */
  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final RecyclerView recyclerView;

  public ProfileFragmentBinding(@NonNull CoordinatorLayout root, @NonNull ProfileHeaderBinding header,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.header = header;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the CoordinatorLayout type, so no cast is needed where callers rely on the root's
   * type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }
}
