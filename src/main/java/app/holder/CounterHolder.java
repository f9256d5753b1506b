/*
 * Wraps one int that is fixed at construction and read through value.
 */
package app.holder;

public final class CounterHolder {

    public final int value;

    public CounterHolder(int value) {
        this.value = value;
    }
}
