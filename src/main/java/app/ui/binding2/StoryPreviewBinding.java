/*
 * Groups a media3 PlayerView with a Dispatcher, a send MaterialButton, a StoriesDurationButton, a
 * TextInputLayout, a TextInputEditText and two ImageViews under a ConstraintLayout root. The
 * constructor fixes all nine fields, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.ui2.Dispatcher;
import com.garreno.app.ui.stories.preview.StoriesDurationButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class StoryPreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Dispatcher controlsView;

    /**
     * A media3 PlayerView shows playback only after a player is attached to it, which this binding
     * does not do.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final MaterialButton sendButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final StoriesDurationButton durationButton;

    @NonNull
    public final TextInputEditText textInput;

    @NonNull
    public final TextInputLayout textInputLayout;

    public StoryPreviewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull Dispatcher controlsView, @NonNull PlayerView playerView,
            @NonNull MaterialButton sendButton, @NonNull ImageView clearButton,
            @NonNull StoriesDurationButton durationButton, @NonNull TextInputEditText textInput,
            @NonNull TextInputLayout textInputLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.controlsView = controlsView;
        this.playerView = playerView;
        this.sendButton = sendButton;
        this.clearButton = clearButton;
        this.durationButton = durationButton;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
