// Stand-in for R8's Bf.a_2, kotlin.jvm.functions.Function0.
package Bf;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
