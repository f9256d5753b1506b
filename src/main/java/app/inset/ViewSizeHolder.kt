/*
 * Wraps two integers, fixedHeight and topPadding, around a target whose type depends on which
 * constructor built it, and implements several interfaces by returning those integers or
 * delegating to that target. Each delegating method casts target to the type it needs, so calling
 * one on an instance whose constructor stored a different kind of target throws
 * ClassCastException. As a window-insets listener on a View, it adds the system-bar top inset to
 * the stored height and padding. The parsing constructor reads both integers from a data source
 * and keeps that source so e() can read further values from it.
 */
package app.inset

import M1.t_2
import V3.c_2
import android.content.Context
import android.content.res.XmlResourceParser
import android.util.SparseArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import c2.p_2
import c2.s_2
import g5.h_2
import n0.E_2
import n0.H0_2
import n0.r_2
import n0.z_2
import ui.textinput.I0_2

class ViewSizeHolder(
    var fixedHeight: Int,
    var topPadding: Int,
    val target: Any
) : c_2, OnApplyWindowInsetsListener, H0_2, t_2
{
    constructor(view: View, fixedHeight: Int, topPadding: Int) : this(fixedHeight, topPadding, target = view)

    // Starts from fixedHeight 0, topPadding -1 and an empty list as target, then overwrites the
    // two fields from styled attribute indexes 0 and 1, each read as a resource id with the
    // current field value as the default.
    constructor(context: Context, parser: XmlResourceParser) : this(fixedHeight = 0, topPadding = -1, target = ArrayList<Any>()) {
        val attributeSet = Xml.asAttributeSet(parser)
        val typedArray = context.obtainStyledAttributes(attributeSet, s_2.h)
        val index = typedArray.indexCount
        for (currentIndex in 0 until index) {
            val styledIndex = typedArray.getIndex(currentIndex)
            if (styledIndex == 0) {
                fixedHeight = typedArray.getResourceId(styledIndex, fixedHeight)
            } else if (styledIndex == 1) {
                topPadding = typedArray.getResourceId(styledIndex, topPadding)
                val resourceTypeName = context.resources.getResourceTypeName(topPadding)
                context.resources.getResourceName(topPadding)
                // Only a topPadding attribute naming a layout resource is inflated, without a
                // parent, and handed to p_2().b; the cast fails if that layout's root is not a
                // ConstraintLayout.
                if ("layout" == resourceTypeName) {
                    p_2().b(
                        LayoutInflater.from(context).inflate(topPadding, null) as ConstraintLayout
                    )
                }
            }
        }
        // A TypedArray must be recycled after all attributes are read and must not be used
        // afterwards.
        typedArray.recycle()
    }

    constructor(fixedHeight: Int, topPadding: Int, easing: z_2) : this(fixedHeight, topPadding, target = h_2(E_2(fixedHeight, topPadding, easing)))

    constructor(fixedHeight: Int, topPadding: Int, values: SparseArray<*>) : this(fixedHeight, topPadding, target = values)

    constructor(fixedHeight: Int, topPadding: Int, block: Bf.a_2<*>) : this(fixedHeight, topPadding, target = block as kotlin.jvm.internal.n_2<*>)

    constructor(source: a3.d_2, format: W2.r_2) : this(
        source.c,
        format
    )

    private constructor(
        data: Z2.v_2,
        format: W2.r_2
    ) : this(
        fixedHeight = run {
            data.H(12)
            var sampleSize = data.z()
            if ("audio/raw" == format.n) {
                // Raw audio sizes must be a whole multiple of the PCM frame size.
                val expectedSampleSize = Z2.B_2.s(format.F) * format.D
                // Example: with an expected size of 4, a stored 6 or 0 is logged and replaced by
                // 4, while 8 is kept; for other formats a stored 0 becomes -1.
                if (sampleSize == 0 || sampleSize % expectedSampleSize != 0) {
                    val message = "Audio sample size mismatch. stsd sample size: $expectedSampleSize, stsz sample size: $sampleSize"
                    Z2.b_2.p("BoxParsers", message)
                    sampleSize = expectedSampleSize
                }
            }
            if (sampleSize == 0) -1 else sampleSize
        },
        topPadding = data.z(),
        target = data
    )

    override fun C(startIndex: Long, childIndex: r_2, lastUsedNodeId: r_2, limitBytes: r_2): r_2 {
        return (target as h_2).C(startIndex, childIndex, lastUsedNodeId, limitBytes)
    }

    override fun D(): Int {
        return this.topPadding
    }

    override fun J(): Int {
        return this.fixedHeight
    }

    override fun a(): Int {
        return this.fixedHeight
    }

    override fun d(): Int {
        return this.topPadding
    }

    // -1 means every size is read from the data in turn.
    override fun e(): Int {
        val fixedHeight = this.fixedHeight
        return if (fixedHeight == -1) {
            (target as Z2.v_2).z()
        }
        else {
            fixedHeight
        }
    }

    override fun i(top: Int): Int {
        return (target as t_2).i(top).apply {
            // apply returns the delegate's result unchanged; I0_2.c runs only when top lies in
            // 0..topPadding inclusive, so a negative topPadding never triggers it.
            if (top in 0..topPadding) {
                I0_2.c(this, fixedHeight, top)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val insetTop: Int = insetsCompat
            .getInsets(WindowInsetsCompat.Type.systemBars()).top
        val targetView = target as View
        // A negative fixedHeight leaves the view's height alone; otherwise, for example, 56 plus a
        // 24 px inset gives 80, and reassigning layoutParams makes the view request a new layout.
        if (fixedHeight >= 0) {
            targetView.layoutParams.height = fixedHeight + insetTop
            targetView.layoutParams = targetView.layoutParams
        }
        // Both values are built from the stored bases, not from the view's current size, so
        // repeated inset dispatches do not accumulate; the insets are returned unconsumed.
        targetView.setPadding(targetView.paddingLeft, topPadding + insetTop, targetView.paddingRight, targetView.paddingBottom)
        return insetsCompat
    }

    override fun o(bottom: Int): Int {
        return (target as t_2).o(bottom).apply {
            // Same shape as i with the roles swapped: I0_2.b runs only when bottom lies in
            // 0..fixedHeight.
            if (bottom in 0..fixedHeight) {
                I0_2.b(this, topPadding, bottom)
            }
        }
    }

    override fun p(startIndex: Long, childIndex: r_2, lastUsedNodeId: r_2, limitBytes: r_2): r_2 {
        return (target as h_2).p(startIndex, childIndex, lastUsedNodeId, limitBytes)
    }
}
