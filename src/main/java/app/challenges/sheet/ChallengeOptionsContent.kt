/*
 * Draws a column with one clickable, full-width row for each ChallengeOption in the list it
 * receives. Each row shows an optional icon, the title, and a trailing group that holds an
 * optional description and, for options with sub-options, a "Next" arrow. Dividers separate the
 * rows. Each row's click runs a kind 0 ChallengeOptionAction, built from onItemAction, onNext and
 * the two shared states. That action pushes sub-options into selected and writes the title into
 * feedback, so the enclosing sheet redraws with the new top list and header.
 */
package app.challenges.sheet

import I0.B_2
import I0.l1_2
import L0.*
import L0.d0_2
import L0.m_2
import L0.q_2
import f1.Q_2
import f1.u_2
import t0.v_2
import t0.w0_2
import t0.z0_2
import x1.j_2

/**
 * ChallengeSheetContent passes its options stack as selected, its header message as feedback and
 * its onDismiss as onNext. Because of this, picking a leaf option reports it through onItemAction
 * and then runs the dismiss callback.
 */
class ChallengeOptionsContent(
    val onItemAction: Function3<Any?, Any?, Any?, Any?>,
    val onNext: Function0<Any?>,
    val selected: d0_2<Any?>,
    val feedback: d0_2<Any?>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        contentScope: Any?,
        options: Any?,
        composerArg: Any?,
        changed: Any?,
    ): Any? {
        // Each element is cast to ChallengeOption inside the loop, so a list with any other
        // element type throws ClassCastException when its row is drawn.
        val currentOptions = options as List<*>
        val composer = composerArg as m_2
        val companion = Y0.l.b
        val column = v_2.a(t0.l.c, Y0.b_2.m0, composer, 0)
        val composerImpl = composer as q_2
        val keyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materialized = Y0.a_2.d(composer, companion)
        val constructor = j_2.b
        // The column, each row and each trailing group use the same setup sequence. Each of these
        // three V() calls is matched by one later p(true), two inside the loop and one after it,
        // so adding or removing a block needs its matching call.
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(constructor)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(j_2.f, composer, column)
        L0.d_2.W(j_2.e, composer, localMap)
        val setKeyHash = j_2.g
        if (composerImpl.O || composerImpl.G() != keyHash) {
            e.m_2.x(keyHash, composerImpl, keyHash, setKeyHash)
        }
        L0.d_2.W(j_2.d, composer, materialized)
        // Every R(...) call with a constant is closed by a p(false) before the next sibling block.
        // Conditional content such as the icon, description, arrow and divider sits inside such a
        // pair.
        composerImpl.R(426778684)
        currentOptions.forEachIndexed { index, next ->
            val challengeOption = next as ChallengeOption
            val fillWidth = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
            composerImpl.R(-996096932)
            // A new ChallengeOptionAction is built only when h or f reports a change in the
            // option, onItemAction or onNext, or when G returns L0.l.a. Otherwise the action
            // stored before is passed to the click modifier.
            val changedInputs = composerImpl.h(challengeOption) or composerImpl.f(onItemAction) or composerImpl.f(onNext)
            var action = composerImpl.G()
            if (changedInputs || action == L0.l.a) {
                action = ChallengeOptionAction(challengeOption, onItemAction, onNext, selected, feedback)
                composerImpl.b0(action)
            }
            composerImpl.p(false)
            val clickable = androidx.compose.foundation.a_2.f(fillWidth, false, null, action as () -> Unit, 7)
            val spacing = 16f
            val rowPadding = androidx.compose.foundation.layout.a_2.k(clickable, 0.0f, spacing, 1)
            val centerVertically = Y0.b_2.k0
            val start = t0.l.a
            val row = w0_2.b(start, centerVertically, composer, 48)
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.m()
            val rowMaterialized = Y0.a_2.d(composer, rowPadding)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            val setMeasurePolicy = j_2.f
            L0.d_2.W(setMeasurePolicy, composer, row)
            val setLocals = j_2.e
            L0.d_2.W(setLocals, composer, rowLocalMap)
            val setRowKeyHash = j_2.g
            if (composerImpl.O || composerImpl.G() != rowKeyHash) {
                e.m_2.x(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
            }
            val setModifier = j_2.d
            L0.d_2.W(setModifier, composer, rowMaterialized)
            val rowScope = z0_2.a
            composerImpl.R(1980376690)
            // An option without an icon skips both the image and the g6.g_2.c spacing call that
            // follows it, so its title starts where the icon would have been.
            val icon = challengeOption.icon
            if (icon != null) {
                val iconModifier = androidx.compose.foundation.layout.c_2.h(companion, 24f)
                B_2.a(
                    Qg.o_2.r(icon, 0, composer),
                    null,
                    iconModifier,
                    com.bumptech.glide.d_2.A(g6.a_2.h(composer, 2131100563), 80.0f),
                    composer,
                    432,
                    0,
                )
                g6.g_2.c(spacing, composer, 6, 0)
            }
            composerImpl.p(false)
            val titleStyle = S8.e_2.d(2131165463, 2131099686, null, composer, 0, 4)
            l1_2.b(
                challengeOption.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composer, 0, 0, 65534,
            )
            t0.e_2.b(composer, rowScope.b(companion, 1.0f, true))
            // The trailing group reuses the measure-policy, locals, key-hash and modifier setters
            // taken for the row. Its modifier is built from companion alone rather than from the
            // padded clickable one.
            val trailingRow = w0_2.b(start, centerVertically, composer, 48)
            val trailingKeyHash = composerImpl.P
            val trailingLocalMap = composerImpl.m()
            val trailingMaterialized = Y0.a_2.d(composer, companion)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            L0.d_2.W(setMeasurePolicy, composer, trailingRow)
            L0.d_2.W(setLocals, composer, trailingLocalMap)
            if (composerImpl.O || composerImpl.G() != trailingKeyHash) {
                e.m_2.x(trailingKeyHash, composerImpl, trailingKeyHash, setRowKeyHash)
            }
            L0.d_2.W(setModifier, composer, trailingMaterialized)
            composerImpl.R(-918438973)
            val description = challengeOption.description
            if (description != null) {
                t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(companion, 8f))
                l1_2.b(
                    description, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    S8.e_2.d(2131165461, 2131100563, null, composer, 0, 4), composer, 0, 0, 65534,
                )
            }
            composerImpl.p(false)
            composerImpl.R(-918429818)
            // Options with sub-options show a "next" arrow.
            if (challengeOption.subOptions != null) {
                t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(companion, 8f))
                B_2.a(Qg.o_2.r(2131230986, 0, composer), "Next", null, u_2.g, composer, 3120, 4)
            }
            composerImpl.p(false)
            composerImpl.p(true)
            composerImpl.p(true)
            composerImpl.R(426846335)
            // Divider between options, not after the last one.
            if (index < currentOptions.size - 1) {
                t0.q_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.d(
                            androidx.compose.foundation.layout.c_2.c(companion, 1.0f),
                            0.5f,
                        ),
                        g6.a_2.h(composer, 2131100127),
                        Q_2.a,
                    ),
                    composer,
                    0,
                )
            }
            composerImpl.p(false)
        }
        // Closes the R(426778684) group opened before the loop; the p(true) after it closes the
        // column.
        composerImpl.p(false)
        composerImpl.p(true)
        return Unit
    }
}
