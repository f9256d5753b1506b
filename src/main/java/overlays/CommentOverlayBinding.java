/*
 * Binds the views of an inflated comment overlay layout by id and keeps them as typed fields, so
 * callers reach the title, close button, content frame and comment input without further lookups.
 * bind is the only way to build one: it looks up each required child of the given root in turn,
 * then either returns a binding whose getRoot is that root or throws naming the first id it could
 * not find.
 */
package overlays;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;
import com.garreno.app.utils.views.CommentInput;

/**
 * The comment overlay of the lesson screen (layout_comment_overlay, a FrameLayout root): a title
 * with a close button, a frame for the replied or edited comment and the comment input.
 */
public final class CommentOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CommentInput commentInput;

  private CommentOverlayBinding(@NonNull FrameLayout container, @NonNull TextView titleView,
      @NonNull ImageView closeButton, @NonNull FrameLayout contentFrame,
      @NonNull CommentInput commentInput) {
    this.container = container;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.contentFrame = contentFrame;
    this.commentInput = commentInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return container;
  }

  @NonNull
  public static CommentOverlayBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so after a break it still names the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block; a binding is returned only when all four
    // views were found.
    missingId: {
      id = R.id.overlay_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.overlay_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.overlay_content;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.overlay_comment_input;
      CommentInput commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }
      // The root is cast without a check, so a root that is not a FrameLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new CommentOverlayBinding((FrameLayout) rootView, titleView, closeButton,
          contentFrame, commentInput);
    }
    // The id that failed is turned into its resource name for the message, for example the name of
    // overlay_close when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
