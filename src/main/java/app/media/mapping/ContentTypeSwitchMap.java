/*
 * Builds, once when the class loads, a table from ResourceType ordinal to a small case number for
 * switch statements over that enum.
 */
package app.media.mapping;

import app.model2.ResourceType;

public abstract class ContentTypeSwitchMap {

    /**
     * Indexed by ResourceType ordinal. VIDEO through HTML map to cases 1 to 6, and any other
     * constant reads 0.
     */
    public static final int[] $SwitchMap$content$ContentType;

    static {
        // Sized from values() at run time, so a constant with no assignment below still gets a
        // slot, which stays 0.
        int[] iArr = new int[ResourceType.values().length];
        // Each assignment has its own guard: if a constant is missing at run time, the
        // NoSuchFieldError is swallowed and only that entry stays 0 while the rest still fill in.
        try {
            iArr[ResourceType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ResourceType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ResourceType.FILE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ResourceType.QUIZ.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ResourceType.LINK.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ResourceType.HTML.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$content$ContentType = iArr;
    }
}
