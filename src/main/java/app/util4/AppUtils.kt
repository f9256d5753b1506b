/*
 * Gathers unrelated static helpers on the companion of an abstract class whose only instance
 * contract is a two-step image decode: decodeImage checks the buffer taken from its argument and
 * passes it to the subclass's decodeImageBuffer. The other helpers are reached through @JvmStatic
 * and cover several areas: range checks, random version-4 identifiers, IME text snapshots,
 * semantics-tree and supertype searches, descriptor and property-signature lookups, status and
 * record parsing, camera id choice and GL texture matrices. The Composable members keep state only
 * in remember or rememberSaveable slots at their own call site, so nothing is shared between
 * calls. ContentContainer draws ProgressOverlay above its content, and ClipPlayer sends slider
 * drags through a pending value before it commits a seek. findSpecialFallback and
 * resolveMappedTypeName build on findSpecialCallable, but no helper needs another to have run
 * first.
 */
package app.util4

import F0.Y_2

import G1.L_2

import Gg.b0_2
import Gg.g0_2

import I0.R0_2

import L0.q0_2

import Rf.N_2
import Rf.O_2

import Uf.J_2

import Ug.E_2

import ag.I_2

import android.hardware.camera2.CameraCharacteristics
import android.opengl.Matrix
import android.view.inputmethod.ExtractedText

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.alvebex.core.domain.clips.Clip

import g5.ChatIALessonScreen
import g5.ClickableContainer

import java.nio.ByteBuffer
import java.util.ArrayDeque

import kg.G_2

import n6.C0_2
import n6.D0_2
import n6.E0_2
import n6.F0_2
import n6.H0_2
import n6.I0_2

import org.koin.androidx.compose.koinViewModel

import chat.KeyboardOpened

import unnamed.ChatIALessonViewModel

import v1.c0_2

/**
 * Subclasses supply only decodeImageBuffer; decodeImage is the shared entry point that pulls the
 * buffer out of the image-size argument and checks it before delegating.
 */
abstract class AppUtils {
    abstract fun decodeImageBuffer(imageSize: K3.a_2, byteBuffer: ByteBuffer): W2.N_2
    open fun decodeImage(imageSize: K3.a_2): W2.N_2 {
        val byteBuffer = imageSize.e
        // The checked condition needs the buffer's position to be zero and an accessible backing
        // array starting at offset zero, so that buffer index and array index coincide. Direct
        // buffers and sliced or partly read buffers fail it.
        Z2.d_2.a(byteBuffer.position() == 0 && byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0)
        return decodeImageBuffer(imageSize, byteBuffer)
    }

    companion object {
        @JvmStatic
        fun checkBounds(index: Int, count: Int, input: String) {
            // With count zero at least one character must exist at index; otherwise the whole span
            // must fit. For input "abc": index 2 with count 0 passes (2 < 3), and index 2 with
            // count 2 fails (4 > 3).
            if (if (count == 0) index < input.length else index + count <= input.length) return
            // The exception reason separates running off the end (count zero) from a shortfall of
            // a known number of characters, which MissingCharactersReason carries.
            val reason = if (count == 0) EndOfInputReason.b else MissingCharactersReason(count)
            throw InputOutOfBoundsException(input, reason)
        }

        @JvmStatic
        fun randomUuid(): Tg.b_2 {
            // Sixteen random bytes form the 128-bit value before the version and variant bits are
            // forced.
            val bytes = ByteArray(16)
            Tg.a_2.a.nextBytes(bytes)
            // Version 4 and IETF variant bits
            bytes[6] = (bytes[6].toInt() and 0x0f or 0x40).toByte()
            // Kotlin's infix and/or run left to right, so this is (b and 0x3f) or 0x80: the top
            // two bits become 10 and the low six stay random, e.g. 0xFF becomes 0xBF; byte 6
            // likewise turns 0xFF into 0x4F.
            bytes[8] = (bytes[8].toInt() and 0x3f or 0x80).toByte()
            // The two 64-bit halves are read from byte offsets 0 and 8 of the same array.
            val mostSignificantBits = Df.a_2.d(0, bytes)
            val leastSignificantBits = Df.a_2.d(8, bytes)
            // When both halves are zero, the shared constant Tg.b_2.c is returned instead of a new
            // instance.
            return if (mostSignificantBits == 0L && leastSignificantBits == 0L) {
                Tg.b_2.c
            } else {
                Tg.b_2(mostSignificantBits, leastSignificantBits)
            }
        }

        /**
         * These return Nothing, so callers can use them in expression position such as after ?:
         * and the compiler treats the following code as unreachable.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun throwIllegalStateError(message: String): Nothing = throw IllegalStateException(message)

        @JvmStatic
        fun toExtractedText(textFieldValue: M1.z_2): ExtractedText {
            return ExtractedText().apply {
                text = textFieldValue.a.a
                startOffset = 0
                partialStartOffset = -1
                partialEndOffset = textFieldValue.a.a.length
                // Selection start and end come from L_2.e and L_2.d applied to the value's
                // selection field b.
                selectionStart = L_2.e(textFieldValue.b)
                selectionEnd = L_2.d(textFieldValue.b)
                // Single-line is claimed only when no newline appears, e.g. "abc" gets
                // FLAG_SINGLE_LINE while "ab\ncd" gets flags 0.
                flags =
                    if (textFieldValue.a.a.contains('\n')) 0 else ExtractedText.FLAG_SINGLE_LINE
            }
        }

        /**
         * Walks the semantics tree below [root] and invokes [action] for each matching node
         * with its nesting level, bounding box and coordinator.
         */
        @JvmStatic
        fun forEachSemanticsNode(
            root: E1.o_2,
            depth: Int,
            action: D1.k_2,
        ) {
            // Explicit work list with an initial array of 16 slots, so deep trees do not consume
            // call-stack frames except where the method recurses below.
            val stack =
                N0.d_2(
                    arrayOfNulls<E1.o_2>(
                        16,
                    ),
                )
            // The root itself is never tested or reported; only its children seed the list,
            // inserted at index c and later taken from index c - 1, so the most recently added
            // node is processed first.
            stack.d(stack.c, root.g(false, false, false))
            while (stack.m()) {
                val node = stack.o(stack.c - 1) as E1.o_2

                // Nodes failing this check are skipped together with their children
                if (y1.L_2.v(node)) {
                    // A node whose configuration holds the E1.r_2.i key is dropped and its
                    // children are never pushed, so the whole subtree disappears from the results.
                    if (node.d.a.containsKey(
                            E1.r_2.i,
                        )
                    ) {
                        continue
                    }

                    // A passing node without a coordinator throws IllegalStateException with this
                    // message instead of being skipped.
                    val coordinator =
                        checkNotNull(node.c()) {
                            "Expected semantics node to have a coordinator."
                        }
                    // The bounds need a < c and b < d, so a zero-width or zero-height box fails
                    // the check below.
                    val bounds = N6.c_2.H(c0_2.e(coordinator))

                    // Nodes with empty bounds are skipped together with their children
                    if (bounds.a < bounds.c && bounds.b < bounds.d) {
                        // Nodes with the action and a positive range are reported and searched separately
                        val nodeAction =
                            node.d.a[E1.i_2.e]
                        val axisRange =
                            node.d.a[E1.r_2.p] as E1.h_2?
                        val hasPositiveRange = axisRange != null && axisRange.b.invoke() > 0.0f
                        // A reported node starts a nested search at depth + 1, so depth counts
                        // only reported ancestors. Root at 0 gives a matching child 1 and a
                        // matching grandchild 2, while non-matching nodes in between leave the
                        // depth unchanged.
                        if (nodeAction != null && hasPositiveRange) {
                            action.invoke(D1.m_2(node, depth + 1, bounds, coordinator))
                            forEachSemanticsNode(node, depth + 1, action)
                        } else {
                            // Children of unreported nodes join the same work list and keep the
                            // current depth.
                            stack.d(
                                stack.c,
                                node
                                    .g(
                                        false,
                                        false,
                                        false,
                                    ),
                            )
                        }
                    }
                }
            }
        }

        @OptIn(ExperimentalLayoutApi::class)
        @JvmStatic
        @Composable
        fun ChatLessonScreen(
            modifier: Modifier,
            depth: Int,
            onNavigationBack: () -> Unit,
            chatListState: u0.w_2,
        ) {
            // The view model comes from Koin, scoped to the current ViewModelStoreOwner, so it
            // survives recomposition and configuration changes.
            val viewModel: ChatIALessonViewModel =
                koinViewModel<ChatIALessonViewModel>()

            // Strings are resolved during composition because stringResource is composable and
            // cannot be called inside the LaunchedEffect coroutine.
            val titleAi: String = stringResource(2132017811)
            val subtitleAi: String = stringResource(2132017194)
            val disclaimerAi: String = stringResource(2132017642)
            // Keyed on Unit, initialize runs once each time this composable enters the
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.initialize(titleAi, subtitleAi, depth, disclaimerAi)
            }

            // Notifies the view model once each time the keyboard becomes visible
            val isImeVisible = WindowInsets.isImeVisible
            // Plain remember, not rememberSaveable: after the activity is recreated the flag
            // starts false, so an already visible keyboard sends KeyboardOpened again.
            val imeShownHandled = remember { mutableStateOf(false) }
            // State writes here happen during composition; the flag turns false when the keyboard
            // hides, so each new show sends exactly one event.
            if (isImeVisible && !imeShownHandled.value) {
                viewModel.onAction(KeyboardOpened)
                imeShownHandled.value = true
            } else if (!isImeVisible) {
                imeShownHandled.value = false
            }

            // Every effect the view model emits, whatever its value, triggers onNavigationBack;
            // collection lasts while the screen stays composed.
            LaunchedEffect(Unit) {
                viewModel.effects.collect {
                    onNavigationBack()
                }
            }

            val uiState = viewModel.uiState

            // All user input goes back through viewModel::onAction, so the rendered screen holds
            // no logic of its own.
            ChatIALessonScreen(
                modifier = modifier,
                uiState = uiState,
                onAction = viewModel::onAction,
                chatListState = chatListState,
            )
        }

        /**
         * Shows the overlay only while state.a holds a p0.l value; any other value composes
         * nothing.
         */
        @JvmStatic
        @Composable
        fun ProgressOverlay(
            state: p0.n_2,
            onRetry: () -> Unit,
            modifier: Modifier = Modifier,
            background: B0.v_2,
        ) {
            val currentState = state.a.value
            if (currentState !is p0.l) return
            // The position provider is rebuilt only when the current state instance changes, not
            // on every recomposition.
            val positionProvider = remember(currentState) { p0.g_2(L5.y_2.u(currentState.a)) }
            p0.o_2.c(positionProvider, onRetry, modifier, background)
        }

        @JvmStatic
        @Composable
        fun ContentContainer(
            state: p0.n_2,
            onRetry: () -> Unit,
            background: B0.v_2,
            modifier: Modifier = Modifier,
            enabled: Boolean,
            content: @Composable () -> Unit,
        ) {
            // When disabled, the caller's modifier passes through unchanged and no pointer
            // handling is installed.
            Box(
                modifier =
                    if (enabled) {
                        // Pointer input is keyed on p0.f_2.a, so the gesture block restarts only
                        // if that key changes, not when state changes.
                        modifier.pointerInput(p0.f_2.a, p0.d_2(state, null))
                    } else {
                        modifier
                    },
                propagateMinConstraints = true,
            ) {
                content()

                // Box stacks later children on top, so the overlay is drawn above the content.
                ProgressOverlay(
                    state = state,
                    onRetry = onRetry,
                    background = background,
                )
            }
        }

        @JvmStatic
        @Composable
        fun SeparatorLine(
            modifier: Modifier,
            color: Color = Y_2.a.current.c().copy(alpha = 0.12f),
            width: Float = 1f,
            padding: Float = 0f,
        ) {
            // A padding of exactly 0 adds no padding modifier at all.
            val indent =
                if (padding != 0f) {
                    Modifier.padding(start = padding.dp)
                } else {
                    Modifier
                }
            // A width of zero means a single physical pixel
            val lineWidth =
                if (width.dp == 0.dp) {
                    // On a density of 2.75 this yields about 0.364 dp, which rounds to one
                    // physical pixel.
                    1f / LocalDensity.current.density
                } else {
                    width
                }
            Box(
                modifier =
                    modifier
                        .then(indent)
                        .fillMaxWidth()
                        .height(lineWidth.dp)
                        .background(
                            color = color,
                            shape = RectangleShape,
                        ),
            )
        }

        /**
         * The numeric parameters are used as laid out here, not as their names suggest. iconSize
         * is the outer padding and text indent, iconSizeLarge by iconSizeMedium sizes the leading
         * box (56 by 56 by default), iconSizeSmall is the text height, iconSizeExtraSmall the
         * spacer and itemHeight the trailing box.
         */
        @JvmStatic
        @Composable
        fun ToolbarButton(
            label: String,
            iconSize: Float = 16f,
            iconSizeLarge: Float = 56f,
            iconSizeMedium: Float = 56f,
            iconSizeSmall: Float = 32f,
            iconSizeExtraSmall: Float = 32f,
            itemHeight: Float = 40f,
        ) {
            ClickableContainer(
                onClick = { },
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(iconSize.dp),
                ) {
                    Box(modifier = Modifier.size(width = iconSizeLarge.dp, height = iconSizeMedium.dp))
                    Column(modifier = Modifier.padding(start = iconSize.dp)) {
                        Text(
                            text = label,
                            modifier = Modifier.height(iconSizeSmall.dp),
                        )
                        Spacer(modifier = Modifier.height(iconSizeExtraSmall.dp))
                        Box(modifier = Modifier.height(itemHeight.dp))
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun ProgressCounterText(
            completed: Float,
            total: Float,
            barWidth: Float,
            barHeight: Float,
        ) {
            val density = LocalDensity.current
            // The offset starts at barHeight dp and is corrected after the label's first
            // measurement, so the first frame may show the label at that fallback position.
            val labelOffset = remember { mutableStateOf(barHeight.dp) }

            Row(
                modifier = Modifier.padding(vertical = 4.dp),
            ) {
                // The spacer width, not an offset modifier, moves the label, so changing
                // labelOffset recomposes and re-lays out the row.
                Spacer(modifier = Modifier.width(labelOffset.value))

                Row(
                    modifier =
                        Modifier
                            .background(
                                color = colorResource(2131100818),
                                shape = RoundedCornerShape(4.dp),
                            ).onSizeChanged { size ->
                                labelOffset.value =
                                    with(density) {
                                        // This centres the label on barWidth but never lets it
                                        // start left of barHeight. With barWidth 100, barHeight 8
                                        // and a 60 dp label the offset is 70 dp; with a 220 dp
                                        // label, 100 - 110 = -10, so it clamps to 8.
                                        maxOf(barWidth.dp - size.width.toDp() / 2, barHeight.dp)
                                    }
                            }.padding(4.dp),
                ) {
                    Text(
                        text = L5.y_2.k(completed),
                        modifier = Modifier.wrapContentWidth(),
                        style =
                            S8.primaryTextStyle(
                                dimensionResource(2131165460).value.sp,
                                colorResource(2131100094).copy(alpha = 0.85f),
                            ),
                    )

                    Text(
                        text = " / " + L5.y_2.k(total),
                        modifier = Modifier.wrapContentWidth(),
                        style =
                            S8.secondaryTextStyle(
                                dimensionResource(2131165460).value.sp,
                                colorResource(2131100094).copy(alpha = 0.75f),
                            ),
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun ClipPlayer(
            clip: Clip,
            scrollPositionMs: Long,
            seekMediaTo: (Long) -> Unit,
            modifier: Modifier,
            preparePlayerOnLaunch: Boolean = true,
            playerView: R0_2,
            exoPlayer: MutableInteractionSource = remember { MutableInteractionSource() },
            resizeMode: Int = 0,
            exoPlayerConfig: @Composable (SliderState) -> Unit = {
                SliderDefaults.Thumb(
                    interactionSource = remember { MutableInteractionSource() },
                    colors = playerView,
                    enabled = preparePlayerOnLaunch,
                )
            },
            padding: ClosedFloatingPointRange<Float>,
            showLoadingSpinner: Float = 24f,
        ) {
            // isDragging is set on each value change and cleared by the effect below; the other
            // flags drive the visible thumb.
            val isDragging = remember { mutableStateOf(false) }
            val isThumbVisible = remember { mutableStateOf(false) }
            // Keyed on scrollPositionMs and clip, so a new clip or external position resets the
            // committed seek, while rotation keeps it.
            val seekPosition =
                rememberSaveable(scrollPositionMs, clip) {
                    mutableLongStateOf(scrollPositionMs)
                }
            // pendingSeek holds the drag value until the gesture finishes; null means no drag is
            // in progress.
            val pendingSeek = remember { mutableStateOf<Long?>(null) }
            // The animatable starts from the first scrollPositionMs only; later changes arrive
            // through seekPosition and the effect below.
            val animatable = remember { Animatable(scrollPositionMs.toFloat()) }

            // Each change of either key cancels the running animation and starts a new one toward
            // the pending value, or to the committed position when none is pending.
            LaunchedEffect(pendingSeek.value, seekPosition.value) {
                val target = pendingSeek.value ?: seekPosition.value
                animatable.animateTo(target.toFloat())
                // The thumb hides only after an animation toward a committed position completes,
                // not while a drag is still pending.
                if (pendingSeek.value == null) {
                    isThumbVisible.value = false
                }
            }

            val animatedValue = animatable.value
            // The thumb grows to 20 when visible and shrinks to 0 otherwise, animated rather than
            // switched.
            val thumbSize by animateFloatAsState(
                targetValue = if (isThumbVisible.value) 20f else 0f,
                label = "",
            )

            LaunchedEffect(isDragging.value) {
                if (isDragging.value) {
                    isDragging.value = false
                }
            }

            Column {
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    if (isThumbVisible.value) {
                        // Converts the animated position into a 0..1 share of valueRange. For
                        // range 0..60000 and position 15000 the fraction is 0.25, and the box is
                        // offset by a quarter of the width minus half its size so its centre sits
                        // on that point.
                        val fraction =
                            ((animatedValue - padding.start) / (padding.endInclusive - padding.start))
                                .coerceIn(0f, 1f)
                        Box(
                            modifier =
                                Modifier
                                    .offset(x = maxWidth * fraction - showLoadingSpinner.dp / 2)
                                    .size(showLoadingSpinner.dp),
                        )
                    }
                }

                // The Slider composes with I0.C_2.a provided as Dp(Float.NaN).
                CompositionLocalProvider(I0.C_2.a provides Dp(Float.NaN)) {
                    // Continuous changes only update pendingSeek, while onValueChangeFinished
                    // commits. seekPosition is written before pendingSeek is cleared, so the
                    // restarted effect keeps the same target and then hides the thumb. seekMediaTo
                    // is called once per gesture.
                    Slider(
                        value = animatedValue,
                        onValueChange = {
                            isThumbVisible.value = true
                            isDragging.value = true
                            pendingSeek.value = it.toLong()
                        },
                        modifier = modifier,
                        onValueChangeFinished = {
                            val position = pendingSeek.value ?: seekPosition.value
                            seekPosition.value = position
                            pendingSeek.value = null
                            seekMediaTo(position)
                        },
                        colors = playerView,
                        interactionSource = exoPlayer,
                        steps = resizeMode,
                        thumb = { sliderState ->
                            Box(modifier = Modifier.size(thumbSize.dp)) {
                                // The caller's thumb content sits inside a box whose size follows
                                // the animated thumbSize, so it vanishes at 0.
                                exoPlayerConfig(sliderState)
                            }
                        },
                        valueRange = padding,
                    )
                }
            }
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // Accepts 2 through 36 inclusive; 37 produces "radix 37 was not in valid range 2..36",
            // since IntRange prints as 2..36.
            if (radix !in 2..36) {
                throw IllegalArgumentException(
                    "radix $radix was not in valid range ${2..36}",
                )
            }
        }

        @JvmStatic
        @Throws(y.a_2::class)
        fun resolveLensFacing(
            manager: y.o_2,
            currentCameraId: Int?,
            cameraIdList: List<String>,
        ): String? {
            // A null current id, or a list lacking either "0" or "1", yields null without querying
            // any camera.
            if (currentCameraId == null) return null

            val hasBack = cameraIdList.contains("0")
            val hasFront = cameraIdList.contains("1")
            if (!hasBack || !hasFront) return null

            // LENS_FACING uses 0 for front and 1 for back. From camera 1 the result is "1" only if
            // camera "0" reports back facing; from camera 0 the result is "0" only if camera "1"
            // reports front facing. Any other current id yields null.
            return if (currentCameraId == 1) {
                if (manager.b("0").a(CameraCharacteristics.LENS_FACING) == 1) "1" else null
            } else if (currentCameraId == 0) {
                if (manager.b("1").a(CameraCharacteristics.LENS_FACING) == 0) "0" else null
            } else {
                null
            }
        }

        @JvmStatic
        fun buildAttributeFilter(cursor: i7.d_2): f6.K_2 {
            // Fields found below are copied onto this builder; each wanted attribute is described
            // by a kind, index 0 and a name trait.
            val builder = U.w_2(20)
            val attrName = g7.j_2(g7.m_2.Z, 0, setOf<g7.d_2>(i7.h_2("AttributeName")))
            val delivery = g7.j_2(g7.m_2.d, 0, setOf<g7.d_2>(i7.h_2("DeliveryMedium")))
            val dest = g7.j_2(g7.m_2.Z, 0, setOf<g7.d_2>(i7.h_2("Destination")))

            // The three descriptors are registered in this order, and the loop recognises them by
            // comparing each descriptor's b with the value j returns.
            val records = b7.y_2(19, 0.toByte()).apply {
                w(attrName)
                w(delivery)
                w(dest)
            }

            val moved = q5.a_2.h(records, cursor)
            // Reads until j returns null. Identifiers matching none of the three call d; a field
            // that appears twice overwrites the earlier value.
            while (true) {
                val used = moved.j()
                when (used) {
                    attrName.b -> {
                        builder.b = moved.c()
                    }

                    delivery.b -> {
                        // Only the delivery value is converted through g6.y_2.n before storage;
                        // the other two are stored as read.
                        builder.c = g6.y_2.n(moved.c())
                    }

                    dest.b -> {
                        builder.d = moved.c()
                    }

                    null -> break

                    else -> {
                        moved.d()
                    }
                }
            }
            return f6.K_2(builder)
        }

        @JvmStatic
        fun charMatches(
            thisChar: Char,
            other: Char,
            ignoreCase: Boolean,
        ): Boolean {
            // Identical characters match even when ignoreCase is false; otherwise unequal
            // characters match only under ignoreCase.
            if (thisChar == other) return true
            if (!ignoreCase) return false

            val up = Character.toUpperCase(thisChar)
            val toOther = Character.toUpperCase(other)
            // Uppercase equality settles most pairs, e.g. 'a' and 'A'. The lowercase check catches
            // pairs whose uppercase forms differ: 'İ' (U+0130) stays itself in uppercase while 'i'
            // becomes 'I', yet both lowercase to 'i', so they match.
            if (up != toOther) {
                val lowUp = Character.toLowerCase(up)
                val lowOther = Character.toLowerCase(toOther)
                return lowUp == lowOther
            }
            return true
        }

        @JvmStatic
        fun digitCountMessage(min: Int, max: Int, expected: Int, digits: String): String =
            "expected ${if (min == max) "exactly" else "at least"} $expected digits; $digits"

        @JvmStatic
        fun statusFromString(status: String): I0_2 = when (status) {
            "PENDING" -> F0_2.b
            "COMPLETE" -> C0_2.b
            "COMPLETED" -> D0_2.b
            "REPLICA" -> n6.G0.b
            "FAILED" -> E0_2.b
            else -> H0_2(status)
        }

        @JvmStatic
        fun resolveMappedTypeName(descriptor: Rf.v_2): String? {
            // findSpecialCallable is consulted only when Of.h_2.z accepts the descriptor;
            // otherwise the result is null.
            val callableDescriptor: Rf.d_2? =
                if (Of.h_2.z(descriptor)) findSpecialCallable(descriptor) else null

            return if (callableDescriptor != null) {
                val base = wg.d_2.k(callableDescriptor)
                // The base form from wg.d_2.k picks the lookup: O_2 searches with ag.e_2.d and
                // looks the result up in ag.g_2.a, while J_2 goes through F5.j_2.K and looks that
                // key up in I_2.i. A missing step at any point yields null.
                when (base) {
                    is O_2 -> {
                        Of.h_2.z(base)
                        wg.d_2.b(wg.d_2.k(base), ag.e_2.d)?.let {
                            ((ag.g_2.a as Map<*, *>)[wg.d_2.g(it)] as pg.g_2?)?.b()
                        }
                    }

                    is J_2 -> F5.j_2.K(base)?.let { (I_2.i[it] as pg.g_2?)?.b() }
                    else -> null
                }
            } else null
        }

        @JvmStatic
        fun findSpecialCallable(descriptor: Rf.d_2): Rf.d_2? {
            // Cheap name filter first: unless the descriptor's own name is in I_2.j, or the name
            // of its wg.d_2.k form is in ag.g_2.d, no search is run.
            if (descriptor.getName() !in I_2.j && wg.d_2.k(descriptor).getName() !in ag.g_2.d) return null

            // O_2 and N_2 descriptors search with ag.e_2.f and J_2 with ag.e_2.X; any other kind
            // returns null even when the name passed.
            return when (descriptor) {
                is O_2, is N_2 -> wg.d_2.b(descriptor, ag.e_2.f)
                is J_2 -> wg.d_2.b(descriptor, ag.e_2.X)
                else -> null
            }
        }

        @JvmStatic
        fun findSpecialFallback(descriptor: Rf.d_2): Rf.d_2? {
            // A special callable wins; only when none is found does the name test with ag.f_2.b
            // decide whether to search again with ag.e_2.Y.
            val specialCallable = findSpecialCallable(descriptor)
            if (specialCallable != null) return specialCallable
            val name = descriptor.getName()
            if (!ag.f_2.b(name)) return null
            return wg.d_2.b(descriptor, ag.e_2.Y)
        }

        @JvmStatic
        fun loadPropertySignature(
            proto: G_2,
            nameResolver: mg.f_2,
            typeTable: q0_2,
            useTypeTable: Boolean,
            mangleDelegatedProperty: Boolean,
            ignoreVolatilePropertySignature: Boolean
        ): ig.r_2? {
            // A property without the ng.k_2.d extension has no signature and yields null in both
            // modes.
            val signature = Qg.o_2.n(proto, ng.k_2.d) as ng.e_2? ?: return null
            // In type-table mode the result comes only from the field signature, passed to
            // Eh.c_2.p, and ignoreVolatilePropertySignature is used only here. A missing field
            // signature yields null without trying the synthetic method.
            if (useTypeTable) {
                val fieldSignature = og.i_2.b(
                    proto,
                    nameResolver,
                    typeTable,
                    ignoreVolatilePropertySignature
                ) ?: return null
                return Eh.c_2.p(fieldSignature)
            }

            // Otherwise a result needs both mangleDelegatedProperty and bit 2 of the signature's
            // flags b; either one missing gives null.
            if (!mangleDelegatedProperty || (signature.b and 2) != 2) return null

            val syntheticMethod = signature.d
            val fieldName = nameResolver.getString(syntheticMethod.c)
            val fieldType = nameResolver.getString(syntheticMethod.d)
            // Joins the two resolved strings with no separator, e.g. "a" and "b" become "ab".
            return ig.r_2(fieldName + fieldType)
        }

        // Bits 8 and 0x10 of defaultsMask reset the corresponding flags to false
        @JvmStatic
        fun loadPropertySignatureDefault(
            proto: G_2,
            nameResolver: mg.f_2,
            typeTable: q0_2,
            useTypeTable: Boolean,
            mangleDelegatedProperty: Boolean,
            defaultsMask: Int
        ): ig.r_2? = loadPropertySignature(
            proto,
            nameResolver,
            typeTable,
            if ((defaultsMask and 8) != 0) false else useTypeTable,
            if ((defaultsMask and 0x10) != 0) false else mangleDelegatedProperty,
            true
        )

        @JvmStatic
        fun hasCorrespondingSupertype(descriptor: Rf.f_2, specialCallableDescriptor: Rf.d_2): Boolean {
            // The target supertype is the type of the declaration that holds the special callable.
            val supertype = (specialCallableDescriptor.f_4() as Rf.f_2).j()
            // Walks outward through the chain produced by sg.d_2.j, starting from the one for
            // descriptor itself, until it gives null; cg.c_2 entries are stepped over without a
            // search.
            var current: Rf.f_2? = sg.d_2.j(descriptor)
            while (current != null) {
                if (current !is cg.c_2) {
                    val subtype = current.j()
                        ?: throw IllegalArgumentException(
                            String.format(
                                "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                "subtype",
                                "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                                "findCorrespondingSupertype"
                            )
                        )
                    // Breadth-first search over supertypes. Each queue entry keeps a link to the
                    // entry it came from, so a match can be traced back to the starting type, and
                    // the shallowest match is found first.
                    val queue = ArrayDeque<Hg.n_2>()
                    var matchedSupertype: g0_2? = null
                    queue.add(Hg.n_2(subtype, null))
                    val supertypeConstructor = supertype.d0()

                    while (!queue.isEmpty()) {
                        val node = queue.poll()
                        var type = node.a
                        // A type without a constructor, or a target without one, reports through
                        // Hg.g_2.a and then throws NullPointerException.
                        val constructor = type.d0() ?: run {
                            Hg.g_2.a(3)
                            throw NullPointerException()
                        }
                        if (supertypeConstructor == null) {
                            Hg.g_2.a(4)
                            throw NullPointerException()
                        }

                        // A non-matching type enqueues all its immediate supertypes; no visited
                        // set is kept, so a type reached by two paths is searched twice.
                        if (constructor != supertypeConstructor) {
                            for (immediateSupertype in constructor.g()) {
                                queue.add(Hg.n_2(immediateSupertype, node))
                            }
                            continue
                        }

                        // Substitutes the found type through the path back to the subtype
                        var isNullable = type.e0()
                        var ancestor = node.b
                        // Each ancestor on the path substitutes its own type arguments into the
                        // found type. If any ancestor or the found type is nullable, the result is
                        // marked nullable.
                        while (ancestor != null) {
                            val ancestorType = ancestor.a
                            val substitution = Gg.Q_2.b
                            // Ancestors with any non-invariant argument go through the
                            // p1.c_2.D-wrapped substitutor and g6.z_2.e; purely invariant ones use
                            // the plain substitution.
                            val hasNonInvariant = ancestorType.G().any { it.a() != Gg.h0_2.INVARIANT }

                            type = if (hasNonInvariant) {
                                val substitutor = p1.c_2.D(substitution.f(ancestorType.d0(), ancestorType.G()))
                                g6.z_2.e(b0_2(substitutor).g(type, Gg.h0_2.INVARIANT)).b as Gg.y_2
                            } else {
                                val substitutor = substitution.f(ancestorType.d0(), ancestorType.G())
                                b0_2(substitutor).g(type, Gg.h0_2.INVARIANT)
                            }

                            isNullable = isNullable || ancestorType.e0()
                            ancestor = ancestor.b
                        }

                        val substitutedConstructor = type.d0() ?: run {
                            Hg.g_2.a(3)
                            throw NullPointerException()
                        }
                        // Substitution must not change the constructor; if it does, an
                        // AssertionError names both constructors.
                        if (substitutedConstructor != supertypeConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\n" +
                                        "substitutedSuperType: " + Hg.g_2.n(substitutedConstructor) + ", \n\n" +
                                        "supertype: " + Hg.g_2.n(supertypeConstructor) + " \n" +
                                        (substitutedConstructor == supertypeConstructor)
                            )
                        }

                        matchedSupertype = Gg.e0_2.g(type, isNullable)
                        break
                    }

                    // Only whether a supertype was found matters, not its value; the answer then
                    // depends solely on Of.h_2.z for the current entry, and the walk stops there.
                    if (matchedSupertype != null) {
                        return !Of.h_2.z(current)
                    }
                }

                current = sg.d_2.j(current)
            }
            // Reached only when no entry in the chain has the target supertype.
            return false
        }

        @JvmStatic
        fun l6.f_2.isExpiringWithin(threshold: Long): Boolean {
            // The threshold is converted with Sg.a_2.o, combined with expiration.a in nanosecond
            // units, and the negated Sg.a_2.i test on that result is returned.
            val expiration = b
            val offset = Sg.a_2.o(threshold)
            return !Sg.a_2.i(Sg.e_2.a(ke.b_2.t(expiration.a, offset, Sg.c_2.NANOSECONDS)))
        }

        @JvmStatic
        fun isWhitespaceOrSpace(c: Char): Boolean =
            Character.isWhitespace(c) || Character.isSpaceChar(c)

        @JvmStatic
        fun launchFuture(
            context: rf.j_2,
            block: Bf.n_2,
        ): androidx.concurrent.futures.m_2 {
            // The block and context go to O.d_2 with start mode E_2.DEFAULT, and H.s_2.t turns
            // that into the returned future.
            val start = E_2.DEFAULT
            return H.s_2.t(O.d_2(context, start, block))
        }

        @JvmStatic
        fun applyRotationMatrix(
            matrix: FloatArray,
            rotation: Float,
        ) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(matrix, 0, rotation, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
        }

        @JvmStatic
        fun applyFlipMatrix(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
            Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
        }
    }
}
