/*
 * Binds a card item in one of two shapes that share one set of untyped fields. inflate builds the
 * card shape from a freshly inflated layout, and a second constructor wraps a FrameLayout root
 * with nine ImageViews. The final variant field, set by whichever constructor ran, is the only
 * record of the shape, and getRoot reads it to choose the cast for the root. inflate finishes all
 * its lookups before constructing, so it never returns a partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

/**
 * One class with two roles chosen by variant; the untyped Object fields hold the views of variant
 * 0 or 1, so callers must cast to what their variant stores. (R8 had also merged DataTransport's
 * event builder into this class as variant 2; that part is the library's own and is built from
 * the library.)
 */
public final class CardItemBinding implements ViewBinding {
    // 0: frame layout with image views, 1: card item views
    public final int variant;

    /**
     * Not final, like every field here except variant, so callers can replace a view. getRoot
     * casts whatever it finds here, and an object of the wrong class makes it throw
     * ClassCastException.
     */
    public Object rootView;

    public Object imageView;

    public Object imageView2;

    public Object cardView;

    /**
     * In variant 0 this holds the fourth ImageView, so casting it to TextView there throws
     * ClassCastException. Every field named for another widget type behaves the same way in that
     * variant.
     */
    public Object titleView;

    public Object autoMetadata;

    public Object progressBar;

    public Object progressBar2;

    public Object buttonView;

    public Object overlayView;

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // attachToRoot is false, so the new root is not added to parent; parent only supplies
        // layout params and may be null.
        View root = inflater.inflate(2131558690, parent, false);
        // Kept outside the labeled block so that after any break it still holds the id of the
        // lookup that failed.
        int id;
        missingId: {
            id = 2131362472;
            MaterialCardView cardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131362544;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362545;
            TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362546;
            TextView autoMetadata = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (autoMetadata == null) {
                break missingId;
            }

            id = 2131362577;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362906;
            ProgressBar progressBar2 = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = 2131362942;
            ImageButton buttonView = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (buttonView == null) {
                break missingId;
            }

            id = 2131362943;
            FrameLayout overlayView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (overlayView == null) {
                break missingId;
            }

            id = 2131363021;
            View stickerView2 = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (stickerView2 == null) {
                break missingId;
            }

            id = 2131363102;
            LinearLayout stickerView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (stickerView == null) {
                break missingId;
            }

            id = 2131363208;
            ImageView badgeView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (badgeView == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView, and this constructor marks the instance
            // variant 1, so getRoot takes its default branch.
            return new CardItemBinding((MaterialCardView) root, cardView, imageView, titleView,
                    autoMetadata, progressBar, progressBar2, buttonView, stickerView2, badgeView);
        }
        // If several views are missing, only the earliest in lookup order is reported.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only variant 0 roots are FrameLayouts. Any other value, and the constructors shown set
        // only 1, is cast as a card root.
        switch (variant) {
            case 0:
                return (FrameLayout) rootView;
            default:
                return (MaterialCardView) rootView;
        }
    }

    /**
     * Stores each view in the same-named field with no checks and marks the instance variant 1.
     */
    public CardItemBinding(MaterialCardView rootView, MaterialCardView cardView, ImageView imageView,
            TextView titleView, TextView autoMetadata, ProgressBar progressBar, ProgressBar progressBar2,
            ImageButton buttonView, View overlayView, ImageView imageView2) {
        variant = 1;
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.autoMetadata = autoMetadata;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.buttonView = buttonView;
        this.overlayView = overlayView;
        this.imageView2 = imageView2;
    }

    /**
     * The nine images fill the fields in declaration order, from imageView through overlayView,
     * reusing fields named for other widget types; the instance is marked variant 0.
     */
    public CardItemBinding(FrameLayout root, ImageView image1, ImageView image2, ImageView image3,
            ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8,
            ImageView image9) {
        variant = 0;
        this.rootView = root;
        this.imageView = image1;
        this.imageView2 = image2;
        this.cardView = image3;
        this.titleView = image4;
        this.autoMetadata = image5;
        this.progressBar = image6;
        this.progressBar2 = image7;
        this.buttonView = image8;
        this.overlayView = image9;
    }
}
