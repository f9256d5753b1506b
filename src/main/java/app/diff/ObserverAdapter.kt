/*
 * Adapts a plain function into a LiveData observer whose identity is the function itself. Each
 * value delivered to onChanged is checked against the callback type picked by kind and then passed
 * to the function. getFunctionDelegate exposes that same function so that equals and hashCode can
 * match wrappers by their target. As a result, two adapters built around one function compare
 * equal and hash alike whatever their kind, which lets observer bookkeeping treat a fresh wrapper
 * as the one already registered.
 */
package app.diff

import androidx.lifecycle.Observer
import app.challenges.callbacks.ChallengesFragmentCallback
import app.commands.CallbackDispatcher
import app.dialogs.DialogHandler
import app.events.CallbackRouter
import app.handlers.NotebookEditHandler
import app.search.SearchFragmentCallback
import app.sync2.MySubscriptionsHandler
import kotlin.jvm.internal.FunctionAdapter

// Wraps a callback as a LiveData observer; kind tells which callback type the target holds.
class ObserverAdapter(val kind: Int, val target: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {
    /**
     * Every branch applies the same rule: equal to any observer that is also a FunctionAdapter
     * whose delegate equals target, so ObserverAdapter(3, f) equals ObserverAdapter(5, f) even
     * though their kinds differ.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        1 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        2 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        3 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        4 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        5 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        6 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        7 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        8 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        9 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        10 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        11 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        12 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
    }

    /**
     * Target must be an instance of the type listed for its kind, or this cast throws
     * ClassCastException, also when another adapter's equals asks for it; kinds 3 to 7 and kinds 8
     * to 10 share a type.
     */
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> target as NotebookCallbacks
        1 -> target as NotebookEditHandler
        2 -> target as ChallengesFragmentCallback
        3 -> target as CallbackDispatcher
        4 -> target as CallbackDispatcher
        5 -> target as CallbackDispatcher
        6 -> target as CallbackDispatcher
        7 -> target as CallbackDispatcher
        8 -> target as CallbackRouter
        9 -> target as CallbackRouter
        10 -> target as CallbackRouter
        11 -> target as MySubscriptionsHandler
        12 -> target as DialogHandler
        else -> target as SearchFragmentCallback
    }

    /**
     * Hashes only the target, so it agrees with equals, which also ignores kind.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> target.hashCode()
        1 -> target.hashCode()
        2 -> target.hashCode()
        3 -> target.hashCode()
        4 -> target.hashCode()
        5 -> target.hashCode()
        6 -> target.hashCode()
        7 -> target.hashCode()
        8 -> target.hashCode()
        9 -> target.hashCode()
        10 -> target.hashCode()
        11 -> target.hashCode()
        12 -> target.hashCode()
        else -> target.hashCode()
    }

    /**
     * The cast runs before each call, so a target of the wrong type fails on the first delivered
     * value; whatever the function returns is dropped.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { target as NotebookCallbacks; target(value) }
            1 -> { target as NotebookEditHandler; target(value) }
            2 -> { target as ChallengesFragmentCallback; target(value) }
            3 -> { target as CallbackDispatcher; target(value) }
            4 -> { target as CallbackDispatcher; target(value) }
            5 -> { target as CallbackDispatcher; target(value) }
            6 -> { target as CallbackDispatcher; target(value) }
            7 -> { target as CallbackDispatcher; target(value) }
            8 -> { target as CallbackRouter; target(value) }
            9 -> { target as CallbackRouter; target(value) }
            10 -> { target as CallbackRouter; target(value) }
            11 -> { target as MySubscriptionsHandler; target(value) }
            12 -> { target as DialogHandler; target(value) }
            else -> { target as SearchFragmentCallback; target(value) }
        }
    }
}
