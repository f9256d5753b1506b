/*
 * Draws one of three pieces of composable content, chosen by the integer kind. Each call receives
 * a leading item or scope, the composer and a changed-bits integer. Kind 0 emits the texts of two
 * labels with different colour resources. Kind 1 builds a ContentBody from secondArg and passes
 * it, together with firstArg, to F5.i_2.i. Any other kind draws the ic_ai_action_chip drawable and
 * then a label string chosen from the AiAction's type. Each branch casts firstArg and secondArg to
 * its own types, so kind and the two arguments must be created together to match.
 */
package app.ai.ui

import android.content.Context
import app.ai.content.ContentBody
import app.ai.labels.ActionTypeMappings
import app.theme.AppFonts
import br.com.alvebex.core.domain.components.UiLabel
import com.garreno.persistence.model.ai.ActionType
import com.garreno.persistence.model.ai.AiAction

/**
 * kind selects the branch in invoke. firstArg and secondArg must be two nullable UiLabel values
 * for kind 0, an F0.u2_2 and an f1.u_2 for kind 1, and an AiAction and a Context for every other
 * kind. A mismatched pairing throws ClassCastException at the branch's first cast.
 */
class AiActionContent(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Unit =
        when (kind) {
            0 -> {
                p1 as t0.Z_2
                val composer = p2 as L0.m_2
                val intValue = (p3 as Number).toInt()
                // Drawing is skipped only when p3 masked with 0x11 is exactly 16 and x() returns
                // true; then L() runs instead. For example, p3 = 16 gives 16, so the skip is
                // possible, while p3 = 17 gives 17 and both texts are drawn.
                if ((intValue and 0x11) == 16 && (composer as L0.q_2).x()) {
                    (composer as L0.q_2).L()
                } else {
                    // A null UiLabel, or one whose label is null, becomes an empty string, so the
                    // text call still runs with empty content instead of being left out.
                    val firstLabel = firstArg as UiLabel?
                    val firstText = firstLabel?.label ?: ""
                    val modifier = Y0.l.b
                    val verticalPadding = 2f
                    // The two text calls take identical arguments except the colour resource
                    // passed to g6.a_2.h (2131100851 here, 2131100854 for the second), so a
                    // padding or style change has to be made in both.
                    F0.f3_2.b(
                        firstText,
                        androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, verticalPadding, 1),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        S8.e_2.e(T6.K_2.t(13), g6.a_2.h(composer, 2131100851), null, composer, 4),
                        composer, 48, 3120, 55292,
                    )
                    t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, 4))
                    val secondLabel = secondArg as UiLabel?
                    val secondText = secondLabel?.label ?: ""
                    F0.f3_2.b(
                        secondText,
                        androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, verticalPadding, 1),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        S8.e_2.e(T6.K_2.t(13), g6.a_2.h(composer, 2131100854), null, composer, 4),
                        composer, 48, 3120, 55292,
                    )
                }
                Unit
            }

            1 -> {
                p1 as F0.u2_2
                val composer = p2 as L0.m_2
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && (composer as L0.q_2).x()) {
                    (composer as L0.q_2).L()
                } else {
                    val modifier = t0.e_2.j(Y0.l.b)
                    val content = T0.c_2.c(1279805935, ContentBody(secondArg as f1.u_2, 1), composer)
                    // firstArg is cast to F0.u2_2, the same type p1 is cast to, and forwarded with
                    // the content lambda; p1 itself is only cast.
                    F5.i_2.i(firstArg as F0.u2_2, modifier, content, composer, 390, 0)
                }
                Unit
            }

            else -> {
                val scope = p1 as t0.y0_2
                val composer = p2 as L0.m_2
                val intValue = (p3 as Number).toInt()
                // Adds the scope's change bits when the caller did not provide them.
                val changed =
                    if ((intValue and 6) == 0) {
                        intValue or (if ((composer as L0.q_2).f(scope)) 4 else 2)
                    } else {
                        intValue
                    }
                // This test uses mask 0x13 against 18 on the adjusted value. For p3 = 16 the bits
                // 6 are clear, so 2 or 4 is added: 18 and 0x13 = 18 permits the skip when x() is
                // true, while 20 and 0x13 = 16 forces drawing. For p3 = 0 the result is 2 or 4,
                // which never equals 18.
                if ((changed and 0x13) == 18 && (composer as L0.q_2).x()) {
                    (composer as L0.q_2).L()
                } else {
                    val icon = Qg.o_2.r(R.drawable.ic_ai_action_chip, 0, composer)
                    val modifier = Y0.l.b
                    val wrapModifier = androidx.compose.foundation.layout.c_2.p(modifier, null, 3)
                    val centerVertically = Y0.b_2.k0
                    // The icon gets an empty content description and is placed through scope.a
                    // with the same centerVertically value that the text below uses.
                    com.bumptech.glide.d_2.c(
                        icon,
                        "",
                        scope.a(wrapModifier, centerVertically),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        48,
                        120,
                    )
                    t0.e_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, 4))
                    val action = firstArg as AiAction
                    val ctx = secondArg as Context
                    val actionType: ActionType? = action.actionType
                    // A null actionType gives -1. Otherwise the value is the ActionTypeMappings
                    // entry at the enum's ordinal, and an ordinal past the array's end throws
                    // ArrayIndexOutOfBoundsException.
                    val branch =
                        if (actionType == null) {
                            -1
                        } else {
                            ActionTypeMappings.`$SwitchMap$com$edm$persistence$model$ai$ActionType`[actionType.ordinal]
                        }
                    // Entries 1 to 4 pick the lost, future, present and fit label strings from
                    // ctx. A value of -1, or any other entry, yields an empty string, and the text
                    // is still drawn with it.
                    val text: String =
                        when (branch) {
                            1 -> {
                                ctx.getString(
                                    R.string.ai_action_lost_label,
                                )
                            }

                            2 -> {
                                ctx.getString(
                                    R.string.ai_action_future_label,
                                )
                            }

                            3 -> {
                                ctx.getString(
                                    R.string.ai_action_present_label,
                                )
                            }

                            4 -> {
                                ctx.getString(
                                    R.string.ai_action_fit_label,
                                )
                            }

                            else -> {
                                ""
                            }
                        }
                    val textColor = g6.a_2.h(composer, R.color.ai_action_text)
                    val fontFamily = AppFonts.fontFamily
                    val fontWeight = L1.z_2.Y
                    val letterSpacing = T6.K_2.B(4294967296L, 0.3f)
                    val composerImpl = composer as L0.q_2
                    composerImpl.R(1145894987)
                    // The font size is the local y1.h0_2.f cast to S1.b_2, passed through l() with
                    // the value read from resource 2131165460. This read is the only step between
                    // R(1145894987) and p(false).
                    val fontSize = (composerImpl.k(y1.h0_2.f) as S1.b_2).l(g6.g_2.l(composer, 2131165460))
                    composerImpl.p(false)
                    F0.f3_2.b(
                        text,
                        scope.a(
                            androidx.compose.foundation.layout.c_2.p(
                                androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 2f, 0.0f, 0.0f, 13),
                                null,
                                3,
                            ),
                            centerVertically,
                        ),
                        textColor, fontSize, null, fontWeight, fontFamily, letterSpacing, null, null, 0L, 2, false,
                        0, 0, null, null, composer, 1769472, 48, 128784,
                    )
                }
                Unit
            }
        }
}
