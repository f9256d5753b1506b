/*
 * Supplies the composable bodies for the question and gamification screens as one Function3 class.
 * caseIndex, fixed at construction, picks the body, and every body reads the same state holder.
 * Case 0 and the default case draw an answer field: a container holds a hint text, shown only
 * while the state's text is empty, and then the inner text field passed in as the first argument.
 * Cases 1 and 3 hand a nested LabelContent to y0_2.e, and case 2 draws one of two icons from a
 * Boolean state. Case 4 renders the rules screen, an error toast or nothing, depending on
 * GamificationUiState, and tracks its toasts in a companion map shared by every instance.
 */
package app.ui.actions

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.support.ViewHelpers
import app.theme.AppFonts
import app.theme.TextDefaults
import app.ui.components.LabelContent
import app.ui.gamification.GamificationUiState
import app.ui.gamification.RulesContent
import app.ui.style.TextDefaults as StyleTextDefaults
import F0.f3_2
import G1.M_2
import I0.B_2
import I0.p1_2
import I0.y0_2
import L0.d0_2
import L0.m_2
import L0.q_2
import L1.z_2
import Y0.l
import f1.Q_2
import f1.u_2
import t0.r0_2
import t0.v_2
import t0.w0_2
import x1.j_2

/**
 * caseIndex chooses the body run on every invoke. The value in state must have the type that body
 * casts to, or the cast throws ClassCastException: String for case 0, Boolean for case 2,
 * GamificationUiState for case 4 and M1.z_2 for the default case.
 */
@Suppress("UNCHECKED_CAST")
class AnswerFieldContent(
    val caseIndex: Int,
    val state: d0_2<*>,
) : Function3<Any, Any, Any, Any> {
    /**
     * A WeakHashMap keyed by the state holder, so an entry does not keep its holder reachable and
     * is dropped once the holder is collected. The map lives in the companion, so all instances
     * and cases share it, but only case 4 reads or writes it.
     */
    private companion object {
        // Last error value a toast was shown for, per state holder.
        val toastedErrors = java.util.WeakHashMap<d0_2<*>, Any?>()
    }

    /**
     * All three parameters arrive as Any and each case casts them. arg is the content argument
     * (innerTextField, labelScope or padding), composerArg is the composer and changedArg is an
     * Int flag word. Every branch returns Unit, and case 2 ignores arg and changedArg.
     */
    override fun invoke(
        arg: Any,
        composerArg: Any,
        changedArg: Any,
    ): Any =
        when (caseIndex) {
            // Answer field with a hint shown while the text is empty
            0 -> {
                val innerTextField = arg as Function2<Any?, Any?, Any?>
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // dirty adds a bit for innerTextField only when bits 1 and 2 of changed are both
                // clear. It ORs in 4 when h(innerTextField) returns true and 2 otherwise. For
                // example, changed = 0 gives 4 or 2, changed = 16 with h false gives 18, and
                // changed = 6 is kept as it is.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as q_2).h(innerTextField)) 4 else 2)
                } else {
                    changed
                }
                // The body is skipped and L() called only when dirty masked with 0x13 equals 18
                // and x() returns true. dirty = 18 meets the mask. dirty = 4 or 20 does not (20
                // and 0x13 is 16), so the content is always emitted for those values.
                if ((dirty and 0x13) == 18 && (composer as q_2).x()) {
                    composer.L()
                } else {
                    // The container is built from the plain modifier with 16f through a_2.i. The
                    // hint and the inner field are emitted between V() and the closing p(true).
                    val boxModifier = androidx.compose.foundation.layout.a_2.i(l.b, 16f)
                    val measurePolicy = t0.q_2.e(Y0.b_2.a, false)
                    val composerImpl = composer as q_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = Y0.a_2.d(composer, boxModifier)
                    val constructor = j_2.b
                    // V() comes first. Then l(constructor) is called when O is true, otherwise
                    // e0(). The same sequence comes before every node built in this file.
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    L0.d_2.W(j_2.f, composer, measurePolicy)
                    L0.d_2.W(j_2.e, composer, localMap)
                    val setKeyHash = j_2.g
                    // setCompositeKeyHash runs only when O is true or G() differs from the keyHash
                    // read earlier, so an unchanged key skips the call.
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        ViewHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    L0.d_2.W(j_2.d, composer, materialized)
                    // This R key pairs with the p(false) below. The hint call sits between them
                    // whether or not it runs, so both calls must stay in place if the condition
                    // changes.
                    composerImpl.R(-2034377101)
                    // The hint shows only for an empty String. Any character, even a single space,
                    // hides it.
                    if ((state.value as String).length == 0) {
                        f3_2.b(
                            g6.h_2.B(composer, 2132018552), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, StyleTextDefaults.hintStyle(2131165462, 2131100851, null, composer, 0, 4),
                            composer, 0, 0, 65534,
                        )
                    }
                    composerImpl.p(false)
                    // innerTextField is invoked after the hint with only bits 1 to 3 of dirty:
                    // dirty = 18 passes 2, and dirty = 4 passes 4. The following p(true) pairs
                    // with the V() above.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composerImpl.p(true)
                }
                Unit
            }

            1 -> {
                // Cases 1 and 3 differ only in the key given to T0.c_2.c and the case index passed
                // to LabelContent. Both hand the same state on.
                val labelScope = arg as p1_2
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // The flag word keeps bits 1 to 3 of changed and ORs in 0x6000030, so changed = 6
                // gives 0x6000036. The modifier is built through c_2.k from 45f and 25f and then
                // wrapped by c_2.q.
                y0_2.e(
                    labelScope,
                    androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.layout.c_2.k(45f, 25f, 0.0f, 12), null, 3,
                    ),
                    0L, null, 0L, 0L, 0.0f, 0.0f,
                    T0.c_2.c(-303050785, LabelContent(1, state), composer), composer,
                    (changed and 0xe) or 0x6000030,
                )
                Unit
            }

            2 -> {
                val composer = composerArg as m_2
                // state.value must be a Boolean: true selects one drawable id and false the other.
                // Both go through Qg.o_2.r with flag 0.
                val painter = Qg.o_2.r(if (state.value as Boolean) 2131231001 else 2131231006, 0, composer)
                val tint = u_2.g
                // Both icons are drawn with a null content description, the fixed tint u_2.g and a
                // 75f size from c_2.h, so only the drawable changes with the state.
                B_2.a(painter, null, androidx.compose.foundation.layout.c_2.h(l.b, 75f), tint, composer, 3504, 0)
                Unit
            }

            3 -> {
                val labelScope = arg as p1_2
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // Same call as case 1, with its own key and LabelContent case 3.
                y0_2.e(
                    labelScope,
                    androidx.compose.foundation.layout.c_2.q(
                        androidx.compose.foundation.layout.c_2.k(45f, 25f, 0.0f, 12), null, 3,
                    ),
                    0L, null, 0L, 0L, 0.0f, 0.0f,
                    T0.c_2.c(-676549947, LabelContent(3, state), composer), composer,
                    (changed and 0xe) or 0x6000030,
                )
                Unit
            }

            // Gamification rules screen: rules content, an error toast or nothing
            4 -> {
                val padding = arg as r0_2
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                // Same dirty rule as case 0, except that f(padding) decides between 4 and 2.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as q_2).f(padding)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as q_2).x()) {
                    composer.L()
                } else {
                    val uiState = state
                    // isSuccess is tested before isError, so a state with both set shows only the
                    // rules content. With neither set, the last branch emits nothing visible.
                    if ((uiState.value as GamificationUiState).isSuccess) {
                        val composerImpl = composer as q_2
                        composerImpl.R(1807421064)
                        val modifierCompanion = l.b
                        // The outer container fills through c_2.c and takes a background from a
                        // color resource with Q_2.a. It then applies the padding received as arg,
                        // so all rules content sits inside that padding.
                        val boxModifier = androidx.compose.foundation.layout.a_2.h(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.c,
                                g6.a_2.h(composerImpl, 2131099691),
                                Q_2.a,
                            ),
                            padding,
                        )
                        val boxPolicy = t0.q_2.e(Y0.b_2.a, false)
                        val boxKeyHash = composerImpl.P
                        val boxLocalMap = composerImpl.m()
                        val boxMaterialized = Y0.a_2.d(composerImpl, boxModifier)
                        val constructor = j_2.b
                        composerImpl.V()
                        if (composerImpl.O) {
                            composerImpl.l(constructor)
                        } else {
                            composerImpl.e0()
                        }
                        val setMeasurePolicy = j_2.f
                        L0.d_2.W(setMeasurePolicy, composerImpl, boxPolicy)
                        val setLocalMap = j_2.e
                        L0.d_2.W(setLocalMap, composerImpl, boxLocalMap)
                        val setKeyHash = j_2.g
                        if (composerImpl.O || composerImpl.G() != boxKeyHash) {
                            ViewHelpers.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        val setModifier = j_2.d
                        L0.d_2.W(setModifier, composerImpl, boxMaterialized)

                        // The column is built from a full-width c_2.c wrapped by c_2.o and aligned
                        // with Y0.b_2.b. It is then passed through g5.e_2.w together with the
                        // value g5.e_2.t(composerImpl) returns on this composition.
                        val columnModifier = g5.e_2.w(
                            androidx.compose.foundation.layout.b_2.a.a(
                                androidx.compose.foundation.layout.c_2.o(
                                    androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), null, 3,
                                ),
                                Y0.b_2.b,
                            ),
                            g5.e_2.t(composerImpl),
                        )
                        // horizontalAlignment is used for the column here and reused below for the
                        // alert row's modifier.
                        val verticalArrangement = t0.l.c
                        val horizontalAlignment = Y0.b_2.m0
                        val columnPolicy = v_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
                        val columnKeyHash = composerImpl.P
                        val columnLocalMap = composerImpl.m()
                        val columnMaterialized = Y0.a_2.d(composerImpl, columnModifier)
                        composerImpl.V()
                        if (composerImpl.O) {
                            composerImpl.l(constructor)
                        } else {
                            composerImpl.e0()
                        }
                        L0.d_2.W(setMeasurePolicy, composerImpl, columnPolicy)
                        L0.d_2.W(setLocalMap, composerImpl, columnLocalMap)
                        if (composerImpl.O || composerImpl.G() != columnKeyHash) {
                            ViewHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                        }
                        L0.d_2.W(setModifier, composerImpl, columnMaterialized)

                        // response may be null. In that case userAlert is null too and the alert
                        // row is skipped.
                        val response = (uiState.value as GamificationUiState).response
                        val userAlert: String? = response?.userAlert
                        // This key pairs with the p(false) after the if-block, so it is opened and
                        // closed whether or not the alert is shown.
                        composerImpl.R(622867330)
                        val contentScale = v1.i_2.f
                        val centerVertically = Y0.b_2.j0
                        // A null or empty alert skips both the 24f spacer and the row. Any
                        // non-empty alert is shown, even one made only of spaces.
                        if (userAlert != null && userAlert.length != 0) {
                            t0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 24f))
                            val alignTop = Y0.b_2.k0
                            val alertModifier = androidx.compose.foundation.layout.a_2.k(
                                q5.a_2.d(
                                    horizontalAlignment,
                                    androidx.compose.foundation.layout.c_2.p(modifierCompanion, null, 3),
                                ),
                                20f, 0.0f, 2,
                            )
                            // The row uses alignTop with flag 48. The icon below adds
                            // VerticalAlignElement(centerVertically), while the alert text adds
                            // VerticalAlignElement(alignTop).
                            val alertRowPolicy = w0_2.b(t0.l.a, alignTop, composerImpl, 48)
                            val alertKeyHash = composerImpl.P
                            val alertLocalMap = composerImpl.m()
                            val alertMaterialized = Y0.a_2.d(composerImpl, alertModifier)
                            composerImpl.V()
                            if (composerImpl.O) {
                                composerImpl.l(constructor)
                            } else {
                                composerImpl.e0()
                            }
                            L0.d_2.W(setMeasurePolicy, composerImpl, alertRowPolicy)
                            L0.d_2.W(setLocalMap, composerImpl, alertLocalMap)
                            if (composerImpl.O || composerImpl.G() != alertKeyHash) {
                                ViewHelpers.setCompositeKeyHash(alertKeyHash, composerImpl, alertKeyHash, setKeyHash)
                            }
                            L0.d_2.W(setModifier, composerImpl, alertMaterialized)
                            // The alert icon comes first, then an 8f spacer, then the alert text.
                            // The text uses a color resource, AppFonts.fontFamily and a size from
                            // T6.K_2.t(14).
                            com.bumptech.glide.d_2.c(
                                Qg.o_2.r(2131231584, 0, composerImpl), null,
                                androidx.compose.foundation.layout.c_2.p(modifierCompanion, null, 3)
                                    .then(VerticalAlignElement(centerVertically)),
                                null, contentScale, 0.0f, null, composerImpl, 24624, 104,
                            )
                            t0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.l(modifierCompanion, 8f))
                            val alertColor = g6.a_2.h(composerImpl, 2131100823)
                            val alertFontFamily = AppFonts.fontFamily
                            val alertWeight = z_2.Y
                            val alertFontSize = T6.K_2.t(14)
                            f3_2.b(
                                userAlert,
                                androidx.compose.foundation.layout.c_2.p(modifierCompanion, null, 3)
                                    .then(VerticalAlignElement(alignTop)),
                                alertColor, alertFontSize, null, alertWeight, alertFontFamily, 0L, null, null, 0L, 2,
                                false, 0, 0, null, null, composerImpl, 1772544, 48, 128912,
                            )
                            // Closes the alert row started by V() above. It sits inside the
                            // if-block, so it runs only when that row was started.
                            composerImpl.p(true)
                        }
                        composerImpl.p(false)

                        // The title row follows whether or not the alert showed. It comes after a
                        // 24f spacer, spans the full width with 20f horizontalPadding, and holds
                        // an icon and a title string from resources.
                        t0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 24f))
                        val fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                        val horizontalPadding = 20f
                        val titleModifier = androidx.compose.foundation.layout.a_2.m(
                            fillWidth, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10,
                        )
                        val titleRowPolicy = w0_2.b(t0.l.a, centerVertically, composerImpl, 0)
                        val titleKeyHash = composerImpl.P
                        val titleLocalMap = composerImpl.m()
                        val titleMaterialized = Y0.a_2.d(composerImpl, titleModifier)
                        composerImpl.V()
                        if (composerImpl.O) {
                            composerImpl.l(constructor)
                        } else {
                            composerImpl.e0()
                        }
                        L0.d_2.W(setMeasurePolicy, composerImpl, titleRowPolicy)
                        L0.d_2.W(setLocalMap, composerImpl, titleLocalMap)
                        if (composerImpl.O || composerImpl.G() != titleKeyHash) {
                            ViewHelpers.setCompositeKeyHash(titleKeyHash, composerImpl, titleKeyHash, setKeyHash)
                        }
                        L0.d_2.W(setModifier, composerImpl, titleMaterialized)
                        com.bumptech.glide.d_2.c(
                            Qg.o_2.r(2131231305, 0, composerImpl), null,
                            androidx.compose.foundation.layout.c_2.p(modifierCompanion, null, 3)
                                .then(VerticalAlignElement(centerVertically)),
                            null, contentScale, 0.0f, null, composerImpl, 24624, 104,
                        )
                        val title = g6.h_2.B(composerImpl, 2132018369)
                        val titleColor = g6.a_2.h(composerImpl, 2131099686)
                        val titleFontFamily = AppFonts.fontFamily
                        val titleWeight = z_2.Y
                        val titleStyle = M_2(0L, 0L, null, null, 0L, 0, 0L, G1.x_2(), 16252927)
                        val titleFontSize = T6.K_2.t(14)
                        f3_2.b(
                            title,
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.p(modifierCompanion, null, 3),
                                10f, 0.0f, 0.0f, 0.0f, 14,
                            ),
                            titleColor, titleFontSize, null, titleWeight, titleFontFamily, 0L, null, R1.i_2(5),
                            0L, 2, false, 2, 0, null, titleStyle, composerImpl, 1772592, 3120, 54672,
                        )
                        composerImpl.p(true)

                        // After a 32f spacer, the rules list gets rulesResponse?.rules, which is
                        // null when the state has no response. The response is read again from
                        // uiState.value here rather than reused from the earlier read.
                        t0.e_2.b(composerImpl, androidx.compose.foundation.layout.c_2.d(modifierCompanion, 32f))
                        val rulesPadding = 8f
                        val rulesModifier = androidx.compose.foundation.layout.a_2.m(
                            modifierCompanion, rulesPadding, 0.0f, rulesPadding, 72f, 2,
                        )
                        val rulesResponse = (uiState.value as GamificationUiState).response
                        RulesContent.rulesList(rulesModifier, rulesResponse?.rules, composerImpl, 0)
                        // These three calls close, in order, the column, the outer container and
                        // the R(1807421064) key. Dropping or reordering one unbalances the pairs
                        // opened above.
                        composerImpl.p(true)
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else if ((uiState.value as GamificationUiState).isError) {
                        val composerImpl = composer as q_2
                        composerImpl.R(1812080798)
                        // The toast is created from the composition body with the Context read
                        // from the composition locals, once per error value.
                        val errorValue = uiState.value
                        // The Context comes from the composition local, and the message is
                        // resolved from a resource id. Both happen on every pass through this
                        // branch, even when no toast follows.
                        val toastContext = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                        val toastText = g6.h_2.B(composerImpl, 2132017642)
                        // The comparison is by identity on the error value. The first error state
                        // finds nothing stored, shows a toast and stores itself. Recomposing with
                        // that same object shows nothing. A new error object, even one equal to
                        // the old one, shows a toast again.
                        if (toastedErrors[uiState] !== errorValue) {
                            toastedErrors[uiState] = errorValue
                            Toast.makeText(
                                toastContext,
                                toastText,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                        composerImpl.p(false)
                    } else {
                        // With neither flag set, only the R and p(false) pair is emitted and no
                        // content is drawn.
                        val composerImpl = composer as q_2
                        composerImpl.R(1812223987)
                        composerImpl.p(false)
                    }
                }
                Unit
            }

            else -> {
                // Any caseIndex other than 0 to 4 lands here: another answer field, whose state
                // holds an M1.z_2 instead of a String. The dirty and skip rules are the same as in
                // case 0.
                val innerTextField = arg as Function2<Any?, Any?, Any?>
                val composer = composerArg as m_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as q_2).h(innerTextField)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as q_2).x()) {
                    composer.L()
                } else {
                    // The container fills its width through c_2.c on c_2.p and gets 8f on both
                    // axes from a_2.j. It is aligned with Y0.b_2.d, where case 0 uses Y0.b_2.a.
                    val fieldModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.p(l.b, null, 3), 1.0f,
                    )
                    val fieldPadding = 8f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(fieldModifier, fieldPadding, fieldPadding)
                    val measurePolicy = t0.q_2.e(Y0.b_2.d, false)
                    val composerImpl = composer as q_2
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = Y0.a_2.d(composer, paddedModifier)
                    val constructor = j_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(constructor)
                    } else {
                        composerImpl.e0()
                    }
                    L0.d_2.W(j_2.f, composer, measurePolicy)
                    L0.d_2.W(j_2.e, composer, localMap)
                    val setKeyHash = j_2.g
                    if (composerImpl.O || composerImpl.G() != keyHash) {
                        ViewHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    L0.d_2.W(j_2.d, composer, materialized)
                    composerImpl.R(-1290980747)
                    // The hint shows only while state.value.a.a is empty. Its style comes from
                    // TextDefaults.styleFromResources rather than the StyleTextDefaults.hintStyle
                    // used in case 0.
                    if ((state.value as M1.z_2).a.a.length == 0) {
                        val hintStyle = TextDefaults.styleFromResources(2131165461, 2131099686, composer)
                        f3_2.b(
                            g6.h_2.B(composer, 2132017238), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 2, 0, null, hintStyle, composer, 0, 3072, 57342,
                        )
                    }
                    composerImpl.p(false)
                    // As in case 0, innerTextField gets dirty and 0xe after the hint, and then
                    // p(true) closes the container.
                    innerTextField.invoke(composer, dirty and 0xe)
                    composerImpl.p(true)
                }
                Unit
            }
        }
}
