/*
 * Draws the sheet body as a padded column. A header row holds an optional back icon and the text
 * held in message. An optional title line follows, and then a transition between option lists.
 * options holds a stack of lists, and the transition is keyed on the list nf.o_2.w0 takes from it.
 * ChallengeOptionsContent receives the same options and message states, so a tap on an option with
 * sub-options pushes a list and rewrites the header, and this content shows both on its next pass.
 */
package app.challenges.sheet

import I0.B_2
import I0.l1_2
import L0.*
import L0.d0_2
import L0.m_2
import L0.q_2
import f1.u_2
import t0.v_2
import t0.w0_2
import transitions.ContentTransitions
import x1.j_2

/**
 * title is drawn as a smaller line below the header. message holds the header text and is also
 * where ChallengeOptionAction writes an option's title.
 */
class ChallengeSheetContent(
    val title: String?,
    val showBack: Boolean,
    val backTag: String?,
    val options: d0_2<Any?>,
    val message: d0_2<Any?>,
    val onOption: Function3<Any?, Any?, Any?, Any?>,
    val onDismiss: Function0<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        sheetScope: Any?,
        composerArg: Any?,
        changed: Any?,
    ): Any? {
        val composer = composerArg as m_2
        val changedFlags = (changed as Number).toInt()
        // The body is skipped, and only L() is called, when changed & 0x11 equals 16 and x() is
        // true. For example, changed = 0x10 can skip, while 0x11 or 0 always draws.
        if ((changedFlags and 0x11) == 16 && (composer as q_2).x()) {
            (composer as q_2).L()
        } else {
            val companion = Y0.l.b
            val modifier = g5.e_2.w(
                androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.c(companion, 1.0f),
                    16f,
                ),
                g5.e_2.t(composer),
            )
            val column = v_2.a(t0.l.c, Y0.b_2.m0, composer, 0)
            val composerImpl = composer as q_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = Y0.a_2.d(composer, modifier)
            val constructor = j_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            val setMeasurePolicy = j_2.f
            L0.d_2.W(setMeasurePolicy, composer, column)
            val setLocals = j_2.e
            L0.d_2.W(setLocals, composer, localMap)
            val setKeyHash = j_2.g
            if (composerImpl.O || composerImpl.G() != keyHash) {
                e.m_2.x(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = j_2.d
            L0.d_2.W(setModifier, composer, materialized)
            val centerVertically = Y0.b_2.k0
            val row = w0_2.b(t0.l.a, centerVertically, composer, 48)
            val rowKeyHash = composerImpl.P
            val rowLocalMap = composerImpl.m()
            val rowMaterialized = Y0.a_2.d(composer, companion)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.e0()
            }
            L0.d_2.W(setMeasurePolicy, composer, row)
            L0.d_2.W(setLocals, composer, rowLocalMap)
            if (composerImpl.O || composerImpl.G() != rowKeyHash) {
                e.m_2.x(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            L0.d_2.W(setModifier, composer, rowMaterialized)
            composerImpl.R(1984009063)
            val empty = L0.l.a
            if (showBack) {
                val drawable = Qg.o_2.r(2131230927, 0, composer)
                val iconModifier = androidx.compose.foundation.layout.c_2.h(companion, 24f)
                composerImpl.R(1984018306)
                // backAction is rebuilt only when f reports that backTag changed, or when nothing
                // is stored yet. A stored action keeps the options and message states it was built
                // with.
                val backFactory = backTag
                val tagChanged = composerImpl.f(backFactory)
                var backAction = composerImpl.G()
                if (tagChanged || backAction == empty) {
                    backAction = ChallengeBackAction(backFactory, options, message, 0)
                    composerImpl.b0(backAction)
                }
                composerImpl.p(false)
                B_2.a(
                    drawable,
                    "Back",
                    androidx.compose.foundation.a_2.f(iconModifier, false, null, backAction as () -> Unit, 7),
                    u_2.g,
                    composer,
                    3120,
                    0,
                )
                t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(companion, 8f))
            }
            composerImpl.p(false)
            // The header comes from the message state, not the title field. Once
            // ChallengeOptionAction writes a sub-option's title there, that title replaces the
            // header on the next pass.
            val header = message.value as String?
            composerImpl.R(1984028823)
            if (header != null) {
                l1_2.b(
                    header, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    S8.e_2.a(2131165465, 2131100563, composer), composer, 0, 0, 65534,
                )
            }
            composerImpl.p(false)
            composerImpl.p(true)
            composerImpl.R(-1975446763)
            val subtitle = title
            if (subtitle != null) {
                g6.g_2.f(4f, composer, 6)
                l1_2.b(
                    subtitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    S8.e_2.d(2131165461, 2131099686, null, composer, 0, 4), composer, 0, 0, 65534,
                )
            }
            composerImpl.p(false)
            g6.g_2.f(24f, composer, 6)
            // The options state is a stack of option lists; the top one is shown.
            val currentOptions = nf.o_2.w0(options.value as List<*>)
            // The transition spec is built only when G returns L0.l.a and is then stored with b0.
            // It has no input check, so the same ContentTransitions(6) is used whatever the
            // options are.
            composerImpl.R(-1975436804)
            var transitionSpec = composerImpl.G()
            if (transitionSpec == empty) {
                transitionSpec = ContentTransitions(6)
                composerImpl.b0(transitionSpec)
            }
            composerImpl.p(false)
            // currentOptions is the target value here. ChallengeOptionsContent casts its second
            // argument to a List, so when the top list changes, the new list is what gets drawn.
            F5.j_2.a(
                currentOptions,
                null,
                transitionSpec as Function1<Any?, Any?>,
                null,
                "",
                null,
                T0.c_2.c(-1942259122, ChallengeOptionsContent(onOption, onDismiss, options, message), composer),
                composer,
                1597824,
                42,
            )
            // Closes the column opened at the start of the non-skipped branch.
            composerImpl.p(true)
        }
        return Unit
    }
}
