/*
 * Groups a form laid out in a FrameLayout root: an ImageView, a TextView, a nested FrameLayout,
 * two TextInputLayouts, two TextInputEditTexts and two MaterialButtons. The constructor copies its
 * ten arguments into final fields without checks, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final FrameLayout frameLayout2;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextInputEditText editText2;

    @NonNull
    public final TextInputLayout inputLayout2;

    @NonNull
    public final MaterialButton button2;

    /**
     * Each edit text is passed just before its layout: editText then inputLayout, and later
     * editText2 then inputLayout2. Within one type, such as the two buttons, a swap compiles and
     * binds the wrong view.
     */
    public FormBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
            @NonNull TextInputEditText editText, @NonNull TextInputLayout inputLayout,
            @NonNull TextView textView, @NonNull FrameLayout frameLayout2,
            @NonNull MaterialButton button, @NonNull TextInputEditText editText2,
            @NonNull TextInputLayout inputLayout2, @NonNull MaterialButton button2) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.textView = textView;
        this.frameLayout2 = frameLayout2;
        this.button = button;
        this.editText2 = editText2;
        this.inputLayout2 = inputLayout2;
        this.button2 = button2;
    }

    /**
     * Returns the FrameLayout root rather than a ConstraintLayout, unlike most of the bindings
     * beside it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
