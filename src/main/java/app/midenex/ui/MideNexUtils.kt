/*
 * Gathers top-level helpers and composable functions. RenderComponent picks a renderer from a
 * component's type. RowComponent, ColumnComponent and BoxComponent each emit one layout node and
 * call RenderComponent for every filtered child, so control walks down the tree carrying onAction,
 * onDismiss and a changed bitmask that is reshaped at each hop. A second group works on a Long
 * that packs four size bounds: constraintsOrMax checks the bounds and calls packConstraints, which
 * sizes its fields with bitsForSize, while the coerce and offset helpers read bounds back and
 * repack them. The rest are independent helpers for clamping, curve fitting, dates, classes, spans
 * and media routes.
 */
package app.midenex.ui

import android.content.Context
import android.media.MediaRoute2Info
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.camera.core.impl.Z_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import br.com.alvebex.midenex.data.remote.dto.UIComponent
import br.com.alvebex.midenex.data.remote.dto.UIElement
import java.lang.annotation.Annotation
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.sqrt
import L0.W_2
import L0.d0_2
import L0.q_2

@JvmField
var cachedValue: Xf.a_2? = null

/**
 * On a tie the comparison is false and a is returned; both values are equal, so the result is the
 * same either way.
 */
fun maxLong(a: Long, b: Long): Long = if (a < b) b else a
fun minLong(a: Long, b: Long): Long = if (a > b) b else a

/**
 * With Float NaN every comparison is false, so maxFloat(NaN, 1f) returns NaN while maxFloat(1f,
 * NaN) returns 1f: the result depends on argument order. Likewise maxFloat(-0f, 0f) returns -0f,
 * because -0f < 0f is false.
 */
inline fun maxFloat(a: Float, b: Float): Float = if (a < b) b else a
inline fun minFloat(a: Float, b: Float): Float = if (a > b) b else a

/**
 * Clamps value into the closed range, and an inverted range throws before any comparison is made.
 * Equal bounds return that bound for any ordinary value. A NaN value passes both checks and comes
 * back as NaN. Example: coerceInDouble(7.5, 0.0, 5.0) fails the first check, passes the second and
 * returns 5.0.
 */
fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

/**
 * Follows the same rules as coerceInDouble for Float: it throws only when minimumValue exceeds
 * maximumValue, and a NaN value comes back unchanged.
 */
fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

/**
 * Integer clamp used by every packed-bounds helper below. coerceInInt(-3, 0, 10) returns 0, and
 * coerceInInt(4, 4, 4) returns 4.
 */
fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

/**
 * Long version with the same rules: equal bounds are allowed, and an inverted pair throws
 * IllegalArgumentException with both bounds in the message.
 */
fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (value < minimumValue) return minimumValue
    if (value > maximumValue) return maximumValue
    return value
}

/**
 * Reads the bounds from the range's a and b fields after the isEmpty check, so the range counts as
 * inclusive at both ends.
 */
fun coerceInLongRange(value: Long, range: Hf.i_2): Long {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    if (value < range.a) return range.a
    if (value > range.b) return range.b
    return value
}

/**
 * Works only through Hf.d_2.d, called in both directions. value becomes start only when d(value,
 * start) holds and d(start, value) does not. It becomes end only when d(end, value) holds and
 * d(value, end) does not. If d holds both ways, value is kept.
 */
fun coerceInComparableRange(value: Comparable<*>, range: Hf.d_2): Comparable<*> {
    if (range.c()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    val start = range.a
    if (Hf.d_2.d(value, start) && !Hf.d_2.d(start, value)) return start
    val end = range.b
    if (Hf.d_2.d(end, value) && !Hf.d_2.d(value, end)) return end
    return value
}

/**
 * Builds a JVM-style method descriptor: an optional name, then the parameter types in parentheses,
 * then an optional return type. Bit 1 of flags adds the return type and bit 2 adds the name. So
 * flags 3 gives both, and flags 0 gives only the parenthesised list.
 */
fun buildJvmSignature(descriptor: Rf.v_2, flags: Int): String {
    val includeReturnType = (flags and 1) != 0
    val includeName = (flags and 2) != 0
    val buffer = StringBuilder()
    if (includeName) {
        // An Rf.k_2 descriptor gets the JVM constructor name <init>. Any other descriptor must be
        // a Uf.l, or the cast throws ClassCastException.
        val name = if (descriptor is Rf.k_2) "<init>" else (descriptor as Uf.l).getName().b()
        buffer.append(name)
    }
    buffer.append("(")
    // The receiver type, when present, is written before the declared parameters. It goes through
    // the same Df.a_2.x mapping as the parameters.
    val receiver = descriptor.X()
    if (receiver != null) {
        buffer.append(Df.a_2.x(receiver.getType(), ig.u_2.k, Pg.e_2.a) as ig.m_2)
    }
    for (param in descriptor.O() as List<Uf.P_2>) {
        buffer.append(Df.a_2.x((param as Uf.Q_2).getType(), ig.u_2.k, Pg.e_2.a) as ig.m_2)
    }
    buffer.append(")")
    if (includeReturnType) {
        // Constructors always end in V. For other descriptors, V is written only when both checks
        // hold and the descriptor is not a Uf.H_2; otherwise the return type goes through Df.a_2.x
        // like the parameters.
        if (descriptor !is Rf.k_2) {
            val returnType = descriptor.getReturnType()!!
            if (Of.h_2.D(returnType, Of.o_2.d) &&
                !Gg.e0_2.e(descriptor.getReturnType()!!) && descriptor !is Uf.H_2
            ) {
                buffer.append("V")
            } else {
                buffer.append(Df.a_2.x(descriptor.getReturnType()!!, ig.u_2.k, Pg.e_2.a) as ig.m_2)
            }
        } else {
            buffer.append("V")
        }
    }
    return buffer.toString()
}

/**
 * Returns null in four cases: sg.d_2.o accepts the descriptor, f_4() is not an Rf.f_2, that
 * owner's name has b set, or a() is not a Uf.J_2. Otherwise the owner and a descriptor built with
 * flags 3 (name and return type) go to F5.i_2.J.
 */
fun jvmSignatureOrNull(descriptor: Rf.b_2): String? {
    if (sg.d_2.o(descriptor)) return null
    val ownerClass = descriptor.f_4() as? Rf.f_2 ?: return null
    if (ownerClass.getName().b) return null
    val original = descriptor.a() as? Uf.J_2 ?: return null
    return F5.i_2.J(ownerClass, buildJvmSignature(original, 3))
}

/**
 * size carries one value in its high 32 bits and one in its low 32 bits. The high value is clamped
 * between S1.a_2.j and S1.a_2.h of constraints, and the low value between S1.a_2.i and S1.a_2.g;
 * both results go to S4.a_2.b. Example: size (300L shl 32) or 50, with bounds 0..200 and 60..100,
 * gives the pair 200 and 60.
 */
fun coerceSizeIn(constraints: Long, size: Long): Long {
    return S4.a_2.b(
        coerceInInt((size shr 32).toInt(), S1.a_2.j(constraints), S1.a_2.h(constraints)),
        coerceInInt((size and 0xffffffffL).toInt(), S1.a_2.i(constraints), S1.a_2.g(constraints))
    )
}

/**
 * Clamps each of dest's four bounds into src's matching pair, then repacks them through
 * constraintsOrMax. Clamping two values into the same interval keeps their order, so a dest whose
 * lower bounds do not exceed its upper ones is still valid after the clamp.
 */
fun coerceConstraintsIn(src: Long, dest: Long): Long {
    return constraintsOrMax(
        coerceInInt(S1.a_2.j(dest), S1.a_2.j(src), S1.a_2.h(src)),
        coerceInInt(S1.a_2.h(dest), S1.a_2.j(src), S1.a_2.h(src)),
        coerceInInt(S1.a_2.i(dest), S1.a_2.i(src), S1.a_2.g(src)),
        coerceInInt(S1.a_2.g(dest), S1.a_2.i(src), S1.a_2.g(src))
    )
}

/**
 * Clamps one value against the i/g pair of constraints, the same pair coerceSizeIn uses for the
 * low half.
 */
fun coerceHeightIn(height: Int, constraints: Long): Int =
    coerceInInt(height, S1.a_2.i(constraints), S1.a_2.g(constraints))

/**
 * Clamps one value against the j/h pair of constraints, the same pair coerceSizeIn uses for the
 * high half.
 */
fun coerceWidthIn(width: Int, constraints: Long): Int =
    coerceInInt(width, S1.a_2.j(constraints), S1.a_2.h(constraints))

// Packs the four bounds into one Long; how the bits are split depends on the bits the width needs.
fun packConstraints(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // When a maximum is Int.MAX_VALUE, the minimum sets the field width instead, so an unbounded
    // side costs only the bits its minimum needs. Example: minHeight 20 with maxHeight
    // Int.MAX_VALUE sizes the height field for 20, which gives 13 bits.
    val heightValue = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
    val heightBits = bitsForSize(heightValue)
    val widthValue = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
    val widthBits = bitsForSize(widthValue)
    // bitsForSize returns 255 for sizes of 262143 and above, so any such value pushes the sum past
    // 31 and lands here. Two 16-bit sides, 32 bits in total, are refused as well.
    if (heightBits + widthBits > 31) {
        throw IllegalArgumentException("Can't represent a width of $widthValue and height of $heightValue in Constraints")
    }
    // Adding one and then masking with the inverted sign bit stores a bounded maximum as max+1 and
    // Int.MAX_VALUE as 0. MAX_VALUE + 1 overflows to Int.MIN_VALUE, its shr 31 is -1, the inverse
    // is 0, and the and gives 0. For maxWidth 100, the shift gives 0, the inverse is -1, and 101
    // is kept.
    val maxWidthPlusOne = maxWidth + 1
    val encodedMaxWidth = maxWidthPlusOne and (maxWidthPlusOne shr 31).inv()
    val maxHeightPlusOne = maxHeight + 1
    val encodedMaxHeight = maxHeightPlusOne and (maxHeightPlusOne shr 31).inv()
    // The two low bits of the result record which width layout was chosen. bitsForSize either
    // returns one of these four widths or forces the exception above, so the else branch is never
    // reached with a valid width.
    val focus = when (widthBits) {
        13 -> 0
        18 -> 3
        15 -> 1
        16 -> 2
        else -> 0
    }
    // The offset moves the height fields up by the extra width bits: focus 0 gives 0, focus 1
    // gives 2, focus 2 gives 3 and focus 3 gives 5. For focus 3, minHeight starts at bit 20 and
    // the encoded maximum height at bit 51.
    val minHeightOffset = ((focus and 2) shr 1) * 3 + ((focus and 1) shl 1)
    // Worked case: minWidth 10, maxWidth 100, minHeight 20 and maxHeight 200 each need 13 bits, so
    // focus and the offset are both 0. The result is 101 shl 33, or 10 shl 2, or 20 shl 15, or 201
    // shl 46.
    return (encodedMaxWidth.toLong() shl 33) or
            (focus.toLong() or (minWidth.toLong() shl 2)) or
            (minHeight.toLong() shl (minHeightOffset + 15)) or
            (encodedMaxHeight.toLong() shl (minHeightOffset + 46))
}

/**
 * Loops over x.size, so y must be at least as long as x or the indexing throws. Extra entries in y
 * are ignored, and an empty x gives 0.
 */
fun dotProduct(x: FloatArray, y: FloatArray): Float {
    var sum = 0F
    repeat(x.size) {
        sum += x[it] * y[it]
    }
    return sum
}

@Suppress("NOTHING_TO_INLINE")
inline fun areIntsEqual(int1: Int, int2: Int) = int1 == int2

/**
 * Expects the fixed input pattern and rewrites the text for display. A parse failure throws
 * ParseException from SimpleDateFormat.parse, and that or any other exception returns the input
 * unchanged, so callers always get a string back.
 */
fun formatDateTime(input: String): String {
    return try {
        // Parse input assuming format "yyyy-MM-dd HH:mm:ss"
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Both parsing and formatting use the default time zone, so the wall-clock fields of the
        // input carry through unchanged.
        val date = inputFormat.parse(input)

        // Get locale from device
        val currentLocale = Locale.getDefault()
        // Portuguese gets its own pattern and the pt-BR locale.
        val outputFormat = if (currentLocale.language == "pt") {
            SimpleDateFormat("dd 'de' MMM 'às' HH:mm", Locale("pt", "BR"))
        } else {
            // Default format
            SimpleDateFormat("dd MMM - HH:mm", currentLocale)
        }

        // Format the date; if parsing failed, fall back to the original string.
        date?.let { outputFormat.format(it) } ?: input
    } catch (e: Exception) {
        input
    }
}

/**
 * Turns a Java annotation's type into an If.d_2 through toKotlinClass.
 */
fun Annotation.getAnnotationType(): If.d_2<*> = annotationType().toKotlinClass()

/**
 * The cast accepts only kotlin.jvm.internal.d_2 instances; any other If.d_2 implementation throws
 * ClassCastException.
 */
fun If.d_2<*>.toJavaClass(): Class<*> = (this as kotlin.jvm.internal.d_2).c()

/**
 * Non-primitive classes come back unchanged. Primitives are swapped by name for their boxed class:
 * int becomes java.lang.Integer, and void becomes java.lang.Void.
 */
fun If.d_2<*>.toJavaObjectClass(): Class<*> {
    val jClass = (this as kotlin.jvm.internal.d_2).c()
    if (!jClass.isPrimitive) return jClass
    return when (jClass.name) {
        "double" -> Double::class.javaObjectType
        "int" -> Int::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "long" -> Long::class.javaObjectType
        "void" -> Void::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "short" -> Short::class.javaObjectType
        else -> jClass
    }
}

/**
 * Does the reverse of toJavaObjectClass. Primitives come back as they are, and wrapper classes map
 * to their primitive: java.lang.Integer becomes int, and java.lang.Void becomes Void.TYPE. Any
 * other class gives null.
 */
fun If.d_2<*>.toPrimitiveClass(): Class<*>? {
    val jClass = (this as kotlin.jvm.internal.d_2).c()
    if (jClass.isPrimitive) return jClass
    return when (jClass.name) {
        "java.lang.Integer" -> kotlin.Int::class.java
        "java.lang.Float" -> kotlin.Float::class.java
        "java.lang.Short" -> kotlin.Short::class.java
        "java.lang.Character" -> kotlin.Char::class.java
        "java.lang.Boolean" -> kotlin.Boolean::class.java
        "java.lang.Byte" -> kotlin.Byte::class.java
        "java.lang.Long" -> kotlin.Long::class.java
        "java.lang.Void" -> Void.TYPE
        "java.lang.Double" -> kotlin.Double::class.java
        else -> null
    }
}

/**
 * Converts a Class into an If.d_2; getAnnotationType relies on this.
 */
fun Class<*>.toKotlinClass(): If.d_2<*> = kotlin.jvm.internal.B_2.a.b(this)

/**
 * Returns the receiver itself when descriptor.d() is true, and wraps it in jh.M_2 otherwise.
 */
fun fh.a_2<Any>.wrapNonNullable(): fh.a_2<*> {
    return if (!descriptor.d()) jh.M_2(this) else this
}

/**
 * A null list gives a new empty list. Null routes are skipped, order is kept, and repeated ids are
 * all added.
 */
fun List<MediaRoute2Info?>?.extractRouteIds(): ArrayList<String> {
    if (this == null) return ArrayList()
    val ids = ArrayList<String>()
    for (route in this) {
        if (route == null) continue
        ids.add(route.id)
    }
    return ids
}

/**
 * Builds a transition from targetState and label, then passes it to animatedContentTransition.
 * changed has one 3-bit slot per parameter: targetState at 0xe, transitionSpec at 0x380, label at
 * 0xe000 and content at 0x1c0000. Slots the caller left at 0 are filled from composer checks. The
 * modifier, alignment and contentKey slots are set to the fixed values 0x30, 0xc00 and 0x30000.
 */
fun animatedContent(
    targetState: Any?,
    modifier: Y0.o_2,
    transitionSpec: Bf.k_2,
    contentAlignment: Y0.c_2,
    label: String,
    contentKey: Bf.k_2,
    content: T0.b_2,
    composer: L0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(2132720749)
    // Bit 8 of changed chooses whether f or h examines targetState; the slot then becomes 4 or 2.
    val dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composerImpl.f(targetState) else composerImpl.h(targetState)) 4 else 2) or changed
    } else {
        changed
    }
    var dirtyWithModifier = dirty or 0x30
    val specDefault = defaults and 4
    var spec = transitionSpec
    // Bit 4 of defaults means transitionSpec was defaulted. Its slot is forced to 0x180, and on
    // the non-skipped path spec is replaced by m0.c_2.b.
    if (specDefault != 0) {
        dirtyWithModifier = dirty or 0x1b0
    } else if ((changed and 0x180) == 0) {
        dirtyWithModifier = dirtyWithModifier or (if (composerImpl.h(transitionSpec)) 256 else 128)
    }
    val dirtyWithAlignment = dirtyWithModifier or 0xc00
    var dirtyAll = (if ((changed and 0x6000) == 0) {
        dirtyWithAlignment or (if (composerImpl.f(label)) 16384 else 8192)
    } else {
        dirtyWithAlignment
    }) or 0x30000
    if ((0x180000 and changed) == 0) {
        dirtyAll = dirtyAll or (if (composerImpl.h(content)) 1048576 else 524288)
    }
    val usedAlignment: Y0.c_2
    val usedKey: Bf.k_2
    val usedModifier: Y0.o_2
    // 0x92493 tests bit 0 plus one bit in each slot, and 599186 is 0x92492. So the body is skipped
    // only when targetState reads 2, spec 128, label 8192 and content 524288 (the forced slots
    // already match), and x() holds.
    if ((0x92493 and dirtyAll) == 599186 && composerImpl.x()) {
        composerImpl.L()
        usedAlignment = contentAlignment
        usedKey = contentKey
        usedModifier = modifier
    } else {
        val defaultModifier = Y0.l.b
        if (specDefault != 0) {
            spec = m0.c_2.b
        }
        usedAlignment = Y0.b_2.a
        val defaultKey = m0.c_2.c
        // The transition receives targetState's slot (dirtyAll and 0xe) plus the label slot, moved
        // from bits 13–15 down to bits 4–6 by shr 9 and 0x70.
        val transition = n0.C0_2.c(targetState, label, composerImpl, (dirtyAll and 0xe) or ((dirtyAll shr 9) and 0x70))
        // The mask for the callee keeps modifier, spec and alignment in place through 0x1ff0. shr
        // 3 moves contentKey from bits 16–18 to the callee's 0xe000 and content from bits 19–21 to
        // its 0x70000.
        val shifted = dirtyAll shr 3
        animatedContentTransition(
            transition, defaultModifier, spec, usedAlignment, defaultKey, content, composerImpl,
            (dirtyAll and 0x1ff0) or (0xe000 and shifted) or (shifted and 0x70000)
        )
        usedModifier = defaultModifier
        usedKey = defaultKey
    }
    // When r() is non-null, its d field receives an m0.d_2 holding the original changed and
    // defaults together with the values actually used. This happens on either path.
    composerImpl.r()?.d = m0.d_2(targetState, usedModifier, spec, usedAlignment, label, usedKey, content, changed, defaults)
}

/**
 * Returns false as soon as a backing field or accessor resolved by I.g_2 reports isAccessible
 * false. Members that resolve to null are ignored, so a property with none of them counts as
 * accessible. Only If.m_2 properties have their setter checked.
 */
fun isAccessibleProperty(property: Lf.k0_2): Boolean {
    when (property) {
        is If.m_2 -> {
            val javaField = I.g_2.c0(property)
            if (javaField != null && !javaField.isAccessible) return false
            val javaGetter = I.g_2.d0(property.getGetter())
            if (javaGetter != null && !javaGetter.isAccessible) return false
            val javaSetter = I.g_2.d0(property.getSetter())
            if (javaSetter != null && !javaSetter.isAccessible) return false
        }
        else -> {
            val javaField = I.g_2.c0(property)
            if (javaField != null && !javaField.isAccessible) return false
            val javaGetter = I.g_2.d0(property.getGetter())
            if (javaGetter != null && !javaGetter.isAccessible) return false
        }
    }
    return true
}

/**
 * Keeps a list of states shown together and a map from each state to its content lambda, both
 * stored in composer slots, and lays them out in one node. On every call it reconciles the list
 * with transition.a (current) and transition.d (target): a settled transition shrinks the list to
 * one entry, and a new target is added or replaces the entry with the same contentKey. It then
 * rebuilds content lambdas where needed, adds a size modifier while the scope's transition
 * differs, and invokes each listed state's content in a group keyed by contentKey.
 */
fun animatedContentTransition(
    transition: n0.x0_2,
    modifier: Y0.o_2,
    transitionSpec: Bf.k_2,
    contentAlignment: Y0.c_2,
    contentKey: Bf.k_2,
    content: T0.b_2,
    composer: L0.m_2,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(-114689412)
    // Slots are transition 0xe, modifier 0x70, transitionSpec 0x380, contentAlignment 0x1c00,
    // contentKey 0xe000 and content 0x70000. Each unset slot gets its higher value (4, 32, 256 and
    // so on) when its composer check returns true.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.f(transition)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(transitionSpec)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(contentAlignment)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(contentKey)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 131072 else 65536)
    }
    // 0x12493 compared with 74898 (0x12492) skips only when every slot holds its lower value (2,
    // 16, 128, 1024, 8192, 65536) and x() holds.
    if ((0x12493 and dirty) == 74898 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val layoutDirection = composerImpl.k(y1.h0_2.l) as S1.k_2
        // A transition slot of 4 counts as a new transition. The scope, the state list and the
        // content map below are all rebuilt, so nothing from the previous transition carries over.
        val transitionChanged = (dirty and 0xe) == 4
        val empty = L0.l.a
        var rememberedScope = composerImpl.G()
        // Each remembered value is read with G() and compared by identity against the value in
        // empty. A match leads to a new object, which b0 stores so the next pass reads it back.
        if (transitionChanged || rememberedScope === empty) {
            rememberedScope = m0.j_2(transition, contentAlignment)
            composerImpl.b0(rememberedScope)
        }
        val scope = rememberedScope as m0.j_2
        var rememberedStates = composerImpl.G()
        if (transitionChanged || rememberedStates === empty) {
            val states = W0.r_2<Any?>()
            rememberedStates = states
            // A new list starts with only the transition's current state.
            states.addAll(nf.m_2.x0(arrayOf<Any?>(transition.a.O0())) as Collection<Any?>)
            composerImpl.b0(rememberedStates)
        }
        val currentStates = rememberedStates as W0.r_2<Any?>
        var rememberedContents = composerImpl.G()
        if (transitionChanged || rememberedContents === empty) {
            rememberedContents = k0.z_2<Any?, Any?>()
            composerImpl.b0(rememberedContents)
        }
        val contentMap = rememberedContents as k0.z_2<Any?, Any?>
        val contains = currentStates.contains(transition.a.O0())
        val currentState = transition.a
        // If the list no longer holds the current state, it is reset to that state alone, so the
        // current state is always among those drawn.
        if (!contains) {
            currentStates.clear()
            currentStates.add(currentState.O0())
        }
        val targetState = transition.d
        // Settled case: when current and target agree, any leftover entries are dropped so only
        // the current state remains, and the scope takes the latest contentAlignment.
        if (currentState.O0() == targetState.value) {
            if (currentStates.size != 1 || currentStates[0] != currentState.O0()) {
                currentStates.clear()
                currentStates.add(currentState.O0())
            }
            if (contentMap.e != 1 || contentMap.b(currentState.O0())) {
                contentMap.a()
            }
            scope.b = contentAlignment
        }
        // A target not yet in the list either replaces the first entry whose contentKey equals the
        // target's, or is appended. Example: list [A] with a target B that has a different key
        // becomes [A, B]. A target A2 that shares A's key turns [A] into [A2], keeping A's
        // position.
        if (currentState.O0() != targetState.value && !currentStates.contains(targetState.value)) {
            val iterator = currentStates.listIterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                if (contentKey.invoke(iterator.next()) == contentKey.invoke(targetState.value)) {
                    break
                }
                index++
            }
            if (index == -1) {
                currentStates.add(targetState.value)
            } else {
                currentStates[index] = targetState.value
            }
        }
        // Content is rebuilt for every listed state unless the map's b check passes for both
        // target and current state. The map is cleared first, so states dropped from the list lose
        // their entries.
        if (contentMap.b(targetState.value) && contentMap.b(currentState.O0())) {
            composerImpl.R(915535767)
            composerImpl.p(false)
        } else {
            composerImpl.R(912931457)
            contentMap.a()
            val size = currentStates.size
            var i = 0
            while (i < size) {
                val stateForContent = currentStates[i]
                val itemContent = T0.c_2.c(
                    885640742,
                    F0.b2_2(transition, stateForContent, transitionSpec, scope, currentStates, content, 1),
                    composerImpl
                )
                contentMap.i(stateForContent, itemContent)
                i++
            }
            composerImpl.p(false)
        }
        val segment = transition.f()
        val scopeChanged = composerImpl.f(scope)
        // transitionSpec is invoked again only when the segment or scope check reports true.
        // Otherwise the m0.t_2 stored earlier is reused.
        val transformInvalid = composerImpl.f(segment) or scopeChanged
        var rememberedTransform = composerImpl.G()
        if (transformInvalid || rememberedTransform === empty) {
            rememberedTransform = transitionSpec.invoke(scope) as m0.t_2
            composerImpl.b0(rememberedTransform)
        }
        val contentTransform = rememberedTransform as m0.t_2
        val scopeChangedAgain = composerImpl.f(scope)
        var rememberedAnimating = composerImpl.G()
        if (scopeChangedAgain || rememberedAnimating === empty) {
            rememberedAnimating = L0.d_2.O(false, W_2.f)
            composerImpl.b0(rememberedAnimating)
        }
        val isAnimating = rememberedAnimating as d0_2<Boolean>
        // The transform's d field feeds sizeTransformState. isAnimating turns false once the
        // scope's transition has equal current and target values. It turns true while they differ
        // and sizeTransformState is non-null, and otherwise keeps its last value.
        val sizeTransformState = L0.d_2.S(contentTransform.d, composerImpl)
        val scopeTransition = scope.a
        if (scopeTransition.a.O0() == scopeTransition.d.value) {
            isAnimating.value = false
        } else if (sizeTransformState.value != null) {
            isAnimating.value = true
        }
        val animating = isAnimating.value as Boolean
        var sizeModifier: Y0.o_2 = Y0.l.b
        // The size modifier is built only while the flag is set. When sizeTransform is null or its
        // a field is true, g6.y_2.d is applied before m0.i_2. The result is stored until the
        // sizeAnimation check reports true.
        if (animating) {
            composerImpl.R(249037309)
            val sizeAnimation = n0.C0_2.a(scope.a, n0.F0_2.h, null, composerImpl, 0, 2)
            val animationChanged = composerImpl.f(sizeAnimation)
            var rememberedSizeModifier = composerImpl.G()
            if (animationChanged || rememberedSizeModifier === empty) {
                val sizeTransform = sizeTransformState.value as m0.O_2?
                if (sizeTransform == null || sizeTransform.a) {
                    sizeModifier = g6.y_2.d(sizeModifier)
                }
                rememberedSizeModifier = sizeModifier.then(m0.i_2(scope, sizeAnimation, sizeTransformState))
                composerImpl.b0(rememberedSizeModifier)
            }
            sizeModifier = rememberedSizeModifier as Y0.o_2
            composerImpl.p(false)
        } else {
            composerImpl.R(249353726)
            composerImpl.p(false)
        }
        // The caller's modifier is applied before the size modifier.
        val layoutModifier = modifier.then(sizeModifier)
        var rememberedPolicy = composerImpl.G()
        if (rememberedPolicy === empty) {
            rememberedPolicy = m0.f_2(scope)
            composerImpl.b0(rememberedPolicy)
        }
        val measurePolicy = rememberedPolicy as m0.f_2
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, layoutModifier)
        val nodeFactory = x1.j_2.b
        // Between V() and the final p(true), one node is emitted. composerImpl.l(nodeFactory) runs
        // when O is set, and e0() runs otherwise. Then the measure policy, local map, key hash and
        // materialized modifier are written in that order; the key hash only when O is set or the
        // stored value differs. The same sequence appears in the layout components below.
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        composerImpl.R(-1491001814)
        // Children are drawn in list order, each inside a group keyed by contentKey of its state.
        // A state with no map entry still opens and closes its group, so the group count always
        // matches the list size.
        val count = currentStates.size
        for (i in 0 until count) {
            val stateForContent = currentStates[i]
            composerImpl.P(1908315325, contentKey.invoke(stateForContent))
            val itemContent = contentMap.e(stateForContent) as Bf.n_2?
            if (itemContent == null) {
                composerImpl.R(-971711888)
            } else {
                composerImpl.R(1908317105)
                itemContent.invoke(composerImpl, 0)
            }
            composerImpl.p(false)
            composerImpl.p(false)
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    // When r() is non-null, its d field receives an I0.B0_2 built from this call's own arguments
    // and the caller's unmodified changed mask.
    composerImpl.r()?.d = I0.B0_2(transition, modifier, transitionSpec, contentAlignment, contentKey, content, changed)
}

/**
 * Requires exact matches for both the scheme and the authority, since String equality is
 * case-sensitive. A null uri, or any other scheme or authority, gives false.
 */
fun isMediaStoreUri(uri: Uri?): Boolean {
    return uri != null && "content" == uri.scheme && "media" == uri.authority
}

/**
 * Draws one button from a UIElement; with a null element, only the final r() assignment runs. The
 * background color and text color strings are each converted through org.slf4j.helpers.l.m inside
 * their own R/p group, and only when present.
 */
fun ButtonComponent(element: UIElement?, scope: Any?, onAction: Bf.k_2, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(532693836)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(onAction)) 256 else 128) else dirty
    // The mask 0x93 covers the element, scope and onAction slots. Skipping needs the values 2, 16
    // and 128 (146 = 128 + 16 + 2) and x() returning true.
    if ((dirtyAll and 0x93) == 146 && composerImpl.x()) {
        composerImpl.L()
    } else if (element != null) {
        val backgroundColor = element.background?.backgroundColor
        composerImpl.R(-1950470243)
        val backgroundColorInt: Int? = if (backgroundColor == null) null else org.slf4j.helpers.l.m(backgroundColor, composerImpl)
        composerImpl.p(false)
        composerImpl.R(-1950468561)
        // Without a background color, the container color falls back to f1.u_2.f. With one, the
        // converted int goes through g6.a_2.h.
        val containerColor = if (backgroundColorInt != null) g6.a_2.h(composerImpl, backgroundColorInt) else f1.u_2.f
        composerImpl.p(false)
        val buttonModifier = androidx.compose.foundation.layout.c_2.c(
            E9.d_2.d(element, w9.c_2.BUTTON, scope, null, composerImpl, (dirtyAll and 0xe) or 0x30 or ((dirtyAll shl 3) and 0x380), 4),
            1.0f
        )
        val label = element.label ?: ""
        val textStyle = element.textStyle
        val textColor = element.textColor
        composerImpl.R(-1950456995)
        val textColorInt: Int? = if (textColor == null) null else org.slf4j.helpers.l.m(textColor, composerImpl)
        composerImpl.p(false)
        val style = E9.d_2.a(textStyle, textColorInt, composerImpl)
        // enabled becomes false when the element omits it, and that false is what nf.G_2.e
        // receives.
        val enabled = element.enabled ?: false
        val contentTextColor = element.textColor
        composerImpl.R(-1950450947)
        val contentColorInt: Int? = if (contentTextColor != null) org.slf4j.helpers.l.m(contentTextColor, composerImpl) else null
        composerImpl.p(false)
        // The content color reads the same textColor field as the text style. Without it, resource
        // id 2131100097 is resolved instead.
        val colors = F0.S_2.a(containerColor, g6.a_2.h(composerImpl, contentColorInt ?: 2131100097), 0L, 0L, composerImpl, 0, 12)
        composerImpl.R(1687445075)
        // The click lambda D9.b_2 is rebuilt when the element check reports true or onAction's
        // slot equals 256. Otherwise the stored lambda is reused.
        val invalid = composerImpl.h(element) or ((dirtyAll and 0x380) == 256)
        var onClick = composerImpl.G()
        if (invalid || onClick === L0.l.a) {
            onClick = D9.b_2(element, onAction, 1)
            composerImpl.b0(onClick)
        }
        val clickAction = onClick as Bf.a_2
        composerImpl.p(false)
        nf.G_2.e(buttonModifier, label, 0, enabled, false, 0.0f, 0.0f, colors, style, clickAction, composerImpl, 0, 116)
    }
    composerImpl.r()?.d = D9.c_2(element, scope, onAction, changed, 2)
}

/**
 * point carries x in its high 32 bits and y in its low 32 bits, and both tests are inclusive.
 * Example: with j..h of 0..100 and i..g of 0..50, the point (100, 50) is accepted. The point (101,
 * 0) is rejected without reading the second pair.
 */
fun isPointInBounds(bounds: Long, point: Long): Boolean {
    val minWidth = S1.a_2.j(bounds)
    val maxWidth = S1.a_2.h(bounds)
    val x = (point shr 32).toInt()
    if (minWidth <= x && x <= maxWidth) {
        val minHeight = S1.a_2.i(bounds)
        val maxHeight = S1.a_2.g(bounds)
        val y = (point and 0xffffffffL).toInt()
        if (minHeight <= y && y <= maxHeight) {
            return true
        }
    }
    return false
}

/**
 * Emits one column node for the component and renders each filtered child inside it through
 * RenderComponent. The element, when present, supplies the modifier, spacing and horizontal
 * alignment. Without an element, the modifier is Y0.l.b, spacing is 0 and the alignment stays
 * Y0.b_2.m0.
 */
fun ColumnComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: Bf.k_2,
    onDismiss: Bf.a_2,
    composer: L0.m_2,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(1321784551)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(centered)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val element = component.element
        composerImpl.R(-923242906)
        val elementModifier = if (element == null) {
            null
        } else {
            // The mask passed to E9.d_2.d moves scope from 0x70 to 0x380 and keeps onAction at
            // 0x1c00. The component slot is left out, because the element is a different object.
            E9.d_2.d(element, null, scope, onAction, composerImpl, ((dirty shl 3) and 0x380) or (dirty and 0x1c00), 1)
        }
        composerImpl.p(false)
        val modifier = androidx.compose.foundation.layout.c_2.c(elementModifier ?: Y0.l.b, 1.0f)
        val spacing = component.element?.spacing
        val spacingDp = if (spacing != null) spacing.toDp_D9Ej5fM() else 0f
        val arrangement = t0.l.g(spacingDp)
        val alignmentElement = component.element
        var horizontalAlignment: Y0.e_2 = Y0.b_2.m0
        if (alignmentElement != null) {
            // Only CENTER and END change the alignment. Every other value, including null, keeps
            // Y0.b_2.m0.
            when (alignmentElement.alignment) {
                w9.a_2.CENTER -> horizontalAlignment = Y0.b_2.n0
                w9.a_2.END -> horizontalAlignment = Y0.b_2.o0
                else -> {}
            }
        }
        val measurePolicy = t0.v_2.a(arrangement, horizontalAlignment, composerImpl, 0)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, modifier)
        val nodeFactory = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val columnScope = t0.y_2.a
        val children = component.filteredComponents
        composerImpl.R(401425041)
        if (children != null) {
            for (child in children) {
                // Each child gets t0.y_2.a as its scope. Its mask fixes the scope slot at 0x30,
                // copies the centered, onAction and onDismiss slots in place, and leaves the
                // component slot for the child to fill.
                RenderComponent(
                    child, columnScope, centered, onAction, onDismiss, composerImpl,
                    (dirty and 0x380) or 0x30 or (dirty and 0x1c00) or (0xe000 and dirty), 0
                )
            }
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    composerImpl.r()?.d = D9.g_2(component, scope, centered, onAction, onDismiss, changed, 0)
}

/**
 * Null becomes an empty string. Otherwise surrounding whitespace is removed and the text is
 * lowercased with Locale.ROOT, so "  Title " gives "title" whatever the device locale.
 */
fun normalizeLowercase(input: String?): String {
    return input?.trim()?.lowercase(Locale.ROOT).orEmpty()
}

/**
 * Picks a renderer by looking up the type's ordinal in the switch map. A null type gives -1 and,
 * like any unmapped value, draws nothing. Bit 2 of defaults replaces scope with null and bit 4
 * replaces centered with false, both only on the non-skipped path.
 */
fun RenderComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: Bf.k_2,
    onDismiss: Bf.a_2,
    composer: L0.m_2,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(-107837711)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    val scopeDefault = defaults and 2
    var currentScope = scope
    // A defaulted parameter has its slot forced to a fixed value, 0x30 for scope and 0x180 for
    // centered, instead of being checked.
    if (scopeDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    val centeredDefault = defaults and 4
    var isCentered = centered
    if (centeredDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(centered)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.x()) {
        composerImpl.L()
    } else {
        if (scopeDefault != 0) {
            currentScope = null
        }
        if (centeredDefault != 0) {
            isCentered = false
        }
        val type = component.type
        // The masks passed to each renderer move slots into the callee's layout. For Button, Image
        // and Document, shr 3 moves onAction from 0x1c00 to 0x380 (2048 becomes 256), and scope
        // stays at 0x70. Dropdown gets onAction through shr 6 into 0x70. SearchBar gets onAction
        // and onDismiss through shr 6 into 0x70 and 0x380.
        when (if (type == null) -1 else D9.m_2.`$SwitchMap$w9$c_2`[type.ordinal]) {
            1 -> {
                composerImpl.R(413803904)
                WebContentComponent(component, composerImpl, dirty and 0xe)
                composerImpl.p(false)
            }
            2 -> {
                composerImpl.R(413806123)
                RowComponent(component, currentScope, isCentered, onAction, onDismiss, composerImpl, dirty and 0xfffe)
                composerImpl.p(false)
            }
            3 -> {
                composerImpl.R(413809774)
                ColumnComponent(component, currentScope, isCentered, onAction, onDismiss, composerImpl, dirty and 0xfffe)
                composerImpl.p(false)
            }
            4 -> {
                composerImpl.R(413813550)
                BoxComponent(component, currentScope, isCentered, onAction, onDismiss, composerImpl, dirty and 0xfffe)
                composerImpl.p(false)
            }
            5 -> {
                composerImpl.R(413817256)
                // Renderers that take component.element get no bits from the component slot.
                // TextComponent keeps scope, centered and onAction at their original positions
                // through 0x1ff0.
                TextComponent(component.element, currentScope, isCentered, onAction, composerImpl, dirty and 0x1ff0)
                composerImpl.p(false)
            }
            6 -> {
                composerImpl.R(413820797)
                ButtonComponent(component.element, currentScope, onAction, composerImpl, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                composerImpl.p(false)
            }
            7 -> {
                composerImpl.R(413823964)
                ImageComponent(component.element, currentScope, onAction, composerImpl, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                composerImpl.p(false)
            }
            8 -> {
                composerImpl.R(413827268)
                DividerComponent(component.element, composerImpl, 0)
                composerImpl.p(false)
            }
            9 -> {
                composerImpl.R(413829805)
                ContentCardComponent(component.element, currentScope, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            10 -> {
                composerImpl.R(413832739)
                DocumentComponent(component.element, currentScope, onAction, composerImpl, ((dirty shr 3) and 0x380) or (dirty and 0x70))
                composerImpl.p(false)
            }
            11 -> {
                composerImpl.R(413836110)
                DropdownComponent(component, onAction, composerImpl, ((dirty shr 6) and 0x70) or (dirty and 0xe))
                composerImpl.p(false)
            }
            12 -> {
                composerImpl.R(413838727)
                BadgeComponent(component.element, currentScope, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            // Entries 13 and 14 share SearchBarComponent. dismissMode is true only when the type
            // is SEARCH_BAR_DISMISS.
            13, 14 -> {
                composerImpl.R(413842662)
                SearchBarComponent(
                    component.element, onAction, onDismiss, component.type == w9.c_2.SEARCH_BAR_DISMISS, composerImpl,
                    (dirty shr 6) and 0x3f0
                )
                composerImpl.p(false)
            }
            15 -> {
                composerImpl.R(413850082)
                SpacerComponent(component, currentScope, composerImpl, dirty and 0x7e)
                composerImpl.p(false)
            }
            else -> {
                composerImpl.R(-55495900)
                composerImpl.p(false)
            }
        }
    }
    composerImpl.r()?.d = D9.a_2(component, currentScope, isCentered, onAction, onDismiss, changed, defaults)
}

/**
 * Shifts all four bounds by dx and dy and floors each at 0. An Int.MAX_VALUE maximum is left as it
 * is, so it stays unbounded. Example: width bounds 10 and 50 with dx -20 become 0 and 30.
 */
fun offsetConstraints(dx: Int, dy: Int, target: Long): Long {
    val minWidth = maxOf(S1.a_2.j(target) + dx, 0)
    val maxWidth = if (S1.a_2.h(target) == Int.MAX_VALUE) Int.MAX_VALUE
    else maxOf(S1.a_2.h(target) + dx, 0)
    val minHeight = maxOf(S1.a_2.i(target) + dy, 0)
    val maxHeight = if (S1.a_2.g(target) == Int.MAX_VALUE) Int.MAX_VALUE
    else maxOf(S1.a_2.g(target) + dy, 0)
    return constraintsOrMax(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * Calls u7.q_2.d with thickness 0.5f and colour resource 2131100127. A null element uses Y0.l.b as
 * the modifier.
 */
fun DividerComponent(element: UIElement?, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(853123136)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    // Only the element slot exists here, so the skip test is (dirty and 3) == 2.
    if ((dirty and 3) == 2 && composerImpl.x()) {
        composerImpl.L()
    } else {
        composerImpl.R(638770129)
        val elementModifier = if (element == null) {
            null
        } else {
            E9.d_2.d(element, null, null, null, composerImpl, dirty and 0xe, 7)
        }
        composerImpl.p(false)
        val modifier = elementModifier ?: Y0.l.b
        val thickness = 0.5f
        u7.q_2.d(modifier, g6.a_2.h(composerImpl, 2131100127), thickness, 0.0f, composerImpl, 384, 8)
    }
    composerImpl.r()?.d = B8.f_2(changed, 1, element)
}

/**
 * Fits a polynomial of degree at most 2 to the first sampleCount (x, y) pairs by least squares. It
 * writes c0, c1 and c2 into coefficients so that y ≈ c0 + c1·x + c2·x². Example: points (0, 1) and
 * (1, 3) give degree 1 with coefficients 1 and 2. x and y need at least sampleCount entries,
 * coefficients needs at least degree + 1, and later entries are left untouched.
 */
fun solveLeastSquares(x: FloatArray, y: FloatArray, sampleCount: Int, coefficients: FloatArray) {
    if (sampleCount == 0) {
        u7.q_2.C("At least one point must be provided")
    }
    // sampleCount − 1 caps the degree: one sample gives a constant, two give a line, and three or
    // more give a quadratic.
    var degree = 2
    if (2 >= sampleCount) {
        degree = sampleCount - 1
    }
    val rows = degree + 1

    // Create matrix X where each row is built from powers of x.
    val X = Array(rows) { FloatArray(sampleCount) }
    for (i in 0 until sampleCount) {
        X[0][i] = 1f
        // Row j holds x to the power j for each sample, built by repeated multiplication from a
        // first row of ones.
        for (j in 1 until rows) {
            X[j][i] = X[j - 1][i] * x[i]
        }
    }

    // Compute the QR factorization of X using Gram-Schmidt.
    val Q = Array(rows) { FloatArray(sampleCount) }
    val Y = Array(rows) { FloatArray(rows) }
    for (i in 0 until rows) {
        val qRow = Q[i]
        X[i].copyInto(qRow, 0, 0, sampleCount)
        // Each projection uses the partly orthogonalized row rather than the original X row, which
        // is the modified form of Gram-Schmidt.
        for (j in 0 until i) {
            val previous = Q[j]
            val projection = dotProduct(qRow, previous)
            for (k in 0 until sampleCount) {
                qRow[k] -= previous[k] * projection
            }
        }
        // Normalize Q[i]
        var norm = sqrt(dotProduct(qRow, qRow))
        // Flooring the norm at 1e-6 avoids dividing by zero when rows are dependent, for example
        // when every x is equal and the x row is a multiple of the ones row.
        if (norm < 1e-6f) {
            norm = 1e-6f
        }
        val inverseNorm = 1F / norm
        for (j in 0 until sampleCount) {
            qRow[j] *= inverseNorm
        }
        // Save product of Q[i] and X[j] into Y[i][j]
        val yRow = Y[i]
        for (j in 0 until rows) {
            // Y ends up upper triangular: entries left of the diagonal are written as 0, and the
            // back substitution below relies on that.
            yRow[j] = if (j < i) 0f else dotProduct(qRow, X[j])
        }
    }

    // Backward substitution to compute coefficients.
    for (i in degree downTo 0) {
        // Works from the highest coefficient down. Each c_i is (q_i · y − Σ_{j>i} Y[i][j]·c_j) /
        // Y[i][i], using coefficients already found above i.
        var sum = dotProduct(Q[i], y)
        val yRow = Y[i]
        if (i + 1 <= degree) {
            for (j in degree downTo i + 1) {
                sum -= yRow[j] * coefficients[j]
            }
        }
        coefficients[i] = sum / yRow[i]
    }
}

/**
 * Shows an image from element.url when it is set, and otherwise from a drawable named by
 * element.asset. The url branch yields Unit, so remoteShown is non-null exactly when that branch
 * ran, and the asset branch then does not run.
 */
fun ImageComponent(element: UIElement?, scope: Any?, onAction: Bf.k_2, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(1405253237)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(onAction)) 256 else 128) else dirty
    if ((dirtyAll and 0x93) == 146 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val url = element?.url
        composerImpl.R(-1980411417)
        val remoteShown: Unit? = if (url == null) {
            null
        } else {
            val shifted = dirtyAll shl 3
            val modifier = E9.d_2.d(element!!, null, scope, onAction, composerImpl, (dirtyAll and 0xe) or (shifted and 0x380) or (shifted and 0x1c00), 1)
            val aspect = element.aspect
            g6.g_2.a(
                url, null, modifier, null,
                if ((if (aspect == null) -1 else E9.c_2.`$SwitchMap$w9$b_2`[aspect.ordinal]) != 1) v1.i_2.b else v1.i_2.a,
                composerImpl, 48, 1976
            )
            Unit
        }
        composerImpl.p(false)
        if (remoteShown == null) {
            val asset = element?.asset
            if (asset != null) {
                composerImpl.R(-1395053610)
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                val resources = context.resources
                // The asset name is lowercased with Locale.ROOT before Resources.getIdentifier,
                // which returns 0 when the app package has no drawable of that name. That 0
                // becomes null, and nothing is drawn.
                val resourceName = asset.lowercase(Locale.ROOT)
                val identifier = resources.getIdentifier(resourceName, "drawable", context.packageName)
                val drawableId: Int? = if (identifier != 0) identifier else null
                composerImpl.p(false)
                composerImpl.R(-1980400462)
                if (drawableId != null) {
                    val painter = Qg.o_2.r(drawableId, 0, composerImpl)
                    val shifted = dirtyAll shl 3
                    com.bumptech.glide.d_2.c(
                        painter, null,
                        E9.d_2.d(element!!, null, scope, onAction, composerImpl, (dirtyAll and 0xe) or (shifted and 0x380) or (shifted and 0x1c00), 1),
                        null, null, 0.0f, null, composerImpl, 48, 120
                    )
                }
                composerImpl.p(false)
            }
        }
    }
    composerImpl.r()?.d = D9.c_2(element, scope, onAction, changed, 1)
}

/**
 * Draws element.label as text; a null element or label draws nothing. maxLines defaults to
 * Int.MAX_VALUE. centered chooses 3, otherwise Int.MIN_VALUE, and the value is wrapped by R1.i_2.
 */
fun TextComponent(element: UIElement?, scope: Any?, centered: Boolean, onAction: Bf.k_2, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(1092746610)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(centered)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 2048 else 1024)
    }
    // 0x493 compared with 1170 (1024 + 128 + 16 + 2) skips only when the element, scope, centered
    // and onAction slots hold their lower values and x() holds.
    if ((dirty and 0x493) == 1170 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val label = element?.label
        if (label != null) {
            val modifier = E9.d_2.d(element!!, null, scope, onAction, composerImpl, (dirty and 0xe) or ((dirty shl 3) and 0x380) or (dirty and 0x1c00), 1)
            val maxLines = element.maxLines ?: Int.MAX_VALUE
            val textAlign = if (centered) 3 else Int.MIN_VALUE
            val textStyle = element.textStyle
            val textColor = element.textColor
            composerImpl.R(856989533)
            val textColorInt: Int? = if (textColor != null) org.slf4j.helpers.l.m(textColor, composerImpl) else null
            composerImpl.p(false)
            val style = E9.d_2.a(textStyle, textColorInt, composerImpl)
            F0.f3_2.b(
                label, modifier, 0L, 0L, null, null, null, 0L, null, R1.i_2(textAlign), 0L, 2, false, maxLines, 0, null, style,
                composerImpl, 0, 48, 54780
            )
        }
    }
    composerImpl.r()?.d = D9.j_2(element, scope, centered, onAction, changed)
}

/**
 * The unit type read by S1.m_2.b picks the path. For type 4294967296L, a scaler whose M() is at
 * most 1.05, or NaN, returns scaler.l0(input) directly. Otherwise the input's value is divided by
 * the value of scaler.y(fontScale). For type 8589934592L the value itself is the factor, so 1.5
 * with fontScale 2 gives 3.0. Both paths then multiply by fontScale, and any other type returns
 * NaN.
 */
fun convertTextUnitToPx(input: Long, fontScale: Float, scaler: S1.b_2): Float {
    val unitType = S1.m_2.b(input)
    val factor: Float
    if (S1.n_2.a(unitType, 4294967296L)) {
        if (!(scaler.M() > 1.05)) {
            return scaler.l0(input)
        }
        val scaled = scaler.y(fontScale)
        factor = S1.m_2.c(input) / S1.m_2.c(scaled)
    } else {
        if (!S1.n_2.a(unitType, 8589934592L)) {
            return Float.NaN
        }
        factor = S1.m_2.c(input)
    }
    return factor * fontScale
}

/**
 * Draws a document entry only for an element with a contentType. FILE and HTML map to their own
 * kind, and every other content type falls back to FILE. The click lambda D9.b_2 (variant 0) is
 * stored and rebuilt under the same rule as in ButtonComponent.
 */
fun DocumentComponent(element: UIElement?, scope: Any?, onAction: Bf.k_2, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(695188687)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composerImpl.h(onAction)) 256 else 128) else dirty
    if ((dirtyAll and 0x93) == 146 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val contentType = element?.contentType
        if (contentType != null) {
            val modifier = E9.d_2.d(element!!, null, scope, null, composerImpl, (dirtyAll and 0xe) or ((dirtyAll shl 3) and 0x380), 5)
            val documentType = when (contentType) {
                w9.d_2.FILE -> E8.c_2.FILE
                w9.d_2.HTML -> E8.c_2.HTML
                else -> E8.c_2.FILE
            }
            val url = element.url
            composerImpl.R(1033032720)
            val invalid = composerImpl.h(element) or ((dirtyAll and 0x380) == 256)
            var onClick = composerImpl.G()
            if (invalid || onClick === L0.l.a) {
                onClick = D9.b_2(element, onAction, 0)
                composerImpl.b0(onClick)
            }
            val clickAction = onClick as Bf.a_2
            composerImpl.p(false)
            ke.b_2.a(modifier, url, documentType, null, clickAction, composerImpl, 0, 8)
        }
    }
    composerImpl.r()?.d = D9.c_2(element, scope, onAction, changed, 0)
}

/**
 * Both parameters have defaults, so a bare resolveString() uses v7.n_2.b and a provider built from
 * it. use closes the object from U5.a_2 after reading, even when the read throws. A result that is
 * not a String throws ClassCastException.
 */
suspend fun resolveString(
    config: v7.o_2 = v7.n_2.b,
    provider: v7.i_2 = v7.i_2(U5.i_2(config, null))
): String {
    return U5.a_2(config, provider).use { it.b.a() as String }
}

/**
 * Draws a card only when the element and its contentType are non-null. This when is an expression
 * with no else branch, so any new w9.d_2 value must be mapped here before the code compiles.
 */
fun ContentCardComponent(element: UIElement?, scope: Any?, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(558905797)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val contentType = element?.contentType
        if (contentType != null) {
            val modifier = E9.d_2.d(element!!, null, scope, null, composerImpl, (dirty and 0xe) or ((dirty shl 3) and 0x380), 5)
            val cardType = when (contentType) {
                w9.d_2.VIDEO -> F8.a_2.VIDEO
                w9.d_2.AUDIO -> F8.a_2.AUDIO
                w9.d_2.FILE -> F8.a_2.FILE
                w9.d_2.QUIZ -> F8.a_2.QUIZ
                w9.d_2.LINK -> F8.a_2.LINK
                w9.d_2.HTML -> F8.a_2.HTML
            }
            nf.C_2.a(modifier, cardType, 0, composerImpl, 0)
        }
    }
    composerImpl.r()?.d = D9.d_2(element, scope, changed, 0)
}

/**
 * Emits one node holding the label text, a g6.g_2.c call and the image for resource 2131230996.
 * The node's modifier starts with a click modifier built from Cb.d_2(2, expanded). While the
 * stored expanded flag is true, the filtered children become items, and q6.d_2.e receives them
 * along with close and select lambdas.
 */
fun DropdownComponent(component: UIComponent, onAction: Bf.k_2, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(901209575)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (composerImpl.h(onAction)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        composerImpl.R(1199510032)
        val empty = L0.l.a
        var rememberedExpanded = composerImpl.G()
        if (rememberedExpanded === empty) {
            rememberedExpanded = L0.d_2.O(false, W_2.f)
            composerImpl.b0(rememberedExpanded)
        }
        val expanded = rememberedExpanded as d0_2<Boolean>
        composerImpl.p(false)
        val baseModifier = Y0.l.b
        composerImpl.R(1199513060)
        var rememberedOpen = composerImpl.G()
        if (rememberedOpen === empty) {
            rememberedOpen = Cb.d_2(2, expanded)
            composerImpl.b0(rememberedOpen)
        }
        val openAction = rememberedOpen as Bf.a_2
        composerImpl.p(false)
        // The element's own modifier is chained after the click modifier. Without an element, the
        // base modifier is chained instead.
        val clickableModifier = androidx.compose.foundation.a_2.f(baseModifier, false, null, openAction, 7)
        val element = component.element
        composerImpl.R(1199514970)
        val elementModifier = if (element == null) {
            null
        } else {
            E9.d_2.d(element, null, null, null, composerImpl, 0, 7)
        }
        composerImpl.p(false)
        val modifier = clickableModifier.then(elementModifier ?: baseModifier)
        val measurePolicy = t0.w0_2.b(t0.l.a, Y0.b_2.j0, composerImpl, 0)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, modifier)
        val nodeFactory = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val label = component.element?.label ?: ""
        F0.f3_2.b(
            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            S8.e_2.b(T6.K_2.t(16), g6.a_2.h(composerImpl, 2131100563), composerImpl, 0), composerImpl, 0, 0, 65534
        )
        g6.g_2.c(0.0f, composerImpl, 0, 1)
        com.bumptech.glide.d_2.c(Qg.o_2.r(2131230996, 0, composerImpl), null, null, null, null, 0.0f, null, composerImpl, 48, 124)
        composerImpl.p(true)
        if (expanded.value as Boolean) {
            val title = component.element?.label ?: ""
            val children = component.filteredComponents
            // Each child becomes an H8.a_2 whose id is its index as text and whose two label
            // arguments both come from the child's label, empty when missing. A null child list
            // gives no items.
            val items = children?.mapIndexed { index, child ->
                H8.a_2(
                    index.toString(),
                    child.element?.label ?: "",
                    child.element?.label ?: "",
                    null, null, null,
                    child.element?.action,
                    56
                )
            } ?: emptyList()
            composerImpl.R(1199540229)
            var rememberedClose = composerImpl.G()
            if (rememberedClose === empty) {
                rememberedClose = Cb.d_2(3, expanded)
                composerImpl.b0(rememberedClose)
            }
            val closeAction = rememberedClose as Bf.a_2
            composerImpl.p(false)
            composerImpl.R(1199542048)
            // The select lambda is rebuilt only when onAction's slot equals 32. The open and close
            // lambdas are created once per slot and bound to the same expanded state.
            val actionChanged = (dirtyAll and 0x70) == 32
            var rememberedSelect = composerImpl.G()
            if (actionChanged || rememberedSelect === empty) {
                rememberedSelect = D9.e_2(0, onAction)
                composerImpl.b0(rememberedSelect)
            }
            val selectAction = rememberedSelect as Bf.o_2
            composerImpl.p(false)
            q6.d_2.e(null, title, null, items, 0L, closeAction, selectAction, composerImpl, 196608, 21)
        }
    }
    composerImpl.r()?.d = D9.f_2(component, onAction, changed, 0)
}

/**
 * Reads a comma-separated list, first from the config through G6.f_2.a and, only if that gives
 * null, from the profile key sigv4a_signing_region_set. Entries are trimmed, blanks are dropped,
 * and the set removes repeats, so "a, b,,a" gives {a, b}. null comes back only when neither source
 * has a value; a value made only of commas gives an empty set.
 */
suspend fun resolveSigningRegionSet(config: v7.o_2, provider: v7.i_2): Set<String>? {
    var regions = G6.f_2.a(I5.f_2.z, config) as String?
    if (regions == null) {
        val profile = provider.a() as L5.m_2
        regions = profile.a("sigv4a_signing_region_set", null)
    }
    return regions?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.toSet()
}

/**
 * Works like ColumnComponent but horizontally. centered replaces the spaced arrangement with
 * t0.l.e, and the vertical alignment is chosen from the alignment's ordinal.
 */
fun RowComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: Bf.k_2,
    onDismiss: Bf.a_2,
    composer: L0.m_2,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(729523499)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(centered)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 2048 else 1024)
    }
    val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (composerImpl.h(onDismiss)) 16384 else 8192) else dirty
    if ((dirtyAll and 0x2493) == 9362 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val spacing = component.element?.spacing
        val spacingDp = if (spacing != null) spacing.toDp_D9Ej5fM() else 0f
        val element = component.element
        composerImpl.R(259408132)
        val elementModifier = if (element == null) {
            null
        } else {
            E9.d_2.d(element, null, scope, onAction, composerImpl, ((dirtyAll shl 3) and 0x380) or (dirtyAll and 0x1c00), 1)
        }
        composerImpl.p(false)
        val modifier = elementModifier ?: Y0.l.b
        val arrangement: t0.g_2 = if (centered) t0.l.e else t0.l.g(spacingDp)
        val alignmentElement = component.element
        var verticalAlignment: Y0.f_2 = Y0.b_2.k0
        if (alignmentElement != null) {
            val alignment = alignmentElement.alignment
            if (alignment != null) {
                val topAlignment = Y0.b_2.j0
                // Ordinal 1 keeps Y0.b_2.k0 and ordinal 2 selects Y0.b_2.l0. Every other ordinal,
                // 0 included, selects Y0.b_2.j0, so reordering that enum changes the result.
                when (alignment.ordinal) {
                    1 -> {}
                    2 -> verticalAlignment = Y0.b_2.l0
                    else -> verticalAlignment = topAlignment
                }
            }
        }
        val measurePolicy = t0.w0_2.b(arrangement, verticalAlignment, composerImpl, 0)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, modifier)
        val nodeFactory = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val rowScope = t0.z0_2.a
        val children = component.filteredComponents
        composerImpl.R(461699055)
        if (children != null) {
            for (child in children) {
                RenderComponent(
                    child, rowScope, centered, onAction, onDismiss, composerImpl,
                    (dirtyAll and 0x380) or 0x30 or (dirtyAll and 0x1c00) or (0xe000 and dirtyAll), 0
                )
            }
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    composerImpl.r()?.d = D9.g_2(component, scope, centered, onAction, onDismiss, changed, 2)
}

/**
 * No span is set when color equals 16L; any other value is converted by f1.Q_2.C.
 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span.
 */
fun applyForegroundColor(spannable: Spannable, color: Long, start: Int, end: Int) {
    if (color != 16L) {
        spannable.setSpan(ForegroundColorSpan(f1.Q_2.C(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Holds the query text in a state from nf.C_2.a0, seeded by Cb.c_2(1), and passes it to z0.i_2.b
 * inside a row padded by 16 and 8. The element's text style is used only when present, and
 * S8.e_2.c is used otherwise. A focus requester and a Boolean flag are stored once, and N8.a_2 is
 * handed to L0.d_2.f with key Unit.
 */
fun SearchBarComponent(
    element: UIElement?,
    onAction: Bf.k_2,
    onDismiss: Bf.a_2,
    dismissMode: Boolean,
    composer: L0.m_2,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(-1742450851)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 256 else 128)
    }
    // Slots are element 0xe, onAction 0x70, onDismiss 0x380 and dismissMode 0x1c00. 0x493 compared
    // with 1170 skips only when all four hold their lower values and x() holds.
    val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (composerImpl.g(dismissMode)) 2048 else 1024) else dirty
    if ((dirtyAll and 0x493) == 1170 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val empty = L0.l.a
        val inputs = arrayOf<Any?>()
        composerImpl.R(545531337)
        var rememberedInitial = composerImpl.G()
        if (rememberedInitial === empty) {
            rememberedInitial = Cb.c_2(1)
            composerImpl.b0(rememberedInitial)
        }
        val initialQuery = rememberedInitial as Bf.a_2
        composerImpl.p(false)
        val query = nf.C_2.a0(inputs, null, initialQuery, composerImpl, 3072, 6) as d0_2<String>
        val textStyle = element?.textStyle
        composerImpl.R(545533385)
        val elementStyle = if (textStyle == null) {
            null
        } else {
            val textColor = element!!.textColor
            composerImpl.R(545534438)
            val textColorInt: Int? = if (textColor == null) null else org.slf4j.helpers.l.m(textColor, composerImpl)
            composerImpl.p(false)
            E9.d_2.a(textStyle, textColorInt, composerImpl)
        }
        composerImpl.p(false)
        composerImpl.R(545532784)
        val style = elementStyle ?: S8.e_2.c(0, 3, composerImpl)
        composerImpl.p(false)
        val baseModifier = Y0.l.b
        val horizontalPadding = 16f
        val verticalPadding = 8f
        val modifier = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.a_2.j(baseModifier, horizontalPadding, verticalPadding),
            1.0f
        )
        val centerVertically = Y0.b_2.k0
        val measurePolicy = t0.w0_2.b(t0.l.a, centerVertically, composerImpl, 48)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, modifier)
        val nodeFactory = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val providedLocal = F0.X0_2.a
        L0.d_2.a(providedLocal.a(false), T0.c_2.c(-2046928711, D9.k_2(onDismiss, 0), composerImpl), composerImpl, 56)
        g6.g_2.c(horizontalPadding, composerImpl, 6, 0)
        val value = query.value as String
        val fieldModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
        composerImpl.R(-1233437332)
        composerImpl.R(1723473449)
        var rememberedRequester = composerImpl.G()
        if (rememberedRequester === empty) {
            rememberedRequester = d1.r_2()
            composerImpl.b0(rememberedRequester)
        }
        val focusRequester = rememberedRequester as d1.r_2
        var rememberedFocused = D0.c_2.d(1723475054, composerImpl, false)
        if (rememberedFocused === empty) {
            rememberedFocused = L0.d_2.O(false, W_2.f)
            composerImpl.b0(rememberedFocused)
        }
        val focusRequested = rememberedFocused as d0_2<Boolean>
        composerImpl.p(false)
        composerImpl.R(1723477173)
        var rememberedEffect = composerImpl.G()
        if (rememberedEffect === empty) {
            rememberedEffect = N8.a_2(focusRequested, focusRequester, null)
            composerImpl.b0(rememberedEffect)
        }
        val focusEffect = rememberedEffect as Bf.n_2
        composerImpl.p(false)
        L0.d_2.f(focusEffect, composerImpl, Unit)
        composerImpl.p(false)
        val fieldBackground = androidx.compose.foundation.layout.a_2.k(
            androidx.compose.foundation.a_2.b(
                androidx.compose.ui.focus.a_2.a(fieldModifier, focusRequester),
                g6.a_2.h(composerImpl, 2131099705),
                y0.e_2.b(10)
            ),
            verticalPadding, 0.0f, 2
        )
        val keyboardOptions = ui.textinput.Y_2(0, 3, 119)
        composerImpl.R(-1913457769)
        // The keyboard action D9.h_2 captures element, onAction and query. It is rebuilt when the
        // element or query checks report true, or when onAction's slot is 32.
        val searchInvalid = composerImpl.h(element) or composerImpl.f(query) or ((dirtyAll and 0x70) == 32)
        var rememberedSearch = composerImpl.G()
        if (searchInvalid || rememberedSearch === empty) {
            rememberedSearch = D9.h_2(element, onAction, query, 0)
            composerImpl.b0(rememberedSearch)
        }
        val searchAction = rememberedSearch as Bf.k_2
        composerImpl.p(false)
        val keyboardActions = ui.textinput.X_2(null, searchAction, 47)
        val cursorBrush = f1.Y_2(g6.a_2.h(composerImpl, 2131099678))
        composerImpl.R(-1913472256)
        val queryChanged = composerImpl.f(query)
        var rememberedValueChange = composerImpl.G()
        if (queryChanged || rememberedValueChange === empty) {
            rememberedValueChange = D9.i_2(0, query)
            composerImpl.b0(rememberedValueChange)
        }
        val onValueChange = rememberedValueChange as Bf.k_2
        composerImpl.p(false)
        // dismissMode is passed as the fifth argument, and shl 3 moves its slot from 0x1c00 to
        // 0xe000, the fifth slot of the callee's mask.
        z0.i_2.b(
            value, onValueChange, fieldBackground, false, dismissMode, style, keyboardOptions, keyboardActions, true, 0, 0,
            null, null, null, cursorBrush,
            T0.c_2.c(-1064518436, D9.l(dismissMode, onDismiss, query, element, style), composerImpl),
            composerImpl, (0xe000 and (dirtyAll shl 3)) or 0x6180000, 196608, 15880
        )
        composerImpl.p(true)
    }
    composerImpl.r()?.d = D9.j_2(element, onAction, onDismiss, dismissMode, changed)
}

/**
 * Uses the same unit-type test as convertTextUnitToPx. Type 4294967296L gives an AbsoluteSizeSpan
 * in pixels (dip false) from scaler.l0 passed through Df.a_2.F. Type 8589934592L gives a
 * RelativeSizeSpan of the raw value. Any other type adds no span.
 */
fun applyTextSize(spannable: Spannable, fontSize: Long, scaler: S1.b_2, start: Int, end: Int) {
    val typeUnit = S1.m_2.b(fontSize)
    when {
        S1.n_2.a(typeUnit, 4294967296L) -> {
            spannable.setSpan(
                AbsoluteSizeSpan(Df.a_2.F(scaler.l0(fontSize)), false),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        S1.n_2.a(typeUnit, 8589934592L) -> {
            spannable.setSpan(
                RelativeSizeSpan(S1.m_2.c(fontSize)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}

/**
 * Picks the spacer from the scope type. A t0.y0_2 scope gets RowSpacer with the element's weight,
 * and a t0.y_2 scope gets ColumnSpacer. Any other scope, null included, draws nothing;
 * RenderComponent passes null when its defaults bit 2 is set.
 */
fun SpacerComponent(component: UIComponent, scope: Any?, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(-506092974)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (composerImpl.h(scope)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        if (scope is t0.y0_2) {
            composerImpl.R(-1579846371)
            RowSpacer(scope, component.element?.weight, composerImpl, 0)
            composerImpl.p(false)
        } else if (scope is t0.y_2) {
            composerImpl.R(-1579843897)
            ColumnSpacer(scope, null, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.R(-1730481520)
            composerImpl.p(false)
        }
    }
    composerImpl.r()?.d = D9.f_2(component, scope, changed, 3)
}

/**
 * The step must be positive, and it takes its direction from the sign of c. Example: a progression
 * from 10 to 1 with c = -1 and step 3 gives Hf.e_2(10, 1, -3). A step of 0 or less fails require
 * with IllegalArgumentException.
 */
fun withStep(step: Int, progression: Hf.g_2): Hf.e_2 {
    require(step > 0) { "Step must be positive, was: $step." }
    return Hf.e_2(progression.a, progression.b, if (progression.c > 0) step else -step)
}

/**
 * A null element stores its own D9.d_2 (variant 1) and returns early, so the final assignment with
 * variant 2 never runs for it. Otherwise one node is emitted, and its modifier chains three parts
 * in order. These are g6.y_2.c with dimension resource 2131165338, the element modifier, and
 * padding of 8 and 6. The label is drawn inside the node.
 */
fun BadgeComponent(element: UIElement?, scope: Any?, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(1820789281)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(element)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        if (element == null) {
            composerImpl.r()?.d = D9.d_2(element, scope, changed, 1)
            return
        }
        val baseModifier = Y0.l.b
        val modifier = g6.y_2.c(baseModifier, y0.e_2.b(g6.g_2.l(composerImpl, 2131165338)))
            .then(E9.d_2.d(element, null, scope, null, composerImpl, (dirty and 0xe) or ((dirty shl 3) and 0x380), 5))
            .then(androidx.compose.foundation.layout.a_2.j(baseModifier, 8f, 6f))
        val measurePolicy = t0.q_2.e(Y0.b_2.a, false)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, modifier)
        val nodeFactory = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val label = element.label ?: ""
        val textStyle = element.textStyle
        val textColor = element.textColor
        composerImpl.R(612316086)
        val textColorInt: Int? = if (textColor == null) null else org.slf4j.helpers.l.m(textColor, composerImpl)
        composerImpl.p(false)
        F0.f3_2.b(
            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            E9.d_2.a(textStyle, textColorInt, composerImpl), composerImpl, 0, 0, 65534
        )
        composerImpl.p(true)
    }
    composerImpl.r()?.d = D9.d_2(element, scope, changed, 2)
}

/**
 * Turns each task's c() into a future through J.m_2.f, in list order, and combines them with
 * J.m_2.i. The combined result goes to J.h_2 with 5000L and the scheduler, and then to O.d_2 with
 * the executor and the original tasks. Both later steps pass through H.s_2.t.
 */
fun buildRouteFuture(
    tasks: List<Z_2>,
    executor: I.j_2,
    scheduler: I.e_2
): androidx.concurrent.futures.m_2<*> {
    val taskFutures = ArrayList<Any?>()
    val iterator = tasks.iterator()
    while (iterator.hasNext()) {
        taskFutures.add(J.m_2.f(iterator.next().c()))
    }
    val combinedFuture = J.m_2.i(taskFutures)
    val timeoutFuture = H.s_2.t(J.h_2(1, 5000L, combinedFuture, scheduler))
    return H.s_2.t(O.d_2(timeoutFuture, executor, tasks))
}

/**
 * Parses element.url with Uri.parse and passes it to ba.g_2.g with a q9.a_2 settings object;
 * without a url nothing is drawn. The four masked settings test bits 0, 1, 3 and 8 of 0x6f4, none
 * of which is set. So all four are false, and the other seven are true.
 */
fun WebContentComponent(component: UIComponent, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(-823932606)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val url = component.element?.url
        if (url != null) {
            val uri = Uri.parse(url)
            val settings = q9.a_2(
                (0x6f4 and 1) != 0, (0x6f4 and 2) != 0, true, (0x6f4 and 8) != 0, true, true, true, true,
                (0x6f4 and 0x100) != 0, true, true
            )
            ba.g_2.g(uri, null, true, false, null, null, 0, settings, composerImpl, 384)
        }
    }
    composerImpl.r()?.d = B8.f_2(changed, 2, component)
}

/**
 * Converts a platform route into a p4.m_2 through the g5.h_2 builder. Its bundle receives the id,
 * name, connection state, volume fields and extras. A result comes back only when the route's
 * extras hold all three androidx.mediarouter keys checked below; otherwise null is returned after
 * the bundle has been filled.
 */
fun MediaRoute2Info?.toRouteBundle(): p4.m_2? {
    if (this == null) return null
    val builder = g5.h_2(this.id, this.name.toString())
    val bundle = builder.b as Bundle
    bundle.putInt("connectionState", this.connectionState)
    bundle.putInt("volumeHandling", this.volumeHandling)
    bundle.putInt("volumeMax", this.volumeMax)
    bundle.putInt("volume", this.volume)
    val routeExtras = this.extras
    if (routeExtras == null) {
        bundle.putBundle("extras", null)
    } else {
        // Bundle(routeExtras) gives the route bundle its own Bundle object instead of the route's.
        bundle.putBundle("extras", Bundle(routeExtras))
    }
    bundle.putBoolean("enabled", true)
    bundle.putBoolean("canDisconnect", false)

    val deviceType: Int
    // Below API 34, deviceType stays 0 and no deduplication ids are written. From 34 on, values
    // returned by F.g_2.k are remapped through the table below, and unmatched values give 0.
    if (Build.VERSION.SDK_INT >= 34) {
        bundle.putStringArrayList("deduplicationIds", ArrayList(F.g_2.f(this)))
        deviceType = when (F.g_2.k(this)) {
            2 -> 12
            3 -> 13
            4 -> 14
            22 -> 20
            23 -> 21
            26 -> 22
            29 -> 24
            2000 -> 1000
            8 -> 3
            9 -> 16
            10 -> 23
            11 -> 17
            12 -> 18
            13 -> 19
            1001 -> 1
            1002 -> 2
            1003 -> 4
            1004 -> 5
            1005 -> 6
            1006 -> 7
            1007 -> 8
            1008 -> 9
            1009 -> 10
            1010 -> 11
            else -> 0
        }
    } else {
        deviceType = 0
    }

    val routeDescription = this.description
    if (routeDescription != null) {
        bundle.putString("status", routeDescription.toString())
    }
    val routeIconUri = this.iconUri
    if (routeIconUri != null) {
        bundle.putString("iconUri", routeIconUri.toString())
    }

    val mrExtras = this.extras
    // When all three keys exist, the nested KEY_EXTRAS bundle replaces the extras written earlier.
    // deviceType keeps the API 34 mapping unless that is 0, in which case the extras'
    // KEY_DEVICE_TYPE is used, with 0 as its default. playbackType defaults to 1.
    if (mrExtras != null &&
        mrExtras.containsKey("androidx.mediarouter.media.KEY_EXTRAS") &&
        mrExtras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE") &&
        mrExtras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
    ) {
        val innerExtras = mrExtras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
        if (innerExtras == null) {
            bundle.putBundle("extras", null)
        } else {
            bundle.putBundle("extras", Bundle(innerExtras))
        }
        bundle.putInt(
            "deviceType",
            if (deviceType == 0) mrExtras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0) else deviceType
        )
        bundle.putInt("playbackType", mrExtras.getInt("androidx.mediarouter.media.KEY_PLAYBACK_TYPE", 1))
        val controlFilters = mrExtras.getParcelableArrayList<Parcelable>("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
        if (controlFilters != null) {
            // Control filters reach builder.u only when the list is present.
            builder.u(controlFilters)
        }
        return builder.z()
    }
    return null
}

/**
 * Emits one box node with t0.q_2.e(Y0.b_2.a, false) as its measure policy. Each filtered child is
 * rendered inside it with androidx.compose.foundation.layout.b_2.a as scope, using the same mask
 * reshaping as ColumnComponent.
 */
fun BoxComponent(
    component: UIComponent,
    scope: Any?,
    centered: Boolean,
    onAction: Bf.k_2,
    onDismiss: Bf.a_2,
    composer: L0.m_2,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.T(-1975285313)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.h(component)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(scope)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(centered)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(onDismiss)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.x()) {
        composerImpl.L()
    } else {
        val element = component.element
        composerImpl.R(496750574)
        val elementModifier = if (element == null) {
            null
        } else {
            E9.d_2.d(element, null, scope, onAction, composerImpl, ((dirty shl 3) and 0x380) or (dirty and 0x1c00), 1)
        }
        composerImpl.p(false)
        val modifier = elementModifier ?: Y0.l.b
        val measurePolicy = t0.q_2.e(Y0.b_2.a, false)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = Y0.a_2.d(composerImpl, modifier)
        val nodeFactory = x1.j_2.b
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.e0()
        }
        L0.d_2.W(x1.j_2.f, composerImpl, measurePolicy)
        L0.d_2.W(x1.j_2.e, composerImpl, localMap)
        val setCompositeKeyHash = x1.j_2.g
        if (composerImpl.O || composerImpl.G() != compoundKeyHash) {
            e.m_2.x(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        L0.d_2.W(x1.j_2.d, composerImpl, materializedModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val children = component.filteredComponents
        composerImpl.R(-18576263)
        if (children != null) {
            for (child in children) {
                RenderComponent(
                    child, boxScope, centered, onAction, onDismiss, composerImpl,
                    (dirty and 0x380) or 0x30 or (dirty and 0x1c00) or (0xe000 and dirty), 0
                )
            }
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    composerImpl.r()?.d = D9.g_2(component, scope, centered, onAction, onDismiss, changed, 1)
}

/**
 * Wraps the two arguments in an m0.t_2, with 0.0f as the third value and a new m0.O_2(true,
 * m0.e_2.b) as the fourth.
 */
fun createTabState(tabs: m0.H_2, currentTabProgress: m0.I_2): m0.t_2 {
    val sizeTransform = m0.O_2(true, m0.e_2.b)
    return m0.t_2(tabs, currentTabProgress, 0.0f, sizeTransform)
}

/**
 * Calls t0.e_2.b with t0.y_2.b(columnScope, Y0.l.b, 1.0f). Only the scope slot is checked; or-ing
 * 0x30 into the mask fixes the weight slot before the skip test.
 */
fun ColumnSpacer(columnScope: t0.y_2, weight: Float?, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(-644726637)
    var currentWeight = weight
    val dirty = if ((changed and 6) == 0) (if (composerImpl.f(columnScope)) 4 else 2) or changed else changed
    if (((dirty or 0x30) and 0x13) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        t0.e_2.b(composerImpl, t0.y_2.b(columnScope, Y0.l.b, 1.0f))
        currentWeight = null
    }
    composerImpl.r()?.d = D9.f_2(columnScope, currentWeight, changed, 2)
}

/**
 * Builds start..end-1 with step 1, so rangeUntil(0, 3) covers 0, 1 and 2. When end is
 * Int.MIN_VALUE, end - 1 would wrap to Int.MAX_VALUE, so Hf.g_2.d is returned instead.
 */
fun rangeUntil(start: Int, end: Int): Hf.g_2 {
    return if (end <= Int.MIN_VALUE) Hf.g_2.d
    else Hf.g_2(start, end - 1, 1)
}

/**
 * Each broken rule passes its message to If.I_2.V before packing. The rules are that each maximum
 * is at least its minimum and that both minimums are non-negative. A maximum may be Int.MAX_VALUE,
 * which packConstraints stores as 0.
 */
fun constraintsOrMax(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    if (maxWidth < minWidth) {
        If.I_2.V("maxWidth($maxWidth) must be >= than minWidth($minWidth)")
    }
    if (maxHeight < minHeight) {
        If.I_2.V("maxHeight($maxHeight) must be >= than minHeight($minHeight)")
    }
    if (!(minWidth >= 0 && minHeight >= 0)) {
        If.I_2.V("minWidth($minWidth) and minHeight($minHeight) must be >= 0")
    }
    return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

// Bit 2 of the mask keeps maxWidth unbounded, bit 8 keeps maxHeight unbounded.
fun constraintsOf(maxWidth: Int, maxHeight: Int, defaults: Int): Long {
    // Both minimums are 0, so the result runs from zero up to the given or unbounded maximums.
    return constraintsOrMax(
        0,
        if ((defaults and 2) != 0) Int.MAX_VALUE else maxWidth,
        0,
        if ((defaults and 8) != 0) Int.MAX_VALUE else maxHeight
    )
}

/**
 * A null weight falls back to 1.0f, and true is passed as the third argument of rowScope.b.
 */
fun RowSpacer(rowScope: t0.y0_2, weight: Float?, composer: L0.m_2, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.T(1764292275)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.f(rowScope)) 4 else 2) or changed else changed
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (composerImpl.f(weight)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && composerImpl.x()) {
        composerImpl.L()
    } else {
        t0.e_2.b(composerImpl, rowScope.b(Y0.l.b, weight ?: 1.0f, true))
    }
    composerImpl.r()?.d = D9.f_2(rowScope, weight, changed, 1)
}

/**
 * Uses the same thresholds as bitsForSize. Each result is 2 less than 2^(31 − b), where b is what
 * bitsForSize returns for the same size: 13 gives 262142, 15 gives 65534, 16 gives 32766 and 18
 * gives 8190. Sizes of 262143 or more throw, matching the 255 that bitsForSize returns there.
 */
fun maxAllowedForSize(size: Int): Int {
    return if (size < 8191) {
        262142
    } else if (size < 32767) {
        65534
    } else if (size < 65535) {
        32766
    } else {
        if (size >= 262143) {
            throw IllegalArgumentException("Can't represent a size of $size in Constraints")
        }
        8190
    }
}

/**
 * Feeds one event into the two trackers held in b and c. The tracker in b receives e1.c_2.d of
 * each position and the tracker in c receives e1.c_2.e. tracker.a always ends up holding this
 * event's time, which the next call's gap check reads.
 */
fun updateVelocityTracker(tracker: S.g_2, event: r1.o_2) {
    val isDownEvent = r1.m_2.a(event)
    val yTracker = tracker.c as s1.d_2
    val xTracker = tracker.b as s1.d_2

    // A down event empties both trackers' d arrays, zeroes their e counters and resets tracker.a
    // before anything is added.
    if (isDownEvent) {
        xTracker.d.fill(null)
        xTracker.e = 0
        yTracker.d.fill(null)
        yTracker.e = 0
        tracker.a = 0L
    }

    val isUpEvent = r1.m_2.c(event)
    val eventTime = event.b
    // An up event adds no point. Otherwise historical points go in first, in order, followed by
    // the event's own position at its own time.
    if (!isUpEvent) {
        val historical = event.k ?: emptyList()
        for (index in 0 until historical.size) {
            val point = historical[index] as r1.c_2
            val pointTime = point.a
            val position = point.c
            xTracker.a(pointTime, e1.c_2.d(position))
            yTracker.a(pointTime, e1.c_2.e(position))
        }
        val position = event.l
        xTracker.a(eventTime, e1.c_2.d(position))
        yTracker.a(eventTime, e1.c_2.e(position))
    }

    // This check runs before tracker.a is overwritten below, so it measures the gap from the
    // previous event. An up event arriving more than 40 after it clears both trackers again.
    if (r1.m_2.c(event) && eventTime - tracker.a > 40L) {
        xTracker.d.fill(null)
        xTracker.e = 0
        yTracker.d.fill(null)
        yTracker.e = 0
        tracker.a = 0L
    }

    tracker.a = eventTime
}

/**
 * A bounded maximum is stored as max + 1, so each threshold keeps that value within the field.
 * Example: 8190 is stored as 8191, the largest 13-bit value, while 8191 moves to 15 bits. Sizes
 * from 262143 up get 255, which makes packConstraints reject them.
 */
fun bitsForSize(size: Int): Int {
    return if (size < 8191) 13
    else if (size < 32767) 15
    else if (size < 65535) 16
    else if (size < 262143) 18
    else 255
}

/**
 * Both hooks do nothing by default, so a subclass overrides only the one it needs.
 */
abstract class GlideModuleBase {
    open fun registerGlideComponents(context: Context, glide: com.bumptech.glide.b_2, registry: com.bumptech.glide.k_2) {
    }

    open fun applyGlideOptions(context: Context, builder: com.bumptech.glide.e_2) {
    }
}
