/*
 * Wraps a one-argument function as a LiveData Observer: onChanged passes each value to applier and
 * discards the function's result. Because it also implements FunctionAdapter, equality and hashing
 * go through the wrapped function. Two wrappers of the same function therefore compare equal
 * whatever their ids, and so does any other Observer that is a FunctionAdapter over that function.
 * Code that finds observers with equals, such as removing one with a fresh wrapper, treats them
 * all as one observer.
 */
package app.commands

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * id is read only by equals, and every branch there applies the same test, so it never changes the
 * outcome.
 */
class FunctionObserver(val id:Int, val applier:Function1<Any?, *>):Observer<Any?>, FunctionAdapter{
    override fun equals(other: Any?): Boolean =
        when(id){
            0 -> {
                // Example: FunctionObserver(3, f) equals FunctionObserver(7, f) because both
                // delegates are f. Two separate lambda instances with the same body are compared
                // by the lambda's own equals, which is identity unless that class overrides it.
                other is Observer<*> &&
                    other is FunctionAdapter &&
                    applier == other.getFunctionDelegate()
            }
            1 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            2 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            3 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            4 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            5 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            6 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            7 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            8 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            9 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            10 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            11 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            12 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            13 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            14 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            15 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            16 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            17 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            18 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            19 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier == other.getFunctionDelegate()
            }
            else -> {
                // Same test as the numbered branches, covering ids above 19 and negative ones.
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        applier== other.getFunctionDelegate()
            }
        }




    /**
     * Exposes applier itself, which is what another FunctionObserver compares against in equals.
     */
    override fun getFunctionDelegate(): Function<*> {
        return applier
    }

    /**
     * Hashing the same function that equals compares keeps equal observers at equal hash codes.
     */
    override fun hashCode(): Int{
        return applier.hashCode()
    }

    override fun onChanged(value: Any?) {
        // value may be null; it is passed on unchanged.
        applier.invoke(value)
    }
}
