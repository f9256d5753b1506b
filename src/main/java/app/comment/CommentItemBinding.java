/*
 * Holds references to the views of one comment item. bind checks the required children of a root
 * view one at a time by resource ID. Once all are found, it builds a kind 1 binding whose root is
 * that view; the first lookup that returns null ends the search with an exception. The views are
 * stored in Object-typed fields, and getRoot casts rootView back according to kind.
 */
package app.comment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garreno.app.utils.views.CommentInput;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CommentItemBinding implements ViewBinding {
    /**
     * Decides which class getRoot casts rootView to; the only binding bind returns uses kind 1.
     */
    public final int kind;
    public Object rootView;

    /**
     * Sets only kind, so rootView and every view field stay null until assigned, and getRoot then
     * returns null.
     */
    public CommentItemBinding(int kind) {
        this.kind = kind;
    }

    /**
     * Each nested check runs only after the previous view was found, so a missing view ends the
     * search and later IDs are never looked up.
     */
    public static CommentItemBinding bind(View root) {
        // Holds the ID of the lookup in progress; after a failed lookup it still names the missing
        // view for the exception message.
        int id;

        id = 2131362134; // ci_avatar
        ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (avatar != null) {
            id = 2131362144; // ci_body
            CommentInput body = (CommentInput) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (body != null) {
                id = 2131362147; // ci_heading
                TextView heading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (heading != null) {
                    id = 2131362149; // ci_media
                    MaterialCardView media = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (media != null) {
                        id = 2131362150; // ci_media_image
                        ImageView mediaImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (mediaImage != null) {
                            id = 2131362219; // ci_media_text
                            TextView mediaText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (mediaText != null) {
                                id = 2131362276; // ci_preview
                                ConstraintLayout preview = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (preview != null) {
                                    id = 2131362281; // ci_preview_title
                                    TextView previewTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (previewTitle != null) {
                                        // root is cast, not looked up: it becomes rootView and
                                        // also fills the badgeText slot. A root that is not a
                                        // FrameLayout throws ClassCastException here, after eight
                                        // lookups have succeeded.
                                        FrameLayout frame = (FrameLayout) root;
                                        id = 2131362946; // ci_voting
                                        ConstraintLayout voting = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                        if (voting != null) {
                                            id = 2131362947; // ci_votes
                                            TextView votes = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                            if (votes != null) {
                                                id = 2131363217; // ci_rating_text
                                                TextView ratingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                if (ratingText != null) {
                                                    // Arguments map by position: body to commentInput,
                                                    // heading to titleText, mediaImage to
                                                    // thumbnailImage, mediaText to descriptionText,
                                                    // preview to contentLayout, voting to bottomLayout,
                                                    // votes to dateText, ratingText to statusText.
                                                    return new CommentItemBinding(frame, avatar, body, heading, mediaImage, mediaText, preview, frame, voting, votes, ratingText, 1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    // Kind 1 is rooted in a FrameLayout, every other kind in a ConstraintLayout
    @Override
    public View getRoot() {
        return kind == 1 ? (FrameLayout) rootView : (ConstraintLayout) rootView;
    }

    /**
     * Stores every argument as passed, with no null checks; kind must match rootView's real class,
     * or getRoot throws ClassCastException.
     */
    public CommentItemBinding(ViewGroup rootView,
                       View avatarImage,
                       Object commentInput,
                       TextView titleText,
                       View thumbnailImage,
                       View descriptionText,
                       ViewGroup contentLayout,
                       View badgeText,
                       View bottomLayout,
                       TextView dateText,
                       View statusText,
                       int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.commentInput = commentInput;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.descriptionText = descriptionText;
        this.contentLayout = contentLayout;
        this.badgeText = badgeText;
        this.bottomLayout = bottomLayout;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Typed as Object, so callers must cast each one back to the type bind looked up, such as
     * commentInput to CommentInput.
     */
    public Object avatarImage;
    public Object commentInput;
    public Object titleText;
    public Object thumbnailImage;
    public Object descriptionText;
    public Object contentLayout;
    public Object badgeText;
    public Object bottomLayout;
    public Object dateText;
    public Object statusText;
}
