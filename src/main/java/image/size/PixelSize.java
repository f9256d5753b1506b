/*
 * Size component that holds a pixel count. Two instances are equal when their px values match, the
 * hash code follows px, and toString labels the value as Pixels.
 */
package image.size;

import text.CommandBuilder;

public final class PixelSize implements SizeComponent {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PixelSize) && this.px == ((PixelSize) obj).px;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    @Override
    public final String toString() {
        return CommandBuilder.appendAndClose(new StringBuilder("Pixels(px="), this.px, ')');
    }
}
