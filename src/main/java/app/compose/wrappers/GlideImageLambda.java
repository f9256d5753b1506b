/*
 * Captures every argument of one composable call, forty values plus four changed masks, and
 * replays that call each time it is invoked with a composer. The constructor only stores these
 * values. invoke runs the masks through ComposeRuntime.updateChangedFlags, setting the lowest bit
 * on the first one, and passes everything by position to com.bumptech.glide.c_2.c in constructor
 * order, followed by the composer and the four masks. The Integer flags argument of invoke is
 * unboxed and then ignored.
 */
package app.compose.wrappers;

import app.compose.input.TextColors;
import app.compose.input.TextMetrics;
import app.compose.layout.PaddingValues;
import app.compose.runtime.ComposeRuntime;
import app.compose.runtime.Composer;
import app.compose.shape.CornerRadius;
import app.compose.text.ComposeTextStyle;
import app.compose.ui.Modifier;

import functions.ActionHandler;
import functions.Function0;
import functions.Function2;
import functions.NavContentSlot;

import kotlin.Unit;

public final class GlideImageLambda implements Function2 {
    public final String text;
    public final ActionHandler onTextChange;
    public final TextColors colors;
    public final TextMetrics metrics;
    public final Modifier modifier;
    public final ActionHandler secondaryHandler;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean isError;
    public final PaddingValues contentPadding;
    public final CornerRadius shape;
    public final ComposeTextStyle textStyle;
    public final ComposeTextStyle labelStyle;
    public final ComposeTextStyle placeholderStyle;
    public final ComposeTextStyle supportingStyle;
    /**
     * Passed on as given; nothing here checks that minLines is at most maxLines, or that either is
     * positive.
     */
    public final int maxLines;
    public final int minLines;
    public final ComposeTextStyle errorStyle;
    public final ComposeTextStyle prefixStyle;
    /**
     * These two floats sit next to each other and are easy to swap: borderWidth comes before
     * focusedBorderWidth in both the constructor and the call.
     */
    public final float borderWidth;
    public final float focusedBorderWidth;
    public final ComposeTextStyle suffixStyle;
    public final ComposeTextStyle counterStyle;
    public final boolean showCounter;
    public final ComposeTextStyle hintStyle;
    public final boolean showClearButton;
    public final boolean autoFocus;
    public final boolean showBorder;
    public final CornerRadius containerShape;
    /**
     * Boxed so null can be passed; the call forwards null as it is rather than substituting a
     * default.
     */
    public final Integer leadingIcon;
    public final Integer trailingIcon;
    public final boolean passwordMode;
    public final String placeholder;
    public final Modifier textModifier;
    public final Function0 onClick;
    public final Function2 trailingContent;
    public final boolean expanded;
    public final NavContentSlot leadingContent;
    /**
     * Also nullable and forwarded as it is; no length is enforced here.
     */
    public final Integer maxLength;
    /**
     * The four masks are kept raw and only converted in invoke, where only changed has its lowest
     * bit set first. For example, changed 6 becomes 7 before conversion, while changedSecond 6
     * stays 6.
     */
    public final int changed;
    public final int changedSecond;
    public final int changedThird;
    public final int changedFourth;

    /**
     * Stores each argument in its field with no checks or copies of its own; the argument order
     * here is the order the call in invoke uses.
     */
    public GlideImageLambda(String text, ActionHandler onTextChange, TextColors colors, TextMetrics metrics,
            Modifier modifier, ActionHandler secondaryHandler, boolean enabled, boolean readOnly,
            boolean singleLine, boolean isError, PaddingValues contentPadding, CornerRadius shape,
            ComposeTextStyle textStyle, ComposeTextStyle labelStyle, ComposeTextStyle placeholderStyle,
            ComposeTextStyle supportingStyle, int maxLines, int minLines, ComposeTextStyle errorStyle,
            ComposeTextStyle prefixStyle, float borderWidth, float focusedBorderWidth,
            ComposeTextStyle suffixStyle, ComposeTextStyle counterStyle, boolean showCounter,
            ComposeTextStyle hintStyle, boolean showClearButton, boolean autoFocus, boolean showBorder,
            CornerRadius containerShape, Integer leadingIcon, Integer trailingIcon, boolean passwordMode,
            String placeholder, Modifier textModifier, Function0 onClick, Function2 trailingContent,
            boolean expanded, NavContentSlot leadingContent, Integer maxLength, int changed,
            int changedSecond, int changedThird, int changedFourth) {
        this.text = text;
        this.onTextChange = onTextChange;
        this.colors = colors;
        this.metrics = metrics;
        this.modifier = modifier;
        this.secondaryHandler = secondaryHandler;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.isError = isError;
        this.contentPadding = contentPadding;
        this.shape = shape;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.placeholderStyle = placeholderStyle;
        this.supportingStyle = supportingStyle;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.errorStyle = errorStyle;
        this.prefixStyle = prefixStyle;
        this.borderWidth = borderWidth;
        this.focusedBorderWidth = focusedBorderWidth;
        this.suffixStyle = suffixStyle;
        this.counterStyle = counterStyle;
        this.showCounter = showCounter;
        this.hintStyle = hintStyle;
        this.showClearButton = showClearButton;
        this.autoFocus = autoFocus;
        this.showBorder = showBorder;
        this.containerShape = containerShape;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.passwordMode = passwordMode;
        this.placeholder = placeholder;
        this.textModifier = textModifier;
        this.onClick = onClick;
        this.trailingContent = trailingContent;
        this.expanded = expanded;
        this.leadingContent = leadingContent;
        this.maxLength = maxLength;
        this.changed = changed;
        this.changedSecond = changedSecond;
        this.changedThird = changedThird;
        this.changedFourth = changedFourth;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // OR-ing 1 affects only this mask, and a mask that is already odd, such as 5, is unchanged
        // by it.
        int iUpdateChangedFlags = ComposeRuntime.updateChangedFlags(this.changed | 1);
        // The other three masks are converted without the extra bit.
        int iUpdateChangedFlags2 = ComposeRuntime.updateChangedFlags(this.changedSecond);
        int iUpdateChangedFlags3 = ComposeRuntime.updateChangedFlags(this.changedThird);
        int iUpdateChangedFlags4 = ComposeRuntime.updateChangedFlags(this.changedFourth);
        // Local copies of three fields; they hold the same values as the fields and change nothing
        // in the call.
        TextColors colors = this.colors;
        NavContentSlot leadingContent = this.leadingContent;
        Integer maxLength = this.maxLength;
        // Many neighbouring parameters share a type (ComposeTextStyle, boolean, Integer), so a
        // reordering here still compiles but sends values to the wrong slots. Keep this list and
        // the constructor in the same order.
        com.bumptech.glide.c_2.c(this.text, this.onTextChange, colors, this.metrics,
                this.modifier, this.secondaryHandler, this.enabled, this.readOnly, this.singleLine, this.isError,
                this.contentPadding, this.shape, this.textStyle, this.labelStyle, this.placeholderStyle,
                this.supportingStyle, this.maxLines, this.minLines, this.errorStyle, this.prefixStyle,
                this.borderWidth, this.focusedBorderWidth, this.suffixStyle, this.counterStyle,
                this.showCounter, this.hintStyle, this.showClearButton, this.autoFocus, this.showBorder,
                this.containerShape, this.leadingIcon, this.trailingIcon, this.passwordMode, this.placeholder,
                this.textModifier, this.onClick, this.trailingContent, this.expanded, leadingContent,
                maxLength, (Composer) composer, iUpdateChangedFlags, iUpdateChangedFlags2,
                iUpdateChangedFlags3, iUpdateChangedFlags4);
        // Returns Unit whatever the call did.
        return Unit.INSTANCE;
    }
}
