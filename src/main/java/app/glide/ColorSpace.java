/*
 * Lists the two colour spaces a caller can choose between: SRGB and DISPLAY_P3.
 */
package app.glide;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
