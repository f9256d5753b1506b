/*
 * Kind 0 resets the holder; any other kind converts it with MessageConverter and flushes the
 * result.
 */
package navigation2

import app.bundle.MessageConverter

class NavCallbackLambda(
    private val owner: ProgressStateHolder,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> owner.reset()
            else -> MessageConverter.convert(owner).flush()
        }
    }
}
