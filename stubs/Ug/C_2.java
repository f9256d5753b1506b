// Stand-in for R8's Ug.C_2, kotlinx.coroutines.CoroutineScope.
package Ug;

public interface C_2 extends kotlinx.coroutines.CoroutineScope {
}
