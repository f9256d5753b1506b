/*
 * Lays out the decoration around the inner text field it receives: a row holding an optional
 * leading icon, a box for the text, and an optional trailing icon. The placeholder text is drawn
 * only while value is empty, placed before innerTextField in the same box. Bits of the caller's
 * changed mask are shifted into each child's flags, so the icons and the placeholder each receive
 * their own change bits. The box opens and closes inside the row.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.editor

import G1.M_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class TextFieldDecorationContent(
    val leadingIcon: Function2<Composer, Int, Unit>?,
    val changed: Int,
    val trailingIcon: Function2<Composer, Int, Unit>?,
    val value: String,
    val placeholder: String,
    val placeholderStyle: M_2
) : Lambda<Unit>(3), Function3<Function2<Composer, Int, Unit>, Composer, Int, Unit> {
    override fun invoke(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        flags: Int
    ) {
        // innerTextField is compared by instance. If the caller left bits 0xe at zero, dirty gets
        // 4 when a different lambda arrives and 2 when it is the same one.
        val dirty = if ((flags and 0xe) == 0) {
            flags or (if (composer.changedInstance(innerTextField)) 4 else 2)
        } else {
            flags
        }
        // The body is skipped only when dirty masked with 0x5b equals 18 and the composer allows
        // skipping. For example, the dirty value 2 alone runs the body.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Row node: leading icon, text area, trailing icon
            val rowAlignment = Y0.b_2.k0
            val rowModifier = androidx.compose.foundation.layout.a_2.k(Modifier, 10f, 0.0f, 2)
            val rowPolicy = t0.w0_2.b(t0.l.a, rowAlignment, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRowModifier = Y0.a_2.d(composer, rowModifier)
            val nodeConstructor = x1.j_2.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = x1.j_2.f
            L0.d_2.W(setMeasurePolicy, composer, rowPolicy)
            val setLocals = x1.j_2.e
            L0.d_2.W(setLocals, composer, rowLocals)
            val setKeyHash = x1.j_2.g
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                e.m_2.x(rowHash, composer as L0.q_2, rowHash, setKeyHash)
            }
            val setModifier = x1.j_2.d
            L0.d_2.W(setModifier, composer, materializedRowModifier)
            val rowScope = t0.z0_2.a

            // Replace groups around each optional call keep the group structure fixed whether or
            // not leadingIcon is null. The shift (changed shr 3) and 0xe moves bits 4–6 of changed
            // into the icon's bits 1–3.
            composer.startReplaceGroup(513966154)
            leadingIcon?.invoke(composer, (changed shr 3) and 0xe)
            composer.endReplaceGroup()

            // Box node taking the remaining width for the text
            val boxModifier = rowScope.b(Modifier, 1.0f, true)
            val boxPolicy = t0.q_2.e(Y0.b_2.a, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val materializedBoxModifier = Y0.a_2.d(composer, boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            L0.d_2.W(setMeasurePolicy, composer, boxPolicy)
            L0.d_2.W(setLocals, composer, boxLocals)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                e.m_2.x(boxHash, composer as L0.q_2, boxHash, setKeyHash)
            }
            L0.d_2.W(setModifier, composer, materializedBoxModifier)

            composer.startReplaceGroup(-1242131751)
            // The placeholder appears only for an empty value; any character, even a space, hides
            // it.
            if (value.length == 0) {
                val placeholderModifier = androidx.compose.foundation.layout.a_2.m(Modifier, 5f, 0.0f, 0.0f, 0.0f, 14)
                // (changed shr 15) and 0xe carries bits 16–18 into bits 1–3, plus 0x30. (changed
                // shr 6) and 0x380000 carries bits 25–27 into bits 19–21.
                I0.l1_2.b(
                    placeholder, placeholderModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, placeholderStyle, composer,
                    ((changed shr 15) and 0xe) or 0x30,
                    (changed shr 6) and 0x380000,
                    65532
                )
            }
            composer.endReplaceGroup()
            // innerTextField is called after the placeholder in the same box and receives only its
            // own change bits from dirty.
            innerTextField.invoke(composer, dirty and 0xe)
            // This endNode closes the box; the one after the trailing icon closes the row.
            composer.endNode()

            composer.startReplaceGroup(1884620364)
            // trailingIcon receives bits 7–9 of changed as its bits 1–3.
            trailingIcon?.invoke(composer, (changed shr 6) and 0xe)
            composer.endReplaceGroup()
            composer.endNode()
        }
    }

}
