/*
 * Runs one of thirty single-argument bodies chosen by the integer id, each working on the two
 * values captured at construction and the argument passed to invoke. Every body casts first,
 * second and the argument to the types it expects, so a wrong pairing of id and captured values
 * fails with a ClassCastException when invoke runs, not at construction. Several bodies register
 * or add something and then return a P9.G_2 built from a tag number and the same two captured
 * values. The secondary constructors fix the id and the order in which values are stored.
 */
package app.home2

import I0.i1_2
import L0.b1_2
import L0.c1_2
import L0.d0_2
import L0.g0_2
import L5.y_2
import Ug.E_2
import Ug.F_2
import W0.r_2
import Wg.x_2
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import k0.z_2
import kotlin.jvm.internal.Lambda
import m0.O_2
import m0.j_2
import m0.t_2
import n0.B_2
import n0.G_2
import n0.J_2
import n0.r0_2
import n0.s0_2
import n0.u0_2
import n0.v0_2
import n0.w0_2
import n0.x0_2
import nf.C_2
import nf.m_2
import o0.p0_2
import o0.y0_2
import app.animation.D0_2
import app.animation.G0
import app.animation.Q_2
import app.animation.T_2
import app.animation.c0_2
import app.animation.u_2
import app.animation.w_2
import q4.L_2
import q4.N_2
import q4.P_2
import q4.b0_2
import q4.p_2
import q4.v_2
import r1.o_2
import app.util4.q_2
import v1.W_2
import v1.X_2
import x1.H_2
import y1.U0
import y1.h0_2

/** Single-argument lambdas merged into one class; [id] selects the body that runs. */
class DispatchLambda(val id: Int, val first: Any?, val second: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Stores state as first and the list as second under id 24, the reverse of the parameter
     * order, because body 24 reads the list from second and state from first.
     */
    constructor(list: ArrayList<*>, state: d0_2) : this(24, state, list)

    /**
     * Uses id 18 and keeps only the navigator and options; the extras argument is not stored and
     * body 18 never sees it.
     */
    constructor(navigator: b0_2, options: q4.O_2?, extras: t4.c_2?) : this(18, navigator, options)

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // The argument is a position in the captured list, so an index outside 0 until
                // size throws before the captured function is called.
                val index = (p1 as Number).toInt()
                val item = (second as ArrayList<*>)[index]
                return (first as i7.b_2).invoke(item)
            }
            1 -> {
                val scope = p1 as W_2
                // Reads the z-index from the captured state on every call, so the value in effect
                // at that call is used.
                val zIndex = (second as t_2).c.i()
                val placeable = first as X_2
                val position = y_2.c(0, 0)
                W_2.a(scope, placeable)
                placeable.p0(S1.h_2.d(position, placeable.e), zIndex, null)
                return Unit
            }
            2 -> {
                val transition = p1 as s0_2
                val state = first as j_2
                val initialKey = transition.b()
                val sizeMap: z_2 = state.d
                // A key missing from the size map gives null here, and the size falls back to 0L
                // rather than failing.
                val initialSize = sizeMap.e(initialKey) as b1_2?
                val initial = if (initialSize != null) (initialSize.value as S1.j_2).a else 0L
                var target = 0L
                val targetSize = sizeMap.e(transition.c()) as b1_2?
                if (targetSize != null) {
                    target = (targetSize.value as S1.j_2).a
                }
                // A null transform, or a transform that returns null for this pair of sizes, both
                // fall through to the default spec built below.
                val transform = (second as m0.i_2).c.value as O_2?
                var spec: B_2?
                if (transform != null) {
                    val from = S1.j_2(initial)
                    val to = S1.j_2(target)
                    spec = transform.b.invoke(from, to) as B_2?
                    if (spec != null) {
                        return spec
                    }
                }
                spec = n0.e_2.q(0.0f, 0.0f, null, 7)
                return spec
            }
            3 -> {
                val owner = first as J_2
                val entries: N0.d_2 = owner.a
                val entry = second as G_2
                entries.b(entry)
                // Sets the flag only after the entry has been added, so anything reacting to the
                // flag sees the entry already present.
                owner.b.value = true
                return P9.G_2(6, owner, entry)
            }
            4 -> {
                val start = E_2.UNDISPATCHED
                val state = second as x0_2
                val block = v0_2(state, null)
                // The launch is passed E_2.UNDISPATCHED, so the block begins on the calling thread
                // before this call returns w0_2(0).
                F_2.D(first as Zg.c_2, null, start, block, 1)
                return w0_2(0)
            }
            5 -> {
                val owner = first as x0_2
                val list: r_2 = owner.j
                val entry = second as x0_2
                list.add(entry)
                return P9.G_2(7, owner, entry)
            }
            6 -> {
                val owner = first as x0_2
                val entry = second as r0_2
                return P9.G_2(8, owner, entry)
            }
            7 -> {
                val owner = first as x0_2
                val list: r_2 = owner.i
                val entry = second as u0_2
                list.add(entry)
                return P9.G_2(9, owner, entry)
            }
            8 -> {
                val scope = p1 as H_2
                scope.a()
                h1.d_2.r(scope, (first as f1.J_2).a, second as f1.p_2, 0.0f, null, 60)
                return Unit
            }
            9 -> {
                val scope = p1 as H_2
                scope.a()
                h1.d_2.r(scope, first as f1.i_2, second as f1.p_2, 0.0f, null, 60)
                return Unit
            }
            10 -> {
                val interaction = second as s0.i_2
                (first as s0.j_2).b(interaction)
                return Unit
            }
            11 -> {
                val scope = p1 as W_2
                val state = second as p0_2
                // Negates the state value before scaling; for example, a value of 0.25 with p0()
                // returning 200 gives 200 × -0.25 = -50 before F turns it into the offset.
                val fraction = -(state.k0.d() as Number).toFloat()
                val offset = Df.a_2.F(state.p0() * fraction)
                W_2.i(scope, first as X_2, offset, 0, null, 12)
                return Unit
            }
            12 -> {
                (first as q0.b_2).a.n(second as q0.i_2)
                return Unit
            }
            13 -> {
                val change = p1 as o_2
                val tracker = first as S.g_2
                // Feeds the change into the tracker first, so the velocity computed below already
                // includes this event.
                F5.j_2.w(tracker, change)
                val key: c1_2 = h0_2.q
                val node = second as Q_2
                val maximumVelocity = (x1.f_2.i(node, key) as U0).e()
                val maxVelocity = C_2.c(maximumVelocity, maximumVelocity)
                // Both components of the maximum velocity must be strictly positive; zero, a
                // negative value or NaN on either axis fails this check and ends the call before
                // any tracker is read.
                if (!(S1.o_2.b(maxVelocity) > 0.0f) || !(S1.o_2.c(maxVelocity) > 0.0f)) {
                    q_2.D("maximumVelocity should be a positive value. You specified=" + S1.o_2.g(maxVelocity))
                    throw NullPointerException()
                }
                val maxX = S1.o_2.b(maxVelocity)
                val xTracker = tracker.b as s1.d_2
                val x = xTracker.b(maxX)
                val maxY = S1.o_2.c(maxVelocity)
                val yTracker = tracker.c as s1.d_2
                val velocity = C_2.c(x, yTracker.b(maxY))
                // After the velocity is computed, both axis trackers and the tracker's a field are
                // reset, so the next gesture starts from empty history.
                m_2.d0(xTracker.d, null)
                xTracker.e = 0
                m_2.d0(yTracker.d, null)
                yTracker.e = 0
                tracker.a = 0L
                val channel: x_2? = node.X
                if (channel != null) {
                    T_2.a
                    // A NaN component is replaced by 0.0f before the velocity is sent, so the
                    // channel never receives NaN.
                    val packed = C_2.c(
                        if (S1.o_2.b(velocity).isNaN()) 0.0f else S1.o_2.b(velocity),
                        if (!S1.o_2.c(velocity).isNaN()) S1.o_2.c(velocity) else 0.0f
                    )
                    channel.h(w_2(packed))
                }
                return Unit
            }
            14 -> {
                val delta = (p1 as u_2).a
                val node = second as q0.X_2
                // Multiplies the delta by -1 when p0 is true, so a reversed node flips the
                // direction of the amount passed on.
                val scaled = e1.c_2.i(delta, if (node.p0) -1.0f else 1.0f)
                val orientation = node.l0
                T_2.a
                val amount: Float = if (orientation == c0_2.Vertical) {
                    e1.c_2.e(scaled)
                } else {
                    e1.c_2.d(scaled)
                }
                val handler = first as F0.D_2
                // The handler's a field picks the branch: 0 and the else case both compute a
                // consumed amount and write it to target.f while writing 0 to target.X, and 1
                // passes the amount straight to i1_2.a.
                when (handler.a) {
                    0 -> {
                        val state = handler.b as F0.E_2
                        val owner = state.o0 as F0.B_2
                        val consumed = state.j(amount)
                        val target: F0.E_2 = owner.a
                        (target.f as g0_2).j(consumed)
                        (target.X as g0_2).j(0.0f)
                    }
                    1 -> (handler.b as i1_2).a(amount)
                    else -> {
                        val state = handler.b as F0.E_2
                        val owner = state.o0 as J0.p_2
                        val consumed = state.i(amount)
                        val target: F0.E_2 = owner.a
                        (target.f as g0_2).j(consumed)
                        (target.X as g0_2).j(0.0f)
                    }
                }
                return Unit
            }
            15 -> {
                val delta = (p1 as u_2).a
                val offset: Long = if ((second as G0).d == c0_2.Horizontal) {
                    e1.c_2.a(0.0f, 1, delta)
                } else {
                    e1.c_2.a(0.0f, 2, delta)
                }
                val state: G0 = (first as D0_2).a
                // Sets g to 1 before choosing a path, so the value passed to the consumer or to
                // G0.a below is always 1.
                state.g = 1
                val consumer: y0_2? = state.b
                // The consumer is used only when it exists and a.d() or a.c() is true; otherwise
                // G0.a receives state.h and the offset instead.
                if (consumer != null && (state.a.d() || state.a.c())) {
                    consumer.a(offset, state.g, state.j)
                } else {
                    G0.a(state, state.h, offset, 1)
                }
                return Unit
            }
            16 -> {
                val state = first as q0.i1_2
                // Reads the stored amount and zeroes it before calling the callback, so the
                // callback runs with state.e already at 0 and each stored amount is handed over
                // once.
                val pending = state.e
                state.e = 0.0f
                val value: Float = pending
                (second as (Any?) -> Any?).invoke(value)
                return Unit
            }
            17 -> {
                val builder = p1 as P_2
                val anim: N_2 = builder.a
                // Resets f and g to 0 and h and i to -1 on every call, whatever the destination
                // type.
                anim.f = 0
                anim.g = 0
                anim.h = -1
                anim.i = -1
                val destination = first as q4.F_2
                if (destination is q4.I_2) {
                    q4.F_2.k0
                    val iterator = nf.G_2.v(destination).iterator()
                    // Walks the destinations from v(destination); it stops at the first one equal
                    // to the controller's current entry's b without touching builder.d, and only
                    // when none matches does it set builder.d and set e to true.
                    while (true) {
                        val controller = second as v_2
                        if (!iterator.hasNext()) {
                            q4.I_2.p0
                            builder.d = a.a_2.r(controller.j()).Y
                            builder.e = true
                            break
                        }
                        val candidate = iterator.next() as q4.F_2
                        val current = controller.h()
                        if (candidate == current?.b) {
                            break
                        }
                    }
                }
                return Unit
            }
            18 -> {
                val entry = p1 as p_2
                val destination: q4.F_2? = entry.b
                var result: p_2? = null
                if (destination != null) {
                    val args: Bundle? = entry.a()
                    val options = second as q4.O_2?
                    val navigator = first as b0_2
                    // A null result from the navigator leaves result null; the same destination
                    // returns the input entry unchanged, and a different one builds a new entry
                    // with arguments from g.
                    val navigated: q4.F_2? = navigator.c(destination, args, options)
                    if (navigated != null) {
                        result = if (navigated == destination) {
                            entry
                        } else {
                            navigator.b().a(navigated, navigated.g(entry.a()))
                        }
                    }
                }
                return result
            }
            19 -> {
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as r1.t_2
                // Action 0 is ACTION_DOWN, so only the start of a gesture decides whether the
                // stream is marked Dispatching or NotDispatching; later events are passed to the
                // handler without changing that state.
                if (actionMasked == 0) {
                    val onTouchEvent: V1.c_2 = filter.b
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    val state = if (onTouchEvent.invoke(event) as Boolean) {
                        r1.r_2.Dispatching
                    } else {
                        r1.r_2.NotDispatching
                    }
                    (first as i4.E_2).c = state
                } else {
                    val onTouchEvent: V1.c_2 = filter.b
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    onTouchEvent.invoke(event)
                }
                return Unit
            }
            20 -> {
                (first as L_2).H(second as LifecycleOwner)
                return w0_2(1)
            }
            21 -> {
                val state = first as b1_2
                val entry = second as s4.i_2
                return P9.G_2(11, state, entry)
            }
            22 -> {
                val insets = first as t0.G0
                val count = insets.u
                val view = second as View
                // Registration on the view happens only while the counter is 0, so several callers
                // sharing the same insets object attach the listener once; the counter still rises
                // on every call.
                if (count == 0) {
                    s2.S_2.a
                    val listener: t0.b0_2 = insets.v
                    s2.I_2.m(view, listener)
                    // requestApplyInsets runs only for a view that is already attached; a detached
                    // view relies on the attach listener added next.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    s2.S_2.o(view, listener)
                }
                insets.u++
                return P9.G_2(12, insets, view)
            }
            23 -> {
                val registry = first as v0.b0_2
                val values = registry.c as MutableCollection<Any?>
                val value = second
                values.remove(value)
                return P9.G_2(13, registry, value)
            }
            24 -> {
                val scope = p1 as W_2
                val items = second as ArrayList<*>
                val size = items.size
                for (index in 0 until size) {
                    val item = items[index] as w0.j_2
                    // Int.MIN_VALUE in n is the value that means no position yet, so placing an
                    // item before it is positioned throws.
                    if (item.n == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables: List<*> = item.c
                    val count = placeables.size
                    for (i in 0 until count) {
                        val placeable = placeables[i] as X_2
                        val base = i * 2
                        val offsets: IntArray = item.l
                        // Each placeable has two ints in the offsets array at i*2 and i*2+1,
                        // packed into one Long with the first in the upper 32 bits and the second
                        // in the lower 32.
                        var position = y_2.c(offsets[base], offsets[base + 1])
                        val reversed = item.i
                        val vertical = item.j
                        // Reversed layout mirrors only the main axis: with n = 100, a vertical y
                        // of 10 and a placeable height b of 20, the new y is 100 - 10 - 20 = 70
                        // while x is kept; a horizontal item mirrors x using width a instead.
                        if (reversed) {
                            val x: Int = if (vertical) {
                                (position shr 32).toInt()
                            } else {
                                item.n - (position shr 32).toInt() - (if (vertical) placeable.b else placeable.a)
                            }
                            position = y_2.c(
                                x,
                                if (vertical) item.n - (position and 0xffffffffL).toInt() - (if (vertical) placeable.b else placeable.a)
                                else (position and 0xffffffffL).toInt()
                            )
                        }
                        val placed = S1.h_2.d(position, item.d)
                        // Vertical and horizontal items are placed through different W_2 calls
                        // with the same computed position.
                        if (vertical) {
                            W_2.j(scope, placeable, placed)
                        } else {
                            W_2.h(scope, placeable, placed)
                        }
                    }
                }
                (first as d0_2).value
                return Unit
            }
            25 -> {
                val context = first as Context
                // Callbacks are registered on the application context, not the passed context; the
                // returned object keeps both values.
                val applicationContext = context.applicationContext
                val callbacks = second as y1.N_2
                applicationContext.registerComponentCallbacks(callbacks)
                return P9.G_2(14, context, callbacks)
            }
            26 -> {
                val context = first as Context
                val applicationContext = context.applicationContext
                val callbacks = second as y1.O_2
                applicationContext.registerComponentCallbacks(callbacks)
                return P9.G_2(15, context, callbacks)
            }
            27 -> {
                val owner = second as y1.S_2
                val action = u4.c_2(owner, 18)
                val scope = first as B0.E_2
                return y1.r0_2(scope, action)
            }
            28 -> {
                val registry = first as y1.r0_2
                // Everything from setting e to clearing the reference list happens under the lock
                // on registry.c.
                synchronized(registry.c) {
                    registry.e = true
                    val refs: N0.d_2 = registry.d
                    val size = refs.c
                    // The size check guards the do-while, which would otherwise read index 0 of an
                    // empty list.
                    if (size > 0) {
                        val refItems = refs.a
                        var i = 0
                        do {
                            // References whose target has been collected give null and are
                            // skipped; live targets with a pending value get it passed to a and
                            // then have b cleared, so it is passed once.
                            val target = (refItems[i] as WeakReference<*>).get() as M1.p_2?
                            if (target != null) {
                                val pending: B0.H_2? = target.b
                                if (pending != null) {
                                    target.a(pending)
                                    target.b = null
                                }
                            }
                        } while (++i < size)
                    }
                    registry.d.h()
                }
                (second as y1.S_2).b.a.e()
                return Unit
            }
            else -> {
                // Any id above 28 lands here; the entry is removed under the same lock on
                // registry.c.
                val registry = first as y1.W_2
                val entry = second as L0.B_2
                synchronized(registry.c) {
                    registry.e.remove(entry)
                }
                return Unit
            }
        }
    }
}
