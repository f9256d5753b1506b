/*
 * Wraps an AppBarLayout root and the MaterialToolbar found beneath it. Three static factories
 * build it; they differ in which child views they require and in the variant number they record.
 * Each factory casts the given view to AppBarLayout, looks up the required children by id, and
 * throws a NullPointerException naming the first id it could not find. Several other bindings in
 * this package hold an instance in their appBar field.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import com.garreno.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarToolbarBinding implements androidx.viewbinding.ViewBinding {
  // Layout variant this binding was created for.
  public final int variant;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  public AppBarToolbarBinding(@NonNull AppBarLayout appBar, @NonNull MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.appBar = appBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static AppBarToolbarBinding bindToolbar(@NonNull View view) {
    // The cast throws ClassCastException if the view is not an AppBarLayout, before any child
    // lookup runs.
    AppBarLayout appBar1 = (AppBarLayout) view;
    int toolbarId = R.id.toolbar;
    MaterialToolbar toolbar1 = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, toolbarId);
    if (toolbar1 == null) {
      String resourceName = view.getResources().getResourceName(toolbarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    return new AppBarToolbarBinding(appBar1, toolbar1, 0);
  }

  /**
   * The name callers use for bindToolbar: only the toolbar is required.
   */
  @NonNull
  public static AppBarToolbarBinding bind(@NonNull View view) {
    return bindToolbar(view);
  }

  @NonNull
  public static AppBarToolbarBinding bindCollapsingToolbar(@NonNull View view) {
    AppBarLayout appBar1 = (AppBarLayout) view;
    int id = R.id.collapsing;
    // The collapsing layout must exist but is not kept; it serves only as a presence check, and if
    // it is missing, id still holds R.id.collapsing so the message below names it.
    CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (collapsing != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar1 = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (toolbar1 != null) {
        return new AppBarToolbarBinding(appBar1, toolbar1, 2);
      }
    }
    // Reached when either lookup fails; id holds whichever lookup ran last, so the message names
    // the view that was missing.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static AppBarToolbarBinding bindCollapsingToolbarAlt(@NonNull View view) {
    AppBarLayout appBar1 = (AppBarLayout) view;
    int id = R.id.collapsing;
    CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if (collapsing != null) {
      id = R.id.toolbar;
      MaterialToolbar toolbar1 = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (toolbar1 != null) {
        // Same checks as bindCollapsingToolbar; only the recorded variant differs, 4 instead of 2.
        return new AppBarToolbarBinding(appBar1, toolbar1, 4);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the AppBarLayout passed to the factory, not the toolbar.
    return appBar;
  }
}
