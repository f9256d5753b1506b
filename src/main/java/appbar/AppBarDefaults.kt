/*
 * Builds a navigation-style app bar in three layers. AppBarWithNavigation remembers a leading-slot
 * width, a stored size that starts at -1 and a title offset that starts at 0, and passes them to
 * AppBarContent. It then hands that content to AppBarSurface, which wraps it in PaddedRowContent
 * and calls I.g_2.J with a fixed shape. Both functions build a per-parameter dirty mask from the
 * caller's changed bits and can skip work through x() and L(). Both also register a restart object
 * on the scope from r() so the same arguments can be replayed. AppBarDefaults fixes the sizes that
 * the other files read.
 */
package appbar

import F0.J_2
import F0.Y_2
import L0.W_2
import L0.b0_2
import L0.d0_2
import L0.m_2
import L0.q_2
import L0.*
import Y0.l
import Y0.o_2
import f1.Q_2
import lambdas.PaddedRowContent
import t0.s0_2
import t0.y0_2

fun AppBarSurface(
    backgroundColor: Long,
    contentColor: Long,
    elevation: Float,
    contentPadding: s0_2,
    modifier: o_2,
    content: T0.b_2,
    composer: m_2,
    changed: Int
) {
    val shape = Q_2.a
    val composerImpl = composer as q_2
    composerImpl.T(-137372672)
    var dirty: Int
    // Each parameter owns a three-bit slot. When the caller left that slot at zero, the matching
    // composer check adds the higher value on a change and the lower one otherwise; for example,
    // backgroundColor yields 4 or 2.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.e(backgroundColor)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.e(contentColor)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.c(elevation)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(contentPadding)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.f(shape)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 1048576 else 524288)
    }
    // 0x92493 keeps bit 0 and the lower bit of every slot. 599186 requires each slot's lower bit
    // to be set and bit 0 to be clear.
    if ((0x92493 and dirty) == 599186 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val rowContent = T0.c_2.c(-1199943620, PaddedRowContent(1, contentPadding, content), composerImpl)
        val shifted = dirty shl 6
        // The mask is repacked to match J's argument order. Modifier bits 16-18 drop to 1-3, shape
        // 13-15 to 4-6, backgroundColor 1-3 to 7-9, contentColor 4-6 to 10-12 and elevation 7-9 to
        // 16-18. 0x180000 fills the rowContent slot, and the null argument's slot stays 0.
        I.g_2.J(
            modifier, shape, backgroundColor, contentColor, null, elevation, rowContent, composerImpl,
            0x180000 or ((dirty shr 15) and 0xe) or ((dirty shr 9) and 0x70) or (shifted and 0x380) or
                (shifted and 0x1c00) or ((dirty shl 9) and 0x70000),
            16
        )
    }
    // The restart object keeps the original changed value, not dirty.
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = AppBarSurfaceRestart(backgroundColor, contentColor, elevation, contentPadding, modifier, content, changed)
    }
}

object AppBarDefaults {
    @JvmField
    val appBarHeight: Float

    @JvmField
    val fillModifier: o_2

    @JvmField
    val titleIconWidth: Float

    @JvmField
    val titleInsetWidth: Float

    /**
     * titleIconWidth is 72 - 4 = 68 and titleInsetWidth is 16 - 4 = 12.
     */
    init {
        appBarHeight = 56f
        val horizontalPadding = 4f
        fillModifier = androidx.compose.foundation.layout.c_2.b(l.b, 1.0f)
        titleIconWidth = 72 - horizontalPadding
        titleInsetWidth = 16 - horizontalPadding
    }

    @JvmStatic
    fun AppBarWithNavigation(
        title: T0.b_2,
        modifier: o_2,
        navigationIcon: ((m_2, Int) -> Unit)?,
        actions: (y0_2, m_2, Int) -> Unit,
        backgroundColor: Long,
        contentColor: Long,
        elevation: Float,
        composer: m_2,
        changed: Int
    ) {
        var contentColor = contentColor
        val composerImpl = composer as q_2
        composerImpl.T(-1200039022)
        // The modifier (0x30) and actions (0xc00) slots are set to fixed values rather than
        // checked. The contentColor slot gets 0x10000 when the caller sent nothing for it.
        val titleDirty =
            (if ((changed and 6) == 0) (if (composerImpl.h(title)) 4 else 2) or changed else changed) or 0x30
        var dirty =
            (if ((changed and 0x180) == 0) titleDirty or (if (composerImpl.h(navigationIcon)) 256 else 128) else titleDirty) or 0xc00
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.e(backgroundColor)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or 0x10000
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.c(elevation)) 1048576 else 524288)
        }
        val resolvedModifier: o_2
        val resolvedActions: (y0_2, m_2, Int) -> Unit
        if ((0x92493 and dirty) == 599186 && composerImpl.x()) {
            composerImpl.L()
            resolvedModifier = modifier
            resolvedActions = actions
        } else {
            composerImpl.N()
            val defaultsDirty: Int
            // If bit 0 of changed is set and w() is false, the caller's modifier and actions are
            // kept. Otherwise the passed modifier and actions are replaced by l.b and
            // AppBarLambdas.defaultActions, and contentColor is replaced by
            // Y_2.b(backgroundColor). In both cases the contentColor slot is cleared from the
            // mask.
            if ((changed and 1) != 0 && !composerImpl.w()) {
                composerImpl.L()
                resolvedModifier = modifier
                resolvedActions = actions
                defaultsDirty = dirty and 0x70000.inv()
            } else {
                val modifierCompanion = l.b
                val defaultActions = AppBarLambdas.defaultActions
                contentColor = Y_2.b(backgroundColor, composerImpl)
                defaultsDirty = dirty and 0x70000.inv()
                resolvedModifier = modifierCompanion
                resolvedActions = defaultActions
            }
            composerImpl.q()
            // A null navigationIcon selects 12; any icon selects 68.
            val iconWidth = if (navigationIcon == null) titleInsetWidth else titleIconWidth
            composerImpl.R(1999458129)
            var rememberedWidth = composerImpl.G()
            val empty = L0.l.a
            // Each of the three states is created only when its slot holds L0.l.a, so later
            // changes to navigationIcon do not reset widthState. widthState starts at iconWidth,
            // measuredWidth at -1 (which ToolbarHeightUpdater treats as not yet stored), and
            // titleOffset at 0.
            if (rememberedWidth == empty) {
                rememberedWidth = L0.d_2.O(S1.e_2(iconWidth), W_2.f)
                composerImpl.b0(rememberedWidth)
            }
            val widthState = rememberedWidth as d0_2<S1.e_2>
            var rememberedMeasured = D0.c_2.d(1999460614, composerImpl, false)
            if (rememberedMeasured == empty) {
                rememberedMeasured = L0.d_2.L(-1.0f)
                composerImpl.b0(rememberedMeasured)
            }
            val measuredWidth = rememberedMeasured as b0_2
            var rememberedOffset = D0.c_2.d(1999462821, composerImpl, false)
            if (rememberedOffset == empty) {
                rememberedOffset = L0.d_2.L(0.0f)
                composerImpl.b0(rememberedOffset)
            }
            val titleOffset = rememberedOffset as b0_2
            composerImpl.p(false)
            val contentPadding = J_2.a
            val barContent = T0.c_2.c(
                1783484037,
                AppBarContent(navigationIcon, widthState, iconWidth, titleOffset, title, resolvedActions, measuredWidth),
                composerImpl
            )
            // Repacking for AppBarSurface moves backgroundColor bits 13-15 to 1-3 and elevation
            // bits 19-21 to 7-9, and raises modifier bits 4-6 to 16-18. 0x186000 fills the shape
            // and content slots, while the contentColor and contentPadding slots stay 0.
            val shifted = defaultsDirty shr 12
            AppBarSurface(
                backgroundColor,
                contentColor,
                elevation,
                contentPadding,
                resolvedModifier,
                barContent,
                composerImpl,
                (shifted and 0x380) or ((shifted and 0xe) or 0x186000) or (0x70000 and (defaultsDirty shl 12))
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart captures resolvedModifier, resolvedActions and the possibly replaced
            // contentColor, so a replay passes them as though the caller had given them.
            scope.d = AppBarWithNavigationRestart(
                title, resolvedModifier, navigationIcon, resolvedActions,
                backgroundColor, contentColor, elevation, changed
            )
        }
    }
}
