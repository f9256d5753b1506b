/*
 * A function object whose invoke runs one of several actions picked by kind, each casting
 * this.receiver to the type that action needs, so a receiver of the wrong type throws
 * ClassCastException. Kind 1 holds most of the logic: it scans three collections on a d1.g_2
 * receiver in a fixed order, each stored as a metadata long array a and an element array b read in
 * groups of eight slots. It first passes y_2 nodes reached from manager.e to manager.c, then
 * settles state for manager.d, then refreshes manager.c's nodes, with manager.f carrying matches
 * from the second pass to the third.
 */
package app.webview.callbacks

import Y0.n_2
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import com.garreno.app.utils.webview.WebviewFragment
import d1.w_2
import d1.y_2
import e.E_2
import kotlin.jvm.internal.j_2
import app.util4.q_2
import y1.t_2

/**
 * The arguments reach j_2 in a different order from this constructor's own parameter list: flags
 * moves to second place and boundReceiver to fourth.
 */
class FocusActionFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : j_2(arity, flags, owner, boundReceiver, name, signature), Bf.a_2<Any?> {

    /**
     * Returns Unit for kinds 0 to 4 and 6, the compat session or null for kind 5, and whatever
     * t_2.u() returns for any other kind.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                WebviewFragment.performAction(this.receiver as WebviewFragment)
                return Unit
            }
            1 -> {
                val manager = this.receiver as d1.g_2
                val propertiesNodes = manager.e
                val propertiesElements = propertiesNodes.b
                val propertiesMetadata = propertiesNodes.a
                // lastGroup is the metadata size minus 2. With a metadata array of size 1 it is -1
                // and the scan is skipped; with size 3, groups 0 and 1 are visited.
                val propertiesLastGroup = propertiesMetadata.size - 2
                val targetNodes = manager.c
                // Collect every focus target reached from the invalidated focus-properties nodes
                if (propertiesLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = propertiesMetadata[group]
                        // A group is read only when its metadata word passes this mask comparison;
                        // otherwise all of its slots are passed over together.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // Worked value: for a group before the last, group - lastGroup is
                            // negative, its inverse is non-negative, and ushr 31 gives 0, so 8
                            // slots. For the last group the difference is 0, its inverse is -1,
                            // and ushr 31 gives 1, so 7 slots, after which the loop ends.
                            val slotCount = 8 - ((group - propertiesLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // Each slot's metadata is the low byte of word, and only a byte
                                // below 128 marks a slot whose element is read. word shr 8 further
                                // down brings the next slot's byte into place.
                                if ((word and 0xffL) < 128L) {
                                    // The element index is group times 8 plus slot; for example,
                                    // group 2, slot 3 reads element 19.
                                    val propertiesNode = propertiesElements[(group shl 3) + slot] as n_2
                                    // Detached nodes are passed over entirely in this pass.
                                    if (propertiesNode.node.isAttached) {
                                        // The first walk starts at the node itself. A y_2 node is
                                        // passed to targetNodes.a. An x1.n_2 node carrying the
                                        // 0x400 kind bit has its delegate chain searched for the
                                        // same bit, starting at its b field and following
                                        // getChild$ui_release.
                                        var node: n_2? = propertiesNode.node
                                        var stack: N0.d_2<n_2>? = null
                                        while (node != null) {
                                            if (node is y_2) {
                                                targetNodes.a(node)
                                            } else if ((node.`getKindSet$ui_release`() and 0x400) != 0
                                                && node is x1.n_2
                                            ) {
                                                var delegate: n_2? = node.b
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                                        matches++
                                                        if (matches == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = N0.d_2(arrayOfNulls<n_2>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.b(node)
                                                                node = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.`getChild$ui_release`()
                                                }
                                                // Exactly one match continues straight into that
                                                // delegate without touching the stack.
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            // Reached for nodes without a match and for zero or
                                            // several matches; the walk ends only when x1.f_2.f
                                            // yields null.
                                            node = x1.f_2.f(stack)
                                        }
                                        // The descendant walk requires the node to still be
                                        // attached and throws IllegalStateException otherwise.
                                        if (!propertiesNode.node.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // The second walk covers descendants through a 16-slot
                                        // work list: the first child is added directly, or, when
                                        // there is none, x1.f_2.b is called with the list and the
                                        // node.
                                        val queue = N0.d_2(arrayOfNulls<n_2>(16))
                                        val firstChild = propertiesNode.node.`getChild$ui_release`()
                                        if (firstChild == null) {
                                            x1.f_2.b(queue, propertiesNode.node)
                                        } else {
                                            queue.b(firstChild)
                                        }
                                        while (queue.m()) {
                                            // Each round reads the entry at index queue.c - 1 and
                                            // casts it to n_2; the loop runs while queue.m() is
                                            // true.
                                            var child: n_2? = queue.o(queue.c - 1) as n_2
                                            // An entry whose aggregate child kind set lacks 0x400
                                            // is not searched itself; x1.f_2.b is called with it
                                            // and the loop moves on.
                                            if ((child.`getAggregateChildKindSet$ui_release`() and 0x400) == 0) {
                                                x1.f_2.b(queue, child)
                                                continue
                                            }
                                            // Along the child chain, the first node carrying 0x400
                                            // gets the same delegate walk as above. break then
                                            // ends this chain, so nodes below a matching node are
                                            // not put on the work list here.
                                            while (child != null) {
                                                if ((child.`getKindSet$ui_release`() and 0x400) != 0) {
                                                    var childStack: N0.d_2<n_2>? = null
                                                    while (child != null) {
                                                        if (child is y_2) {
                                                            targetNodes.a(child)
                                                        } else if ((child.`getKindSet$ui_release`() and 0x400) != 0
                                                            && child is x1.n_2
                                                        ) {
                                                            var delegate: n_2? = child.b
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                                                    matches++
                                                                    if (matches == 1) {
                                                                        child = delegate
                                                                    } else {
                                                                        if (childStack == null) {
                                                                            childStack = N0.d_2(arrayOfNulls<n_2>(16))
                                                                        }
                                                                        if (child != null) {
                                                                            childStack.b(child)
                                                                            child = null
                                                                        }
                                                                        childStack.b(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.`getChild$ui_release`()
                                                            }
                                                            if (matches == 1) {
                                                                continue
                                                            }
                                                        }
                                                        child = x1.f_2.f(childStack)
                                                    }
                                                    break
                                                }
                                                // Nodes without the bit hand over to their
                                                // getChild$ui_release successor.
                                                child = child.`getChild$ui_release`()
                                            }
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == propertiesLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // propertiesNodes.b() is called once the whole pass is done; the end of invoke
                // checks propertiesNodes.g().
                propertiesNodes.b()
                val eventNodes = manager.d
                val eventElements = eventNodes.b
                val eventMetadata = eventNodes.a
                val eventLastGroup = eventMetadata.size - 2
                // processedTargets links this pass to the third one.
                val processedTargets = manager.f
                // Recompute the focus state reported to every invalidated focus-event node
                if (eventLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = eventMetadata[group]
                        // Same group and slot scan as the first pass, this time over eventNodes.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - eventLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    // Each element must be both a d1.d_2 and an n_2; if either
                                    // cast fails, it throws.
                                    val eventNode = eventElements[(group shl 3) + slot] as d1.d_2
                                    val eventModifierNode = eventNode as n_2
                                    if (!eventModifierNode.node.isAttached) {
                                        // A detached event node gets w_2.Inactive at once and is
                                        // not walked.
                                        eventNode.i(w_2.Inactive)
                                    } else {
                                        var node: n_2? = eventModifierNode.node
                                        // Tracked across both walks: hasMultipleTargets turns true
                                        // on the second y_2 found, requiresUpdate turns false once
                                        // any y_2 found passes targetNodes.c, and lastTarget is
                                        // the latest y_2 seen.
                                        var hasMultipleTargets = false
                                        var requiresUpdate = true
                                        var lastTarget: y_2? = null
                                        var stack: N0.d_2<n_2>? = null
                                        while (node != null) {
                                            if (node is y_2) {
                                                if (lastTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                // targetNodes.c checks against what the first pass
                                                // passed to targetNodes.a, so the passes cannot be
                                                // reordered. A matching y_2 also goes to
                                                // processedTargets.a for the third pass.
                                                if (targetNodes.c(node)) {
                                                    processedTargets.a(node)
                                                    requiresUpdate = false
                                                }
                                                lastTarget = node
                                            } else if ((node.`getKindSet$ui_release`() and 0x400) != 0
                                                && node is x1.n_2
                                            ) {
                                                var delegate: n_2? = node.b
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                                        matches++
                                                        if (matches == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = N0.d_2(arrayOfNulls<n_2>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.b(node)
                                                                node = null
                                                            }
                                                            stack.b(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.`getChild$ui_release`()
                                                }
                                                if (matches == 1) {
                                                    continue
                                                }
                                            }
                                            node = x1.f_2.f(stack)
                                        }
                                        if (!eventModifierNode.node.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val queue = N0.d_2(arrayOfNulls<n_2>(16))
                                        val firstChild = eventModifierNode.node.`getChild$ui_release`()
                                        if (firstChild == null) {
                                            x1.f_2.b(queue, eventModifierNode.node)
                                        } else {
                                            queue.b(firstChild)
                                        }
                                        // The descendant walk mirrors the first pass but does the
                                        // same target bookkeeping as this node's own walk.
                                        while (queue.m()) {
                                            var child: n_2? = queue.o(queue.c - 1) as n_2
                                            if ((child.`getAggregateChildKindSet$ui_release`() and 0x400) == 0) {
                                                x1.f_2.b(queue, child)
                                            } else {
                                                while (child != null) {
                                                    if ((child.`getKindSet$ui_release`() and 0x400) != 0) {
                                                        var childStack: N0.d_2<n_2>? = null
                                                        while (child != null) {
                                                            if (child is y_2) {
                                                                if (lastTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (targetNodes.c(child)) {
                                                                    processedTargets.a(child)
                                                                    requiresUpdate = false
                                                                }
                                                                lastTarget = child
                                                            } else if ((child.`getKindSet$ui_release`() and 0x400) != 0
                                                                && child is x1.n_2
                                                            ) {
                                                                var delegate: n_2? = child.b
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.`getKindSet$ui_release`() and 0x400) != 0) {
                                                                        matches++
                                                                        if (matches == 1) {
                                                                            child = delegate
                                                                        } else {
                                                                            if (childStack == null) {
                                                                                childStack = N0.d_2(arrayOfNulls<n_2>(16))
                                                                            }
                                                                            if (child != null) {
                                                                                childStack.b(child)
                                                                                child = null
                                                                            }
                                                                            childStack.b(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.`getChild$ui_release`()
                                                                }
                                                                if (matches == 1) {
                                                                    continue
                                                                }
                                                            }
                                                            child = x1.f_2.f(childStack)
                                                        }
                                                        break
                                                    }
                                                    child = child.`getChild$ui_release`()
                                                }
                                            }
                                        }
                                        // Skipped when any reached y_2 is in targetNodes; that
                                        // target is then handled through processedTargets in the
                                        // third pass.
                                        if (requiresUpdate) {
                                            val focusState: w_2
                                            // Worked cases: two or more y_2 nodes take the state
                                            // from d1.f_2.p(eventNode). Exactly one, say T, uses
                                            // T.q0(), or w_2.Inactive when that is null. None
                                            // found gives w_2.Inactive.
                                            if (hasMultipleTargets) {
                                                focusState = d1.f_2.p(eventNode)
                                            } else if (lastTarget != null) {
                                                focusState = lastTarget.q0() ?: w_2.Inactive
                                            } else {
                                                focusState = w_2.Inactive
                                            }
                                            eventNode.i(focusState)
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == eventLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // eventNodes.b() follows this pass, before the targets are scanned.
                eventNodes.b()
                val targetElements = targetNodes.b
                val targetMetadata = targetNodes.a
                val targetLastGroup = targetMetadata.size - 2
                // Refresh the collected focus targets and notify those whose state changed
                if (targetLastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = targetMetadata[group]
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            val slotCount = 8 - ((group - targetLastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xffL) < 128L) {
                                    // Elements here are the y_2 nodes given to targetNodes.a; a
                                    // detached one is skipped.
                                    val target = targetElements[(group shl 3) + slot] as y_2
                                    if (target.isAttached) {
                                        // The state is read before and after t0(). d1.f_2.B runs
                                        // when the two differ, or when the second pass put the
                                        // target in processedTargets, even if its state is
                                        // unchanged.
                                        val previousState = target.q0()
                                        target.t0()
                                        if (previousState != target.q0() || processedTargets.c(target)) {
                                            d1.f_2.B(target)
                                        }
                                    }
                                }
                                word = word shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (group == targetLastGroup) {
                            break
                        }
                        group++
                    }
                }
                // Both target collections get their b() calls before manager.b is invoked, and the
                // g() checks come last.
                targetNodes.b()
                processedTargets.b()
                manager.b.invoke()
                // q_2.D is called with a message for each of the three collections whose g()
                // returns false after the passes.
                if (!propertiesNodes.g()) {
                    q_2.D("Unprocessed FocusProperties nodes")
                }
                if (!eventNodes.g()) {
                    q_2.D("Unprocessed FocusEvent nodes")
                }
                if (!targetNodes.g()) {
                    q_2.D("Unprocessed FocusTarget nodes")
                }
                return Unit
            }
            2 -> {
                val focusOwner = this.receiver as androidx.compose.ui.focus.b_2
                // Kind 2 invokes focusOwner.c only when focusOwner.f reports w_2.Inactive through
                // q0(); any other state does nothing.
                if (focusOwner.f.q0() == w_2.Inactive) {
                    focusOwner.c.invoke()
                }
                return Unit
            }
            3 -> {
                (this.receiver as E_2).e()
                return Unit
            }
            4 -> {
                (this.receiver as E_2).e()
                return Unit
            }
            5 -> {
                val view = this.receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // API 30 and up first call B1.i_2.a(view, 1). API 29 and up then wrap the view's
                // ContentCaptureSession, when there is one, in B1.f_2. Below 29, or with no
                // session, the result is null.
                if (sdkInt >= 30) {
                    B1.i_2.a(view, 1)
                }
                var sessionCompat: B1.f_2? = null
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = B1.h_2.a(view)
                    if (session != null) {
                        sessionCompat = B1.f_2(session, view)
                    }
                }
                return sessionCompat
            }
            6 -> {
                val composeView = this.receiver as t_2
                // Kind 6 clears focus only when the view itself is focused or holds a focused
                // descendant; otherwise nothing changes.
                if (composeView.isFocused || composeView.hasFocus()) {
                    composeView.clearFocus()
                }
                return Unit
            }
            else -> return (this.receiver as t_2).u()
        }
    }
}
