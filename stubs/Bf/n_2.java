// Stand-in for R8's Bf.n_2, kotlin.jvm.functions.Function2.
package Bf;

public interface n_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
