/*
 * Lists the two export choices, each pairing a button text resource ID with an icon resource ID.
 * entries is built once from values() when the class loads, for iteration through EnumEntries.
 */
package app.export;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum ExportFormat {
    FILE(2132018270, 2131231612),
    HTML(2132018621, 2131231613);

    private final int buttonText;
    private final int icon;
    private static final EnumEntries entries;

    static {
        entries = EnumEntriesKt.enumEntries(values());
    }

     ExportFormat(int buttonText, int icon) {
        this.buttonText = buttonText;
        this.icon = icon;
    }

    public final int getButtonText() {
        return this.buttonText;
    }

    public final int getIcon() {
        return this.icon;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
