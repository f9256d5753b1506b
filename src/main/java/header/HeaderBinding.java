/*
 * Holds the views of a collapsing screen header (an app bar, a cover image, an icon, a toolbar and
 * three text labels) along with a layout variant number. The constructor only stores the views it
 * is handed, and getRoot gives back the app bar.
 */
package header;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Collapsing header of the private tag screen: cover image, icon, toolbar and three labels (title,
 * short description and tag name) under an AppBarLayout root.
 */
public final class HeaderBinding implements ViewBinding {
    // Layout variant this binding was created for.
    public final int variant;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final AppCompatTextView value;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final AppCompatTextView subtitle;

    /**
     * Every view must already be inflated and non-null; the constructor does no lookup and only
     * stores what it gets.
     */
    public HeaderBinding(@NonNull AppBarLayout appBar, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatImageView icon, @NonNull MaterialToolbar toolbar,
            @NonNull AppCompatTextView value, @NonNull AppCompatTextView description,
            @NonNull AppCompatTextView subtitle, int variant) {
        this.variant = variant;
        this.appBar = appBar;
        this.imageView = imageView;
        this.icon = icon;
        this.toolbar = toolbar;
        this.value = value;
        this.description = description;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Callers that place the header on screen use this view; none of the other stored views is
        // returned here.
        return appBar;
    }
}
