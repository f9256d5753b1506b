/*
 * Restart callback shared by four composables that each take a single content block. The kind
 * value decides which composable is called again with the stored content and the adjusted flags.
 */
package app.theme;

import L0.d_2;
import L0.m_2;

import T0.b_2;

import app.theme2.ThemeSupport;
import app.theme.ThemedContainer;

import app.ui.style.AttributeTextStyles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    // Selects which composable this lambda restarts.
    public final int kind;
    public final b_2 content;
    /**
     * Change flags from the first call. Each branch ORs in bit 1 before converting them with
     * d_2.a0.
     */
    public final int flags;

    public ContentLambda(b_2 content, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                ThemeWrapper.show(this.content, composer, d_2.a0(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ThemeSupport.INSTANCE.applyTheme(this.content, composer, d_2.a0(this.flags | 1));
                return Unit.INSTANCE;
            case 2:
                ThemedContainer.show(this.content, composer, d_2.a0(this.flags | 1));
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 goes to AttributeTextStyle.
            default:
                AttributeTextStyles.INSTANCE.AttributeTextStyle(this.content, composer, d_2.a0(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
