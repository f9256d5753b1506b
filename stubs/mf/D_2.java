// Stand-in for R8's mf.D_2, kotlin.Unit: a is its one value.
package mf;

public final class D_2 {
    public static final D_2 a = new D_2();

    private D_2() {
    }
}
