// Stand-in for R8's Zg.c_2, kotlinx.coroutines' ContextScope: the composition's coroutine scope it wraps.
package Zg

import kotlinx.coroutines.CoroutineScope

class c_2(scope: CoroutineScope) : CoroutineScope by scope
