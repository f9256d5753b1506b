/*
 * Holds one shared c1_2 that is built once, at class load, from a LazyValueSupplier with argument
 * 16.
 */
package app.measure;

import L0.c1_2;

import app.question.LazyValueSupplier;

public abstract class BoldTextStyle {
    public static final c1_2 style = new c1_2(new LazyValueSupplier(16));
}
