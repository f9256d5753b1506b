/*
 * Holds two strings and a kind tag. Only kind 6, which the two-string constructor sets, prints as
 * "first, second"; any other kind falls back to Object.toString.
 */
package app.comment;

public final class StringPair {

    public final int kind;
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.kind = 6;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves first and second null.
     */
    public StringPair(int i) {
        this.kind = i;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 6:
                return this.first + ", " + this.second;
            default:
                return super.toString();
        }
    }
}
