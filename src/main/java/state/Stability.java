/*
 * Three stability values: one stable and two distinct unstable kinds.
 */
package state;

public enum Stability {
    STABLE,

    FIR_UNSTABLE,

    IR_UNSTABLE
}
