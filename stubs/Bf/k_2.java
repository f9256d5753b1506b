// Stand-in for R8's Bf.k_2, kotlin.jvm.functions.Function1.
package Bf;

public interface k_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
