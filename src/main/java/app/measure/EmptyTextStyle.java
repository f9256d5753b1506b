/*
 * Holds one shared c1_2 that is built once, at class load, from a LazyValueSupplier with argument
 * 15.
 */
package app.measure;

import L0.c1_2;

import app.question.LazyValueSupplier;

public abstract class EmptyTextStyle {
    public static final c1_2 style = new c1_2(new LazyValueSupplier(15));
}
