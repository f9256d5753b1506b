/*
 * Wrapper that extends l and holds one boolean. Equality and hash depend only on that boolean, so
 * two instances holding true are equal, and toString prints Bool(value=true).
 */
package app.ignore;

import org.slf4j.helpers.l;

public final class BoolValue extends l {
    public final boolean value;

    public BoolValue(boolean value) {
        super(13);
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        else if (!(obj instanceof BoolValue)) return false;
        else {
            BoolValue other = (BoolValue) obj;
            return this.value == other.value;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return "Bool(value=" + this.value + ')';
    }
}
