/*
 * Collects helpers that sit between the app's Compose screens, classic TextView widgets and an
 * HTTP client layer. The numeric helpers (random ranges, significands, bit segments, packed sizes)
 * are pure functions. The array helpers each return a new array and leave their input untouched.
 * The text and view helpers read font metrics, SDK level or view flags and then write padding,
 * spacing or callbacks back onto the view they are given. The composables build a rule list, a
 * clip player with tap handling, a progress bar and an expandable text field; each recomputes only
 * from its parameters and remembered state.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.ActionMode
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import attributes.AttributeGroup
import bodyreader.readBodyBytes
import br.com.alvebex.core.domain.clips.Clip
import br.com.alvebex.core.domain.model.GamificationRule
import checks.Checks
import client.ApiClient
import clientstate.ClientState
import colors.withAlphaPercent
import common.ExpandableText
import common.Helpers
import content.ByteArrayContent
import drawables.DrawableSizes
import fonts.RuleFonts
import http.Body
import http.ByteArrayBody
import http.ChannelBody
import http.EmptyBody
import http.Headers
import http.HttpStatus
import http.StreamBody
import identified.IdentifiedAttributes
import imagesize.ImageSize
import imagesize.ScaleMode
import memo.MemoizingSupplier
import memo.NonSerializableMemoizingSupplier
import memo.Supplier
import navigation.Destination
import navigation.DestinationGraph
import navigation.nextStartDestination
import options.OptionReader
import player.rememberClipPlayer
import player.rememberClipPlayerView
import remoteconfig.RemoteConfig
import response.RecordedResponse
import rng.XorShiftRandom
import sdkconfig.SdkConfigLoader
import sdkconfig.SdkOptions
import sdkkeys.SdkOptionKeys
import sizemath.SizeMath
import textbuffer.BufferWrites
import textbuffer.TextBuffer
import textformat.rememberFormattedText
import textmetrics.TextMetricsParams
import textviewcompat.WrappedActionModeCallback
import theme.AppTypography
import trimming.TrimMode
import java.io.Serializable
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.random.Random

// ViewHelpers.kt — application-layer helper functions

// --- 1. getBoundingRect ---
fun getBoundingRect(coordinates: LayoutCoordinates): Rect {
    // boundsInWindow is the part of the node visible in the window, so converting both corners
    // back with windowToLocal gives that visible part in the node's own coordinates.
    val bounds = coordinates.boundsInWindow()
    val topLeft = coordinates.windowToLocal(Offset(bounds.left, bounds.top))
    val bottomRight = coordinates.windowToLocal(Offset(bounds.right, bounds.bottom))
    return Rect(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
}

// --- 2. firstOfSequence ---
// Follows the chain of start destinations from the graph and returns the final one.
fun firstOfSequence(graph: DestinationGraph): Destination =
    generateSequence<Destination>(graph, ::nextStartDestination).last()

// --- 3. Various Math / IO Helpers ---
fun wrapForSerialization(delegate: Supplier): Supplier {
    // Any supplier that is already memoizing is returned as it is, so wrapping twice adds no
    // second layer. Other suppliers are wrapped in the memoizing type that matches whether they
    // are Serializable.
    if (delegate !is NonSerializableMemoizingSupplier && delegate !is MemoizingSupplier) {
        return if (delegate is Serializable) MemoizingSupplier(delegate) else NonSerializableMemoizingSupplier(delegate)
    }
    return delegate
}

fun Random.nextIntInRange(range: IntRange): Int {
    val rangeStart = range.first
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    // Despite its name, lastExclusive holds the inclusive end of the range.
    val lastExclusive = range.last
    // nextInt takes an exclusive upper bound, so last + 1 would overflow when last is
    // Int.MAX_VALUE. In that case both bounds are shifted down by one and 1 is added back, e.g.
    // 5..Int.MAX_VALUE becomes nextInt(4, Int.MAX_VALUE) + 1. When the range spans every Int,
    // plain nextInt() already covers it.
    return if (lastExclusive < Int.MAX_VALUE) nextInt(rangeStart, lastExclusive + 1)
    else if (rangeStart > Int.MIN_VALUE) nextInt(rangeStart - 1, lastExclusive) + 1
    else nextInt()
}

/**
 * Uses half-open notation, so from is included and until is not.
 */
fun randomRangeEmptyMessage(from: Number, until: Number): String =
    "Random range is empty: [$from, $until)."

fun createHttpResponse(status: HttpStatus, headers: Headers, body: Body): RecordedResponse {
    return RecordedResponse(status, headers, body)
}

// Renders the response as raw HTTP text; stream bodies are read into memory and replaced by their bytes.
suspend fun writeHttpResponse(response: RecordedResponse, withBody: Boolean): Pair<RecordedResponse, String> {
    // Starts as the input response and is replaced only when a one-shot body has been read into
    // memory.
    var result = response
    val buffer = TextBuffer()
    BufferWrites.writeText(buffer, "HTTP " + response.status + "\r\n")
    // A header with several values is written as one "name: value" line per value.
    response.headers.forEach { name, values ->
        values.forEach { value -> BufferWrites.writeText(buffer, "$name: $value\r\n") }
    }
    buffer.appendText(0, 2, "\r\n")
    if (withBody) {
        when (val body = response.body) {
            is ByteArrayBody -> BufferWrites.writeBytes(buffer, body.content())
            is ChannelBody, is StreamBody -> {
                // Channel and stream bodies can be read only once, so the bytes are captured here.
                // The returned response then carries them as a byte-array body that callers can
                // read again. If the read yields null, nothing is written and the original
                // response is kept.
                val bytes = readBodyBytes(body)
                if (bytes != null) {
                    buffer.write(bytes, 0, bytes.size)
                    result = copyHttpResponse(response, body = ByteArrayContent(bytes))
                }
            }
            is EmptyBody -> Unit
        }
    }
    val text = buffer.inner.readText()
    return Pair(result, text)
}

suspend fun getSdkUserAgentAppId(options: SdkOptions, loader: SdkConfigLoader): String? {
    // An explicitly set app id wins; the remote config is loaded only when the option is absent.
    val appId = OptionReader.read(SdkOptionKeys.APP_ID, options) as String?
    if (appId != null) {
        return appId
    }
    val config = loader.load() as RemoteConfig
    // Returns null when the remote config has no value for this key.
    return config.getString("sdk_ua_app_id", null)
}

/**
 * A preceding int acts as a presence flag: zero means null was written, and anything else means
 * the object follows.
 */
fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
    if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

fun getSignificand(value: Double): Long {
    Helpers.checkArgument(isFinite(value), "not a normal value")
    val exponent = Math.getExponent(value)
    // Keeps only the 52 stored fraction bits of the IEEE 754 double.
    val bits = java.lang.Double.doubleToRawLongBits(value) and 0xfffffffffffffL
    // Subnormal values have no implicit leading bit
    return if (exponent == -1023) bits shl 1 else bits or 0x10000000000000L
}

/**
 * Math.getExponent returns 1024 for infinity and NaN, so any exponent up to 1023 means a finite
 * value, subnormals and zero included.
 */
fun isFinite(value: Double): Boolean = Math.getExponent(value) <= 1023

/**
 * Extracts a 5-bit chunk in the range 0..31; e.g. index 101 with shift 5 gives 101 shr 5 = 3, then
 * 3 and 31 = 3.
 */
fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 0x1f

// --- 4. Text/View Helpers ---
fun setFontPaddingTop(v: TextView, @androidx.annotation.Px px: Int) {
    Checks.requireNonNegative(px)
    // From Android P the platform sets the first-baseline distance directly. Older versions
    // emulate it through top padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) v.setFirstBaselineToTopHeight(px)
    else {
        // top and ascent are negative offsets above the baseline, so px + fontSpacing is the
        // padding still needed; e.g. px 20 with ascent -15 gives padding 5.
        val paint = v.paint; val fm = paint.fontMetricsInt; val fontSpacing = if (v.includeFontPadding) fm.top else fm.ascent
        // When px is not larger than the font's own extent, the padding is left unchanged.
        if (px > Math.abs(fontSpacing)) v.setPadding(v.paddingLeft, px + fontSpacing, v.paddingRight, v.paddingBottom)
    }
}

fun setFontPaddingBottom(v: TextView, @androidx.annotation.Px px: Int) {
    Checks.requireNonNegative(px)
    val paint = v.paint; val fm = paint.fontMetricsInt
    // bottom and descent are positive offsets below the baseline.
    val fontSpacing = if (v.includeFontPadding) fm.bottom else fm.descent
    // The padding below the last baseline is px minus the descent; e.g. px 10 with descent 4 gives
    // bottom padding 6.
    if (px > Math.abs(fontSpacing)) v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, px - fontSpacing)
}

fun setFontLineSpacing(v: TextView, @androidx.annotation.Px px: Int) {
    Checks.requireNonNegative(px)
    // getFontMetricsInt(null) returns the font's recommended line spacing in pixels.
    val paint = v.paint; val save = paint.getFontMetricsInt(null)
    // The difference is applied as extra spacing with multiplier 1, so lines end up px apart; e.g.
    // px 24 and font spacing 19 add 5. A smaller px gives a negative extra.
    val fontSpacing = px - save
    if (fontSpacing != 0) v.setLineSpacing(fontSpacing.toFloat(), 1f)
}

fun deflateSize(size: Size, inset: Float): Size {
    // The inset is subtracted once from each dimension, and each result is clamped at zero.
    return Size(max(0f, size.width - inset), max(0f, size.height - inset))
}

fun getTextMetricsParams(view: AppCompatTextView): TextMetricsParams {
    val sdkInt = Build.VERSION.SDK_INT
    // From API 28 the view exposes its own params, so the manual rebuild below is skipped.
    if (sdkInt >= 28) {
        return TextMetricsParams(view.textMetricsParams)
    }
    // A copy, so later changes to the view's paint do not alter the returned params.
    val paint = TextPaint(view.paint)
    var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = view.breakStrategy
    val hyphenationFrequency = view.hyphenationFrequency
    // Password fields are always measured left-to-right.
    if (view.transformationMethod is PasswordTransformationMethod) {
        heuristic = TextDirectionHeuristics.LTR
    } else if (sdkInt >= 28 && (view.inputType and 0xf) == 3) {
        // Phone input follows the direction of the locale's digits
        val digit = DecimalFormatSymbols.getInstance(view.textLocale).digitStrings[0]
        val directionality = Character.getDirectionality(digit.codePointAt(0)).toInt()
        heuristic = if (directionality != 1 && directionality != 2) TextDirectionHeuristics.LTR
        else TextDirectionHeuristics.RTL
    } else {
        // Layout direction 1 selects the RTL variant of first-strong for text directions not
        // matched below.
        val isRtl = view.layoutDirection == 1
        // Each matched text direction picks the heuristic it names. Any other value falls back to
        // first-strong, RTL only when the layout is right-to-left.
        when (view.textDirection) {
            2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
            3 -> heuristic = TextDirectionHeuristics.LTR
            4 -> heuristic = TextDirectionHeuristics.RTL
            5 -> heuristic = TextDirectionHeuristics.LOCALE
            // First-strong LTR keeps the default heuristic
            6 -> {}
            7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (isRtl) heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
        }
    }
    return TextMetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency)
}

fun hasInputType(editText: EditText): Boolean = editText.inputType != 0

// --- 5. XorShiftRandom ---
fun createXorShiftRandom(seed: Long): XorShiftRandom {
    // The low 32 bits of the seed seed x, and the high 32 bits seed y.
    val x: Int = seed.toInt()
    val y: Int = (seed shr 32).toInt()
    // v starts as the bitwise complement of x.
    val v: Int = x.inv()
    val random = XorShiftRandom()
    random.x = x
    random.y = y
    random.z = 0
    random.w = 0
    random.v = v
    // Example: seed 0x0000000100000002 gives x = 2, y = 1, v = -3, and addend = (2 shl 10) xor (1
    // ushr 4) = 2048.
    random.addend = (x shl 10) xor (y ushr 4)
    if ((y or x or v) == 0) {
        throw IllegalArgumentException("Initial state must have at least one non-zero element.")
    }
    // Discard the first values to warm up the generator
    repeat(64) { random.nextInt() }
    return random
}

// --- 6. attrs delegation ---
fun getOrComputeAttribute(client: ApiClient): ClientState {
    // Lazily creates a ClientState and stores it in the client's attribute map under KEY. Later
    // calls return that same instance.
    val key = ClientState.KEY
    val create = { ClientState() }
    val attributes = client.attributes
    var value = attributes.getOrNull(key)
    if (value == null) {
        value = create()
        attributes.map[key] = value
    }
    return value as ClientState
}

// --- 7. ActionMode callback helpers ---
fun wrapActionModeCallback(callback: ActionMode.Callback?, v: TextView): ActionMode.Callback? {
    // The wrapper is added only on API 26 and 27. A null callback or one that is already wrapped
    // passes through, so repeated calls never nest wrappers.
    return if (Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1 &&
        callback !is WrappedActionModeCallback && callback != null)
        WrappedActionModeCallback(callback, v) else callback
}

fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
    // Returns the inner callback from a wrapper on API 26 and above; any other callback is
    // returned unchanged.
    return if (callback is WrappedActionModeCallback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        callback.callback else callback
}

// --- Other helpers ---
fun createIdentifiedAttributes(id: String, attributes: AttributeGroup): IdentifiedAttributes {
    // Pairs an id with its attribute group.
    return IdentifiedAttributes(id, attributes)
}

/**
 * Draws one rule as a row: name and optional time rate on the left (58% weight), score and score
 * label centred on the right (42%), then a 1dp divider below.
 */
@Composable
fun RuleCard(rule: GamificationRule) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
                .wrapContentHeight()
        ) {
            Column(
                modifier = Modifier
                    .weight(0.58f, true)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = rule.name ?: "",
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(2131100860),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = RuleFonts.family,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                )
                if (rule.timeRateInMin != null) {
                    // Rates of 60 minutes or more are shown as rounded hours, with a separate
                    // suffix resource from 120 up. E.g. 150 gives 2.5, which rounds to 3, and 90
                    // gives 1.5, which rounds to 2 with the lower suffix. Below 60 the minutes are
                    // shown as they are.
                    val timeText = when {
                        (rule.timeRateInMin ?: 0) >= 120 ->
                            stringResource(2132017776) + " " + ((rule.timeRateInMin ?: 0) / 60.0).roundToInt() + " " +
                                stringResource(2132017825)
                        (rule.timeRateInMin ?: 0) >= 60 ->
                            stringResource(2132017776) + " " + ((rule.timeRateInMin ?: 0) / 60.0).roundToInt() + " " +
                                stringResource(2132017824)
                        else -> {
                            val prefix = stringResource(2132017776)
                            val minutes = rule.timeRateInMin
                            val suffix = stringResource(2132018074)
                            "$prefix $minutes $suffix"
                        }
                    }
                    Text(
                        text = timeText,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.Start)
                            .padding(top = 1.dp),
                        color = colorResource(2131100858),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = RuleFonts.family,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier
                    .weight(0.42f, true)
                    .align(Alignment.CenterVertically)
            ) {
                val scoreName = rule.score ?: ""
                Text(
                    text = scoreName,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(2131100860),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = RuleFonts.family,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                val labelText = rule.scoreLabel ?: ""
                Text(
                    text = labelText,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 1.dp),
                    color = colorResource(2131100858),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = RuleFonts.family,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(2131100127), RectangleShape)
        )
    }
}

/**
 * Shows nothing when rules is null. An empty list gives an empty column.
 */
@Composable
fun RuleList(modifier: Modifier, rules: List<GamificationRule>?) {
    if (rules != null) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            rules.forEach { RuleCard(rule = it) }
        }
    }
}

/**
 * Plays a clip through a remembered player hosted in an Android view. Playback follows isActive, a
 * tap toggles playback, and the player is released when the composable leaves the composition.
 */
@Composable
fun PlayClip(
    clip: Clip,
    isActive: Boolean,
    onProgressUpdate: (Long) -> Unit,
    onDurationReceived: (Long) -> Unit,
    onSingleTap: (Offset) -> Unit,
    onDoubleTap: (Offset) -> Unit,
    seekPosition: Long?,
) {
    val uri = Uri.parse(clip.videoUrl)
    val player = rememberClipPlayer(uri, onProgressUpdate, onDurationReceived, isActive)
    val view = rememberClipPlayerView(player)
    // Seeks again each time seekPosition changes; null means no seek.
    LaunchedEffect(seekPosition) {
        if (seekPosition != null) player.seekTo(seekPosition)
    }
    AndroidView(
        factory = { view },
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // The single tap first toggles play and pause, then reports the tap offset.
                detectTapGestures(
                    onDoubleTap = { onDoubleTap(it) },
                    onTap = {
                        if (player.isPlaying) player.pause() else player.play()
                        onSingleTap(it)
                    }
                )
            },
        update = { if (isActive) player.play() else player.pause() }
    )
    // The true key keeps this effect alive for the composable's whole lifetime, so release happens
    // once, on dispose.
    DisposableEffect(true) { onDispose { player.release() } }
}

/**
 * Draws a 3dp bar along the bottom of the enclosing box. progress is a percentage and is turned
 * into a fill fraction; e.g. 25 fills a quarter of the width.
 */
@Composable
fun BoxScope.ScoreProgress(progress: Float, duration: Long) {
    // The first progress value sets the starting fraction, and later changes animate from the
    // current value.
    val animatedProgress = remember { Animatable(progress / 100f) }
    LaunchedEffect(progress) {
        animatedProgress.animateTo(progress / 100f)
    }
    // A duration of zero or less hides the bar.
    if (duration > 0L) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(3.dp)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(2.dp))
                .background(withAlphaPercent(colorResource(2131100563), 40f), RectangleShape)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(animatedProgress.value)
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colorResource(2131100564), RectangleShape)
            )
        }
    }
}

/**
 * Renders text that can be expanded and collapsed, with underlined bold show-more and show-less
 * labels in the same colour.
 */
@Composable
fun TextInputField(
    text: String,
    enabled: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // rememberSaveable keeps the expanded flag across configuration changes.
    val (expanded, onExpandedChange) = rememberSaveable { mutableStateOf(false) }
    val formattedText = rememberFormattedText(text)
    val style = AppTypography.textStyle(2131166212, 2).copy(
        lineBreak = LineBreak.Simple.copy(strategy = LineBreak.Strategy.HighQuality)
    )
    val showMoreText = stringResource(2132018393)
    val showMoreStyle = SpanStyle(
        color = colorResource(2131100564),
        fontSize = dimensionResource(2131166213).value.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppTypography.bodyFontFamily,
        textDecoration = TextDecoration.Underline
    )
    val showLessText = stringResource(2132018392)
    val showLessStyle = SpanStyle(
        color = colorResource(2131100564),
        fontSize = dimensionResource(2131166213).value.sp,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppTypography.bodyFontFamily,
        textDecoration = TextDecoration.Underline
    )
    ExpandableText(
        formattedText, expanded, Modifier.fillMaxWidth(), onExpandedChange, null, style, null, false,
        showMoreText, 2, 2, showMoreStyle, showLessText, showLessStyle, 2, TrimMode.CHARACTERS, 0,
        enabled, onClick
    )
}

/**
 * Returns a new array two longer, with key and value at pos and pos + 1 and later entries shifted
 * by two. E.g. [a,b,c,d] with pos 2 gives [a,b,k,v,c,d]; pos must lie within 0..os.size.
 */
fun insertPair(os: Array<Any?>, pos: Int, key: Any?, value: Any?): Array<Any?> {
    val newSize = 2 + os.size
    val newData: Array<Any?> = arrayOfNulls(newSize)
    os.copyInto(newData, endIndex = pos)
    os.copyInto(newData, pos + 2, pos, os.size)
    newData[pos] = key
    newData[pos + 1] = value
    return newData
}

/**
 * Returns a new array with the pair at i and i + 1 removed; e.g. [a,b,k,v,c,d] with i 2 gives
 * [a,b,c,d].
 */
fun removePair(i: Int, os: Array<Any?>): Array<Any?> {
    val newSize = os.size - 2
    val newData = arrayOfNulls<Any>(newSize)
    os.copyInto(newData, endIndex = i)
    os.copyInto(newData, i, i + 2, os.size)
    return newData
}

/**
 * Returns a new array one shorter, with the element at pos removed and later elements shifted
 * left.
 */
fun removeAt(pos: Int, os: Array<Any?>): Array<Any?> {
    val newData: Array<Any?> = arrayOfNulls(os.size - 1)
    os.copyInto(newData, endIndex = pos)
    os.copyInto(newData, pos, pos + 1, os.size)
    return newData
}

/**
 * Builds a new response that keeps the original headers, takes the given body, and keeps the
 * original status unless another is passed.
 */
fun copyHttpResponse(original: RecordedResponse, status: HttpStatus = original.status, body: Body): RecordedResponse {
    val headers = original.headers
    return createHttpResponse(status, headers, body)
}

/**
 * Appends a border node to the modifier chain, so it draws after modifiers that come before it.
 */
fun withBorder(modifier: Modifier, width: Dp, brush: Brush, shape: Shape): Modifier {
    return modifier.then(BorderModifierNodeElement(width, brush, shape))
}

/**
 * Turns a drawable into a bitmap sized for the requested ImageSize and ScaleMode. A
 * BitmapDrawable's own bitmap is reused when that is possible.
 */
fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: ImageSize, scale: ScaleMode,
                     allowInexactSize: Boolean): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // The effective config is the requested one, unless it is null or hardware, in which case
        // ARGB_8888 is used. The existing bitmap is reused only when its config equals that.
        if (bitmap.config == (if (config != null && !Helpers.isHardware(config)) config else Bitmap.Config.ARGB_8888)) {
            if (allowInexactSize) {
                return bitmap
            }
            val dstSize = SizeMath.computeDstSize(bitmap.width, bitmap.height, size, scale, ImageSize.ORIGINAL)
            // computeDstSize packs width into the high 32 bits and height into the low 32. The
            // bitmap is reused only when no scaling is needed, a multiplier of exactly 1.0.
            if (SizeMath.computeSizeMultiplier(bitmap.width, bitmap.height, (dstSize shr 32).toInt(),
                    (dstSize and 0xffffffffL).toInt(), scale) == 1.0) {
                return bitmap
            }
        }
    }
    val mutated = drawable.mutate()
    var width = DrawableSizes.width(mutated)
    // Drawables without a positive intrinsic size fall back to 512 in that dimension.
    var height = 512
    if (width <= 0) width = 512
    val drawableHeight = DrawableSizes.height(mutated)
    if (drawableHeight > 0) height = drawableHeight
    val dstSize = SizeMath.computeDstSize(width, height, size, scale, ImageSize.ORIGINAL)
    val multiplier = SizeMath.computeSizeMultiplier(width, height, (dstSize shr 32).toInt(),
        (dstSize and 0xffffffffL).toInt(), scale)
    // E.g. a 100x50 drawable with multiplier 2.0 yields a 200x100 bitmap.
    val bitmapWidth = (width * multiplier).roundToInt()
    val bitmapHeight = (multiplier * height).roundToInt()
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
        if (config == null || Helpers.isHardware(config)) Bitmap.Config.ARGB_8888 else config)
    // The bounds are saved because drawing needs bounds that match the bitmap. They are restored
    // afterwards so the drawable is left as it was.
    val oldBounds = mutated.bounds
    val left = oldBounds.left
    val top = oldBounds.top
    val right = oldBounds.right
    val bottom = oldBounds.bottom
    mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
    mutated.draw(Canvas(bitmap))
    mutated.setBounds(left, top, right, bottom)
    return bitmap
}

/**
 * Defines the operations a TextView helper must supply for caps, enabled state,
 * transformation-method wrapping and input filters. Each is abstract, and the behaviour comes from
 * subclasses.
 */
abstract class TextViewHelper {
    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean
}
