package appbar

import L0.m_2

/**
 * The app bar's title slot inside its text style: draws content unless the composer skips it.
 */
class ContentSlot(
    val content: T0.b_2,
    val kind: Int
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content.invoke(composer, 0)
        }
    }
}
