package app.media.mapping;

import content.ContentType;

public abstract class ContentTypeSwitchMap {

    /**
     * Indexed by ContentType ordinal. VIDEO through HTML map to cases 1 to 6, and any other
     * constant reads 0.
     */
    public static final int[] $SwitchMap$content$ContentType;

    static {
        int[] iArr = new int[ContentType.values().length];
        // Catching NoSuchFieldError lets class setup finish even if a constant no longer exists.
        // That slot then stays 0 and matches no case.
        try {
            iArr[ContentType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ContentType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ContentType.FILE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ContentType.QUIZ.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ContentType.LINK.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[ContentType.HTML.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$content$ContentType = iArr;
    }
}
