/*
 * Command carrying a new float progress value, with value-based equality, hashCode and toString.
 */
package app.player4;

import app.command.Command;

public final class UpdateProgress extends Command {
    public final float newProgress;

    public UpdateProgress(float f) {
        this.newProgress = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike ==,
            // which keeps equals consistent with Float.hashCode.
            return (obj instanceof UpdateProgress) && Float.compare(this.newProgress, ((UpdateProgress) obj).newProgress) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.newProgress);
    }

    @Override
    public final String toString() {
        return "UpdateProgress(newProgress=" + this.newProgress + ")";
    }
}
