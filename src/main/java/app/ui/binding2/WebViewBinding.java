/*
 * Holds a WebView and an AppBarToolbarBinding object under a ConstraintLayout root; getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarToolbarBinding countHolder;

    /**
     * A platform WebView; loading content and settings such as JavaScript are left to the caller.
     */
    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppBarToolbarBinding countHolder, @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.countHolder = countHolder;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
