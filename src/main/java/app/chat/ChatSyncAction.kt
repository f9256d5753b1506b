/*
 * A suspending action that passes DispatchFunction(10) to H_2.d with its scope.
 */
package app.chat

import app.di3.DispatchFunction
import app.animation.H_2
import r1.C_2

class ChatSyncAction : suspend (C_2) -> Unit {
    override suspend operator fun invoke(scope: C_2) {
        H_2.d(scope, DispatchFunction(10))
    }
}
