/*
 * Composes the editor's card body as a column node with two children. The first is a row holding
 * components.SearchField bound to searchQuery. The second is te.r_2.b, which receives an
 * ItemListContent built from the list items and the shared state holders. ItemScaffoldContent
 * creates this object and passes every constructor value straight through, so the search row and
 * the list read the same searchQuery, highlighted, selection and editing holders. Nodes must nest
 * strictly: the row's endNode comes before te.r_2.b, and the final endNode closes the column.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.editor

import Bf.p_2
import G1.M_2
import L0.d0_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.EditorComponents
import kotlin.jvm.internal.Lambda
import theme.EditorColors

/**
 * itemSpacing, itemPadding, itemShape, itemTextStyle, itemSecondaryStyle, changed1, compact,
 * context and onItemClick are not read here; they are only forwarded to ItemListContent.
 */
class ItemCardContent(
    val itemSpacing: Float,
    val itemPadding: Float,
    val cornerPercent: Int,
    val changed: Int,
    val changed1: Int,
    val onItemClick: Function1<Any?, Unit>,
    val itemContent: p_2,
    val placeholderStyle: M_2,
    val textStyle: M_2,
    val itemTextStyle: M_2,
    val itemSecondaryStyle: M_2,
    val searchQuery: d0_2<Any?>,
    val highlighted: d0_2<Any?>,
    val selection: d0_2<Any?>,
    val editing: d0_2<Any?>,
    val modifier: Modifier,
    val context: Context,
    val components: EditorComponents,
    val colors: EditorColors,
    val items: ArrayList<*>,
    val itemShape: y0.d_2,
    val compact: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The body is skipped only when flags masked with 0xb equal 2 and the composer allows
        // skipping. For example, flags 2 skips, while flags 3 gives 3 after masking and forces a
        // full run.
        if ((flags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Column node holding the search row and the list
            val columnPolicy = t0.v_2.a(t0.l.c, Y0.b_2.m0, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = Y0.a_2.d(composer, Modifier)
            val nodeConstructor = x1.j_2.b
            // Opens the column node: a new node is created when the composer is inserting,
            // otherwise the existing node is reused, and the W calls that follow fill it in.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = x1.j_2.f
            L0.d_2.W(setMeasurePolicy, composer, columnPolicy)
            val setLocals = x1.j_2.e
            L0.d_2.W(setLocals, composer, columnLocals)
            val setKeyHash = x1.j_2.g
            // The key hash is written only on insert or when the remembered value differs from
            // columnHash, so an unchanged hash causes no write on recomposition.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                e.m_2.x(columnHash, composer as L0.q_2, columnHash, setKeyHash)
            }
            val setModifier = x1.j_2.d
            L0.d_2.W(setModifier, composer, columnModifier)

            // Row node holding the search field
            val rowAlignment = Y0.b_2.k0
            val rowModifier = androidx.compose.foundation.layout.a_2.i(Modifier, 10f)
            val rowPolicy = t0.w0_2.b(t0.l.a, rowAlignment, composer, 48)
            val rowHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val materializedRowModifier = Y0.a_2.d(composer, rowModifier)
            // The row node opens inside the still-open column and reuses the same x1.j_2 entries;
            // the endNode after SearchField closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            L0.d_2.W(setMeasurePolicy, composer, rowPolicy)
            L0.d_2.W(setLocals, composer, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowHash) {
                e.m_2.x(rowHash, composer as L0.q_2, rowHash, setKeyHash)
            }
            L0.d_2.W(setModifier, composer, materializedRowModifier)

            // searchQuery must hold a String; any other value makes this cast throw.
            val query = searchQuery.value as String
            val placeholder = g6.h_2.B(composer, 2132018431)
            val placeholderColor = f1.u_2.b(colors.text, 0.7f)
            val fadedStyle = M_2.a(placeholderStyle, placeholderColor, 0L, null, null, 0L, 0L, null, null, 0, 16777214)
            val tintedStyle = M_2.a(textStyle, colors.text, 0L, null, null, 0L, 0L, null, null, 0, 16777214)
            val fieldShape = y0.e_2.a(cornerPercent)
            val fieldModifier = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.a_2.b(Modifier, colors.fieldBackground, fieldShape),
                    1.0f
                ),
                40f
            )
            val trailingIcon = T0.c_2.b(composer, -512219757, F0.n_2(11, searchQuery, colors))
            // onValueChange is cached in the composer's slot. A new ValueUpdater is built only
            // when searchQuery is a different holder than last time, or when the slot is still
            // Composer.Empty on first composition, so SearchField gets the same instance across
            // ordinary recompositions.
            val queryChanged = composer.changed(searchQuery)
            var onValueChange = composer.rememberedValue()
            if (queryChanged || onValueChange === Composer.Empty) {
                onValueChange = ValueUpdater(0, searchQuery)
                composer.updateRememberedValue(onValueChange)
            }
            // The last argument moves bits 10–12 of changed to bits 28–30 and adds 0x180. For
            // example, changed 0x400 gives 0x10000000, then 0x10000180.
            @Suppress("UNCHECKED_CAST")
            components.SearchField(
                fieldModifier,
                null,
                trailingIcon,
                query,
                onValueChange as Function1<String, Unit>,
                placeholder,
                colors.accent,
                tintedStyle,
                fadedStyle,
                composer,
                ((changed shl 18) and 0x70000000) or 0x180
            )
            // Closes the row only; the column stays open so the list below becomes its second
            // child.
            composer.endNode()

            // te.r_2.b gets eight null or false arguments, the ItemListContent as its content, and
            // 0 and 255 as its final flags.
            te.r_2.b(
                null, null, null, false, null, null, null, false,
                ItemListContent(
                    items,
                    context,
                    searchQuery,
                    itemContent,
                    onItemClick,
                    highlighted,
                    selection,
                    editing,
                    changed,
                    itemSpacing,
                    itemPadding,
                    colors,
                    itemShape,
                    modifier,
                    itemTextStyle,
                    changed1,
                    compact,
                    itemSecondaryStyle
                ),
                composer,
                0,
                255
            )
            // Closes the column opened at the start, which balances the startReusableNode calls.
            composer.endNode()
        }
    }

}
