/*
 * Builds the text question body: a column with the question's enunciation, a 24f spacer, and an
 * answer field wrapped with selectionColors. One Function2 class serves both parts, and the order
 * of the constructor's parameters decides caseIndex. Case 1 creates a nested case 0 instance for
 * the field, and that field uses AnswerFieldContent case 0 as its decoration. All of them share
 * answerState, whose value must be a String.
 */
package app.ui.actions

import app.support.ViewHelpers
import app.theme.TextDefaults as ThemeTextDefaults
import app.ui.components.Spacers
import app.ui.style.TextDefaults
import E0.g0_2
import E0.h0_2
import F0.f3_2
import L0.d0_2
import L0.m_2
import L0.q_2
import Y0.l
import f1.Y_2
import f1.u_2
import t0.v_2
import x1.j_2

/**
 * Both constructors take the same two values and differ only in their order. (fragment,
 * answerState) gives case 1 and (answerState, fragment) gives case 0, so swapping the arguments
 * changes which body runs.
 */
@Suppress("UNCHECKED_CAST")
class QuestionContent : Function2<Any, Any, Any> {
    val caseIndex: Int
    val fragment: QuizQuestionFragment
    val answerState: d0_2<*>

    constructor(fragment: QuizQuestionFragment, answerState: d0_2<*>) {
        caseIndex = 1
        this.fragment = fragment
        this.answerState = answerState
    }

    constructor(answerState: d0_2<*>, fragment: QuizQuestionFragment) {
        caseIndex = 0
        this.answerState = answerState
        this.fragment = fragment
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when (caseIndex) {
            // Answer text field
            0 -> {
                val composer = p1 as m_2
                // The body is skipped and L() called only when the low two bits of p2 equal 2 and
                // x() returns true. p2 = 2 or 6 can skip, but p2 = 0 or 3 always draws.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as q_2).x()) {
                    composer.L()
                } else {
                    // The field gets 8f through a_2.k and a background from a color resource with
                    // y0.e_2.b(10), and then c_2.c is appended.
                    val fieldModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.k(l.b, 8f, 0.0f, 2),
                        g6.a_2.h(composer, 2131099705),
                        y0.e_2.b(10),
                    ).then(androidx.compose.foundation.layout.c_2.c)
                    val answerState = this.answerState
                    val value = answerState.value as String
                    val cursorBrush = Y_2(g6.a_2.h(composer, 2131099792))
                    val textStyle = TextDefaults.inputStyle(0L, g6.a_2.h(composer, 2131100563), null, composer, 5)
                    val composerImpl = composer as q_2
                    composerImpl.R(1661630707)
                    // Both checks always run, because Kotlin's Boolean or does not short-circuit.
                    // A new AnswerChangeHandler is built and stored with b0 only when either check
                    // reports true or G() returns L0.l.a. Otherwise the stored handler is reused.
                    val stateChanged = composerImpl.f(answerState)
                    val fragment = this.fragment
                    val invalid = stateChanged or composerImpl.h(fragment)
                    var onValueChange = composerImpl.G()
                    if (invalid || onValueChange == L0.l.a) {
                        onValueChange = AnswerChangeHandler(0, fragment, answerState)
                        composerImpl.b0(onValueChange)
                    }
                    val onValueChangeBlock = onValueChange as Function1<Any?, Any?>
                    composerImpl.p(false)
                    // value and the handler feed the field. Its decoration is AnswerFieldContent
                    // case 0 on the same answerState, so the hint hides as soon as the value is
                    // non-empty.
                    z0.i_2.b(
                        value, onValueChangeBlock, fieldModifier, false, false, textStyle, null, null, false, 0, 0,
                        null, null, null, cursorBrush,
                        T0.c_2.c(-1596857524, AnswerFieldContent(0, answerState), composerImpl),
                        composerImpl, 0, 196608, 16344,
                    )
                }
                Unit
            }

            // Question text followed by the answer field
            else -> {
                val composer = p1 as m_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as q_2).x()) {
                    composer.L()
                } else {
                    val modifierCompanion = l.b
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 0.0f, 8f, 1)
                    val columnPolicy = v_2.a(t0.l.c, Y0.b_2.m0, composer, 0)
                    val composerImpl = composer as q_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = Y0.a_2.d(composer, columnModifier)
                    val constructor = j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    L0.d_2.W(j_2.f, composer, columnPolicy)
                    L0.d_2.W(j_2.e, composer, localMap)
                    val setKeyHash = j_2.g
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        ViewHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    L0.d_2.W(j_2.d, composer, materialized)
                    val textModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, 16f, 0.0f, 2)
                    val fragment = this.fragment
                    // question is lateinit, so reading it before the fragment's onCreate has set
                    // it throws UninitializedPropertyAccessException. A null enunciation is shown
                    // as an empty string.
                    val question = fragment.question
                    val enunciation = question.enunciation
                    f3_2.b(
                        enunciation ?: "", textModifier, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null,
                        ThemeTextDefaults.styleWithColor(g6.a_2.h(composer, 2131100563), composer),
                        composer, 48, 0, 65532,
                    )
                    Spacers.verticalSpacer(24f, composer, 6)
                    // selectionColors pairs a color resource with the same color at 0.4f. It goes
                    // through h0_2.a.a into L0.d_2.a around the nested case 0 answer field.
                    val selectionColors = g0_2(
                        g6.a_2.h(composer, 2131099792),
                        u_2.b(g6.a_2.h(composer, 2131099792), 0.4f),
                    )
                    L0.d_2.a(
                        h0_2.a.a(selectionColors),
                        T0.c_2.c(1817042895, QuestionContent(answerState, fragment), composer),
                        composer,
                        56,
                    )
                    composerImpl.p(true)
                }
                Unit
            }
        }
    }
}
