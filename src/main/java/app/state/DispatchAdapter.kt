/*
 * Implements several unrelated callback interfaces in one class, and the constructor's kind value
 * chooses the branch each callback takes. Mapper.apply is the largest path: depending on kind it
 * rebuilds a timeline period with its ad schedule from a Bundle, rebuilds a track format from a
 * Bundle, turns a track group selection into a Bundle or back, or reads a time from a TimedValue.
 * onCompleted and attachCompleter forward to static handlers chosen by kind, while the
 * initializer, Graph request and window-inset callbacks ignore kind. kind is the only state and is
 * fixed at construction.
 */
package app.state

import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.concurrent.futures.CallbackToFutureAdapter
import bundling.BundleSupport
import com.amplifyframework.storage.s3.transfer.worker.RouterWorker
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentManager
import contract.DispatchContract
import functional.Mapper
import immutable.ArrayImmutableList
import immutable.ImmutableSequence
import initializer.Initializer
import initializer.InitializerProvider
import initializers.DefaultInitializer
import insets.InsetsListener
import insets.WindowInsetsState
import org.json.JSONObject
import timing.TimedValue
import util.ObjectUtil

// Shared callback implementation; [kind] selects which behaviour each method performs.
class DispatchAdapter(@JvmField val kind: Int) : Mapper, InitializerProvider, InsetsListener, CallbackToFutureAdapter.Resolver<Any?>, DispatchContract, FeatureManager.Callback, FacebookSdk.GraphRequestCreator {
    /**
     * Kind 6 fails the completer at once with an IllegalStateException and returns a label string;
     * every other kind hands the completer to RouterWorker.a and returns whatever that call
     * returns.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = when (kind) {
        6 -> { completer.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`")); "default failing getForegroundInfoAsync" }
        else -> RouterWorker.a(completer)
    }

    /**
     * The type expected in o depends on kind, and a mismatch throws ClassCastException. Kinds 0, 1
     * and 3 read a Bundle and kind 2 reads a TrackGroupSelection. Any other kind reads a
     * TimedValue and returns its timeUs, except that -9223372036854775807 becomes 0, so 5000 maps
     * to 5000.
     */
    override fun apply(o: Any?): Any = when (kind) {
        0 -> { val bundle = o as Bundle
            val windowIndex = bundle.getInt(TimelinePeriod.KEY_WINDOW_INDEX, 0)
            // This sentinel is used when no duration is stored; it is the same value that the
            // final branch of apply maps to 0.
            val durationUs = bundle.getLong(TimelinePeriod.KEY_DURATION, -9223372036854775807L)
            val positionInWindowUs = bundle.getLong(TimelinePeriod.KEY_POSITION_IN_WINDOW, 0L)
            val placeholder = bundle.getBoolean(TimelinePeriod.KEY_PLACEHOLDER, false)
            val stateBundle = bundle.getBundle(TimelinePeriod.KEY_AD_STATE)
            val adState = if (stateBundle != null) {
                val groupBundles = stateBundle.getParcelableArrayList<Bundle>(AdScheduleState.KEY_GROUPS)
                // The array is sized from the list and stays empty when the key is absent. The
                // schedule is then still built with zero groups, so NONE is used only when the
                // whole ad state bundle is missing.
                val groups = arrayOfNulls<AdGroupEntry>(groupBundles?.size ?: 0)
                if (groupBundles != null) {
                    for (index in groups.indices) {
                        val groupBundle = groupBundles[index]
                        // These getters pass no default, so a missing key reads as 0, false or
                        // null; the null arrays and lists are replaced further down.
                        val timeUs = groupBundle.getLong(AdGroupEntry.KEY_TIME)
                        val count = groupBundle.getInt(AdGroupEntry.KEY_COUNT)
                        val originalCount = groupBundle.getInt(AdGroupEntry.KEY_ORIGINAL_COUNT)
                        val uris = groupBundle.getParcelableArrayList<Uri>(AdGroupEntry.KEY_URIS)
                        val itemBundles = groupBundle.getParcelableArrayList<Bundle>(AdGroupEntry.KEY_MEDIA_ITEMS)
                        val states = groupBundle.getIntArray(AdGroupEntry.KEY_STATES)
                        val durations = groupBundle.getLongArray(AdGroupEntry.KEY_DURATIONS)
                        val resumeOffsetUs = groupBundle.getLong(AdGroupEntry.KEY_RESUME_OFFSET)
                        val serverInserted = groupBundle.getBoolean(AdGroupEntry.KEY_SERVER_INSERTED)
                        val ids = groupBundle.getStringArrayList(AdGroupEntry.KEY_IDS)
                        val isPlaceholder = groupBundle.getBoolean(AdGroupEntry.KEY_PLACEHOLDER)
                        // Media items are read from bundles when present, otherwise from plain URIs.
                        val items = when {
                            // A bundle list wins over a URI list when both are stored, and null
                            // entries stay null in the resulting array.
                            itemBundles != null -> Array(itemBundles.size) { i -> itemBundles[i]?.let { AdMediaEntry.fromBundle(it) } }
                            uris != null -> Array(uris.size) { i -> uris[i]?.let { AdMediaEntry.fromUri(it) } }
                            else -> arrayOfNulls<AdMediaEntry>(0)
                        }
                        // Missing states, durations or ids become empty arrays, so the entry never
                        // receives null for them.
                        groups[index] = AdGroupEntry(timeUs, count, originalCount, states ?: IntArray(0), items, durations ?: LongArray(0), resumeOffsetUs, serverInserted, ids?.toTypedArray() ?: emptyArray<String>(), isPlaceholder)
                    }
                }
                // The resume position defaults to 0, the content duration to the same sentinel as
                // above, and the removed count to 0.
                AdScheduleState(groups, stateBundle.getLong(AdScheduleState.KEY_RESUME_POSITION, 0L), stateBundle.getLong(AdScheduleState.KEY_CONTENT_DURATION, -9223372036854775807L), stateBundle.getInt(AdScheduleState.KEY_REMOVED_COUNT, 0))
            } else {
                AdScheduleState.NONE
            }
            val period = TimelinePeriod()
            // The period is created empty and filled through set, with its two leading arguments
            // left null and the ad state chosen above.
            period.set(null, null, windowIndex, durationUs, positionInWindowUs, adState, placeholder)
            period }
        // Every field falls back to the value held by TrackFormat.DEFAULT when its key is absent.
        // A null bundle skips the class-loader line but then throws NullPointerException at the
        // first read.
        1 -> { val bundle = o as Bundle?; val defaults = TrackFormat.DEFAULT
            val formatBuilder = TrackFormatBuilder()
            // This is set before any read so that parcelable entries, such as the ProtectionData
            // below, are unmarshalled with this class loader.
            bundle?.classLoader = BundleSupport::class.java.classLoader
            formatBuilder.id = bundle!!.getString(TrackFormat.KEY_ID, defaults.id)
            formatBuilder.label = bundle.getString(TrackFormat.KEY_LABEL, defaults.label)
            // Each label bundle gives an optional language and a required value; the !! throws
            // when the value key is missing. An absent list yields ArrayImmutableList.EMPTY.
            formatBuilder.labels = ImmutableSequence.copyOf(bundle.getParcelableArrayList<Bundle>(TrackFormat.KEY_LABELS)?.let { passedSets -> ImmutableSequence.builder().let { builder -> for (index in 0 until passedSets.size) { val passedSet = passedSets[index] as BaseBundle; val str = passedSet.getString(LabelEntry.KEY_LANGUAGE); builder.add(LabelEntry(str, passedSet.getString(LabelEntry.KEY_VALUE)!!)) }; builder.build() } } ?: ArrayImmutableList.EMPTY)
            formatBuilder.language = bundle.getString(TrackFormat.KEY_LANGUAGE, defaults.language)
            formatBuilder.selectionFlags = bundle.getInt(TrackFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags)
            formatBuilder.roleFlags = bundle.getInt(TrackFormat.KEY_ROLE_FLAGS, defaults.roleFlags)
            formatBuilder.auxiliaryTrackType = bundle.getInt(TrackFormat.KEY_AUXILIARY_TRACK_TYPE, defaults.auxiliaryTrackType)
            formatBuilder.averageBitrate = bundle.getInt(TrackFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate)
            formatBuilder.peakBitrate = bundle.getInt(TrackFormat.KEY_PEAK_BITRATE, defaults.peakBitrate)
            formatBuilder.codecs = bundle.getString(TrackFormat.KEY_CODECS, defaults.codecs)
            formatBuilder.containerMimeType = MimeTypeUtil.normalize(bundle.getString(TrackFormat.KEY_CONTAINER_MIME_TYPE, defaults.containerMimeType))
            formatBuilder.sampleMimeType = MimeTypeUtil.normalize(bundle.getString(TrackFormat.KEY_SAMPLE_MIME_TYPE, defaults.sampleMimeType))
            formatBuilder.maxInputSize = bundle.getInt(TrackFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize)
            // Each array sits under its own key, suffixed with the index in base 36: _0 to _9,
            // then _a for 10, _z for 35 and _10 for 36. Reading stops at the first missing index,
            // so a gap drops every later array, and no arrays at all gives an empty list.
            formatBuilder.initializationData = run { val list = ArrayList<ByteArray>(); var ii = 0; while (true) { val nextByteArray = bundle.getByteArray(TrackFormat.KEY_INITIALIZATION_DATA + "_" + Integer.toString(ii, 36)); if (nextByteArray == null) break; list.add(nextByteArray); ii++ }; list }
            // drmInitData and projectionData have no DEFAULT fallback and stay null when absent.
            formatBuilder.drmInitData = bundle.getParcelable<ProtectionData>(TrackFormat.KEY_DRM_INIT_DATA)
            formatBuilder.subsampleOffsetUs = bundle.getLong(TrackFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs)
            formatBuilder.width = bundle.getInt(TrackFormat.KEY_WIDTH, defaults.width)
            formatBuilder.height = bundle.getInt(TrackFormat.KEY_HEIGHT, defaults.height)
            formatBuilder.frameRate = bundle.getFloat(TrackFormat.KEY_FRAME_RATE, defaults.frameRate)
            formatBuilder.rotationDegrees = bundle.getInt(TrackFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees)
            formatBuilder.pixelWidthHeightRatio = bundle.getFloat(TrackFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio)
            formatBuilder.projectionData = bundle.getByteArray(TrackFormat.KEY_PROJECTION_DATA)
            formatBuilder.stereoMode = bundle.getInt(TrackFormat.KEY_STEREO_MODE, defaults.stereoMode)
            formatBuilder.maxSubLayers = bundle.getInt(TrackFormat.KEY_MAX_SUB_LAYERS, defaults.maxSubLayers)
            // Colour settings exist only when the nested bundle is present. Each int field
            // defaults to -1 and the HDR static info to null.
            formatBuilder.colorInfo = bundle.getBundle(TrackFormat.KEY_COLOR_INFO)?.run { ColorSettings(getInt(ColorSettings.KEY_COLOR_SPACE, -1), getInt(ColorSettings.KEY_COLOR_RANGE, -1), getInt(ColorSettings.KEY_COLOR_TRANSFER, -1), getInt(ColorSettings.KEY_LUMA_BITDEPTH, -1), getInt(ColorSettings.KEY_CHROMA_BITDEPTH, -1), getByteArray(ColorSettings.KEY_HDR_STATIC_INFO)) }
            formatBuilder.channelCount = bundle.getInt(TrackFormat.KEY_CHANNEL_COUNT, defaults.channelCount)
            formatBuilder.sampleRate = bundle.getInt(TrackFormat.KEY_SAMPLE_RATE, defaults.sampleRate)
            formatBuilder.pcmEncoding = bundle.getInt(TrackFormat.KEY_PCM_ENCODING, defaults.pcmEncoding)
            formatBuilder.encoderDelay = bundle.getInt(TrackFormat.KEY_ENCODER_DELAY, defaults.encoderDelay)
            formatBuilder.encoderPadding = bundle.getInt(TrackFormat.KEY_ENCODER_PADDING, defaults.encoderPadding)
            formatBuilder.accessibilityChannel = bundle.getInt(TrackFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel)
            formatBuilder.tileCountHorizontal = bundle.getInt(TrackFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal)
            formatBuilder.tileCountVertical = bundle.getInt(TrackFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical)
            formatBuilder.cryptoType = bundle.getInt(TrackFormat.KEY_CRYPTO_TYPE, defaults.cryptoType)
            TrackFormat(formatBuilder) }
        // A selection is written as a nested group bundle plus its support levels, selected flags
        // and adaptive flag; kind 3 reads the same four keys back.
        2 -> { val selection = o as TrackGroupSelection
            Bundle().let { b ->
                val group = selection.group
                b.putBundle(TrackGroupSelection.KEY_GROUP, group.toBundle())
                b.putIntArray(TrackGroupSelection.KEY_SUPPORT, selection.supportLevels)
                b.putBooleanArray(TrackGroupSelection.KEY_SELECTED, selection.selected)
                b.putBoolean(TrackGroupSelection.KEY_ADAPTIVE, selection.adaptiveSupported)
                b
            } }
        3 -> { val bundle = o as Bundle
            // A missing group bundle throws through the !!. Missing support or selection arrays
            // fall back to zero-filled arrays of group.length, so a group of 3 tracks gives
            // support [0, 0, 0] and selected [false, false, false]. The adaptive flag defaults to
            // false.
            val group = TrackGroupData.fromBundle(bundle.getBundle(TrackGroupSelection.KEY_GROUP)!!)
            TrackGroupSelection(group, bundle.getBoolean(TrackGroupSelection.KEY_ADAPTIVE, false), (ObjectUtil.firstNonNull(bundle.getIntArray(TrackGroupSelection.KEY_SUPPORT), IntArray(group.length)) as IntArray), (ObjectUtil.firstNonNull(bundle.getBooleanArray(TrackGroupSelection.KEY_SELECTED), BooleanArray(group.length)) as BooleanArray)) }
        else -> { val j = (o as TimedValue).timeUs; if (j != -9223372036854775807L) j else 0L } }

    /**
     * Ignores kind and returns a new one-element array holding a fresh DefaultInitializer on each
     * call.
     */
    override fun getInitializers(): Array<Initializer> = arrayOf<Initializer>(DefaultInitializer())

    /**
     * Ignores kind and passes all four arguments unchanged to FacebookSdk.e.
     */
    override fun createPostRequest(token: AccessToken?, graphPath: String, parameters: JSONObject?, callback: GraphRequest.Callback?): GraphRequest = FacebookSdk.e(token, graphPath, parameters, callback)

    /**
     * Ignores kind. Reads the insets for type 2 and copies only their bottom value into the view's
     * bottom margin; the cast throws ClassCastException when the view's layout params are not
     * margin params.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsState): WindowInsetsState {
        val insets = windowInsets.impl.getInsets(2)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = insets.bottom
        // Assigning the params back makes the view request a new layout, so the changed margin
        // takes effect.
        view.layoutParams = params
        return WindowInsetsState.CONSUMED
    }

    /**
     * Forwards the flag to one static handler per kind. Kinds 19 to 28 go to
     * AppEventsManager$start$1, kinds 9 to 11 go to InstrumentManager and kinds 14 to 18 go to
     * FacebookSdk. Every other kind, including 12 and 13, reaches AppEventsManager$start$1.a.
     */
    override fun onCompleted(z: Boolean) {
        when (kind) {
            23 -> `AppEventsManager$start$1`.d(z)
            25 -> `AppEventsManager$start$1`.g(z)
            26 -> `AppEventsManager$start$1`.f(z)
            27 -> `AppEventsManager$start$1`.b(z)
            28 -> `AppEventsManager$start$1`.e(z)
            19 -> `AppEventsManager$start$1`.i(z)
            21 -> `AppEventsManager$start$1`.k(z)
            24 -> `AppEventsManager$start$1`.j(z)
            20 -> `AppEventsManager$start$1`.c(z)
            22 -> `AppEventsManager$start$1`.h(z)
            9 -> InstrumentManager.a(z)
            10 -> InstrumentManager.b(z)
            11 -> InstrumentManager.c(z)
            14 -> FacebookSdk.b(z)
            15 -> FacebookSdk.f(z)
            16 -> FacebookSdk.g(z)
            17 -> FacebookSdk.c(z)
            18 -> FacebookSdk.h(z)
            else -> `AppEventsManager$start$1`.a(z) } }
}
