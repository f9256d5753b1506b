/*
 * Builds five ordinal-to-case tables when the class loads, one each for ImageScale, AssetSlot,
 * CornerRadius, TextStyle.FontWeight and ContentAlignment, so switches over these enums can branch
 * on small numbers. Each table is sized from its enum's values() and stays 0 for any constant it
 * does not name. Every assignment has its own try block, so a constant missing at run time leaves
 * only its own entry 0 and the other tables still fill in.
 */
package app.media.mapping;

import app.model2.AssetSlot;
import app.model2.ContentAlignment;
import app.model2.CornerRadius;
import app.model2.ImageScale;
import app.model2.TextStyle;

public abstract class ResourceSwitchMaps {

    /**
     * FILL reads 1 and FIT reads 2; any other ImageScale reads 0.
     */
    public static final int[] $SwitchMap$content$ScaleMode;
    /**
     * THUMB_1 reads 1, and ASSET_k reads k + 1; for example, ASSET_5 reads 6 and ASSET_8 reads 9.
     */
    public static final int[] $SwitchMap$content$AssetSlot;
    /**
     * R1 through R5 read 1 through 5 and R50 reads 6, so the case number is a position, not the
     * constant's suffix.
     */
    public static final int[] $SwitchMap$content$Rank;
    /**
     * Only BOLD is set, to 1; every other FontWeight reads 0, so a switch on this table has one
     * explicit case.
     */
    public static final int[] $SwitchMap$content$StyledText$Style;
    /**
     * START, CENTER and END read 1, 2 and 3; any other alignment reads 0.
     */
    public static final int[] $SwitchMap$content$HorizontalAlignment;

    static {
        int[] iArr = new int[ImageScale.values().length];
        try {
            iArr[ImageScale.FILL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ImageScale.FIT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$content$ScaleMode = iArr;
        int[] iArr2 = new int[AssetSlot.values().length];
        try {
            iArr2[AssetSlot.THUMB_1.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[AssetSlot.ASSET_1.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr2[AssetSlot.ASSET_2.ordinal()] = 3;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[AssetSlot.ASSET_3.ordinal()] = 4;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[AssetSlot.ASSET_4.ordinal()] = 5;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr2[AssetSlot.ASSET_5.ordinal()] = 6;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr2[AssetSlot.ASSET_6.ordinal()] = 7;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr2[AssetSlot.ASSET_7.ordinal()] = 8;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr2[AssetSlot.ASSET_8.ordinal()] = 9;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$content$AssetSlot = iArr2;
        int[] iArr3 = new int[CornerRadius.values().length];
        try {
            iArr3[CornerRadius.R1.ordinal()] = 1;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr3[CornerRadius.R2.ordinal()] = 2;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr3[CornerRadius.R3.ordinal()] = 3;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr3[CornerRadius.R4.ordinal()] = 4;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr3[CornerRadius.R5.ordinal()] = 5;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            iArr3[CornerRadius.R50.ordinal()] = 6;
        } catch (NoSuchFieldError unused17) {
        }
        $SwitchMap$content$Rank = iArr3;
        // Indexed by the nested TextStyle.FontWeight enum, not by TextStyle itself, so lookups
        // must use a FontWeight ordinal.
        int[] iArr4 = new int[TextStyle.FontWeight.values().length];
        try {
            iArr4[TextStyle.FontWeight.BOLD.ordinal()] = 1;
        } catch (NoSuchFieldError unused18) {
        }
        $SwitchMap$content$StyledText$Style = iArr4;
        int[] iArr5 = new int[ContentAlignment.values().length];
        try {
            iArr5[ContentAlignment.START.ordinal()] = 1;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            iArr5[ContentAlignment.CENTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused20) {
        }
        try {
            iArr5[ContentAlignment.END.ordinal()] = 3;
        } catch (NoSuchFieldError unused21) {
        }
        $SwitchMap$content$HorizontalAlignment = iArr5;
    }
}
