/*
 * Builds a log message when invoked. The message says the client clock differs from the server
 * clock by the given skew and that a correction is being applied. The three captured values are
 * only formatted, never changed.
 */
package app.aws;

import app.duration.Durations;
import app.runtime.Instant;
import functions.Function0;

public final class ClockSkewMessage implements Function0 {
    public final Instant $clientClock;
    public final long $skew;
    public final Instant $utcClock;

    public ClockSkewMessage(Instant clientClock, long skew, Instant utcClock) {
        this.$clientClock = clientClock;
        this.$skew = skew;
        this.$utcClock = utcClock;
    }

    @Override
    public final Object invoke() {
        return "client clock (" + this.$clientClock + ") is skewed " + Durations.format(this.$skew) + " from the server (" + this.$utcClock + "), applying correction";
    }
}
