/*
 * Provides, from one companion object, Compose builders for an empty-state panel, a ranking list,
 * an info dialog and a player settings dialog, plus plain helpers for credentials, bitmap
 * decoding, annotation-header reading, saturating time arithmetic, animators, HTTP clients and
 * response metadata. The composables take colors, images and strings from resource ids and pass
 * user actions back through lambdas. drawRankingList renders each user through drawRankingItem.
 * The player menu turns the ExoPlayer's tracks into DialogSetting entries for DilatedDialog. Every
 * function in the companion is @JvmStatic, so Java calls them as static methods; the only mutable
 * shared field is state.
 */
package app.ui4

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import aws.smithy.kotlin.runtime.auth.awscredentials.Credentials
import aws.smithy.kotlin.runtime.collections.emptyAttributes
import aws.smithy.kotlin.runtime.collections.mutableAttributes
import aws.smithy.kotlin.runtime.collections.setIfValueNotNull
import aws.smithy.kotlin.runtime.time.Instant
import br.com.alvebex.core.domain.model.RankingUser
import coil.compose.AsyncImage
import com.garreno.persistence.model.CommunityTag
import community.CommunityTagItem
import components.ActionButton
import components.VerticalSpacer
import dialogs.AppAlertDialog
import dialogs.DilatedDialog
import empty.EmptyStateType
import fonts.appFontFamily
import settings.DialogSetting
import speed.PlaybackSpeed
import text.extractNumericValue
import tracks.TrackType
import tracks.handleTrackSelectionChange
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.time.toTimeUnit
import kotlinx.coroutines.Deferred

/**
 * Abstract base whose subclasses supply value(); the companion below holds the static helpers,
 * which need no instance.
 */
abstract class UiHelpers {

    /**
     * Each subclass returns its own Int; nothing in this class calls it.
     */
    abstract fun value(): Int

    companion object {

        @JvmField
        var state: HelperState? = null

/**
     * Dibuja un estado vacío con imagen, ícono y botón
     */
    @JvmStatic
    @Composable
    fun drawEmptyState(
        modifier: Modifier = Modifier,
        message: String,
        contentType: EmptyStateType,
        onViewOnRaid: (() -> Unit)? = null,
        openContent: () -> Unit
    ) {
        // Box draws its children in declaration order. The remote image is at the back, the
        // full-size overlay covers it, and the icon, button and optional close button sit on top;
        // the fixed 240 dp height is what matchParentSize fills.
        Box(modifier = modifier.height(240.dp)) {
            // The message string is used as the image model and loads asynchronously; FillWidth
            // spans the width and lets the height follow the image's aspect ratio.
            AsyncImage(
                model = message,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )

            // matchParentSize sizes this overlay after the other children are measured, so it
            // never makes the Box larger; FillBounds stretches it without keeping aspect ratio.
            Image(
                painter = painterResource(2131231646),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon and the button text both come from the EmptyStateType, so each type
                // changes the content without any branching here.
                Image(
                    painter = painterResource(contentType.icon),
                    contentDescription = null
                )

                VerticalSpacer(24.dp)

                // Arguments are positional in ActionButton's parameter order. Only the modifier,
                // label, resource id and openContent carry values; the rest are zeros, false and
                // nulls.
                ActionButton(
                    Modifier
                        .wrapContentSize()
                        .height(34.dp),
                    stringResource(contentType.buttonText),
                    0,
                    false,
                    0L,
                    0.0f,
                    null,
                    null,
                    null,
                    2131230986,
                    null,
                    openContent
                )
            }

            // The close button exists only when a callback is given, so a caller hides it by
            // passing null.
            if (onViewOnRaid != null) {
                IconButton(
                    onClick = onViewOnRaid,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(horizontal = 8.dp, vertical = 16.dp)
                ) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }
        }
    }

/**
     * Dibuja una lista de ranking de usuarios
     */
    @JvmStatic
    @Composable
    fun drawRankingList(
        modifier: Modifier,
        users: ArrayList<RankingUser>?,
        title: String
    ) {

        // A null list draws nothing at all, while an empty list still emits an empty Column that
        // takes the modifier.
        users?.let { userList ->
            Column(verticalArrangement = Arrangement.spacedBy(10.dp), modifier = modifier) {
                // Every row gets the same title as its score caption.
                userList.forEach { user ->
                    drawRankingItem(
                        user = user,
                        rankingType = title
                    )
                }
            }
        }
    }

/**
     * Dibuja un elemento individual del ranking
     */
    @JvmStatic
    @Composable
    fun drawRankingItem(
        user: RankingUser,
        rankingType: String
    ) {
        // Comparing with true makes a null loggedUser count as not the current user.
        val isCurrentuser = user.loggedUser == true
        val backgroundColor = colorResource(2131099699)

        // The current user's row gets its own border color and, below, a 1 dp width. Other rows
        // get width 0, so their border color never shows.
        val borderColor = colorResource(if (isCurrentuser) 2131100823 else 2131100865)

        val borderWidth = if (isCurrentuser) 1.dp else 0.dp
        val scoreText = user.score_str ?: ""
        val scoreSubtext = rankingType

        Box(modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(10.dp))
            .border(borderWidth, SolidColor(borderColor), RoundedCornerShape(10.dp))
        ) {
            // The position text and avatar keep their own size, and the two weighted Columns split
            // what is left 58 to 42. For example, 200 dp left gives 116 dp to the name and 84 dp
            // to the score.
            Row(modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal= 6.dp, vertical = 16.dp)) {

                // Ranking position
                Text(
                    text = user.position.toString(),
                    modifier = Modifier
                        .wrapContentSize()
                        .defaultMinSize(minWidth = 36.dp)
                        .align(Alignment.CenterVertically),
                    color = colorResource(if (isCurrentuser) 2131100823 else 2131100860),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Avatar
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // The same resource serves as placeholder and error image. A null image
                    // becomes an empty model, and it and any failed load show that default avatar.
                    AsyncImage(
                        model = user.image ?: "",
                        contentDescription = null,
                        modifier = Modifier
                            .size(42.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(2131231315),
                        error = painterResource(2131231315),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )

                    // The level badge is drawn only when a URL is present, and it overlaps the
                    // bottom of the avatar because Box stacks its children.
                    if (!user.level_image.isNullOrEmpty()) {
                        AsyncImage(
                            model = user.level_image ?: "",
                            contentDescription = null,
                            modifier = Modifier
                                .height(16.dp)
                                .wrapContentWidth(Alignment.End)
                                .align(Alignment.BottomCenter),
                            placeholder = painterResource(2131231617),
                            error = painterResource(2131231617),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                // User info
                Column(
                    modifier = Modifier
                        .weight(0.58f)
                        .align(Alignment.CenterVertically)
                ) {
                    Text(
                        text = user.name ?: "",
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(2131100860),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    // The level line appears only for a non-empty level, so rows without one show
                    // the name alone.
                    if (!user.level.isNullOrEmpty()) {
                        Text(
                            text = user.level.toString(),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(top = 1.dp),
                            color = colorResource(2131100858),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }

                // Score info
                Column(
                    modifier = Modifier
                        .weight(0.42f)
                        .padding(horizontal = 8.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // The score is pushed to the end of its Column and takes the highlight color
                    // for the current user, like the position.
                    Text(
                        text = scoreText,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.End),
                        color = colorResource(if (isCurrentuser) 2131100823 else 2131100860),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    Text(
                        text = scoreSubtext,
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.End)
                            .padding(top = 1.dp),
                        color = colorResource(2131100858),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }

/**
     * Muestra un diálogo que se cierra con onDismiss
     */
    @JvmStatic
    @Composable
    fun showDismissibleDialog(
        onDismiss: () -> Unit
    ) {
        // A back press or outside tap and the OK button both call the same onDismiss, so that
        // callback alone decides whether the dialog leaves composition. The dialog has an icon,
        // title and button but no body text.
        AppAlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            icon = {
                Icon(imageVector = Icons.Default.Info, contentDescription = null)
            },
            title = {
                Text(text = stringResource(android.R.string.dialog_alert_title))
            }
        )
    }

/**
     * Dibuja el menú de configuración del reproductor
     */
    @JvmStatic
    @Composable
    fun drawPlayerSettingsMenu(
        onDismiss: () -> Unit,
        player: ExoPlayer
    ) {
        // The context supplies strings inside the remember block, whose calculation is not
        // composable and so cannot call stringResource.
        val context = LocalContext.current
        // The block is keyed on player only, so the option lists are built once per player
        // instance and reused across recompositions even if its tracks change later.
        val trackSelectionsList by remember(player) {
            val map = LinkedHashMap<TrackType, List<DialogSetting>>()
            // Each group whose media type matches a TrackType becomes that type's entry, and other
            // groups are skipped. A later group of the same type replaces the earlier entry,
            // because the map is assigned, not merged.
            player.currentTracks?.groups?.forEach { trackGroup ->
                val type = TrackType.entries.find { it.trackType == trackGroup.mediaTrackGroup.type }
                if (type != null) {
                    val options = ArrayList<DialogSetting>()
                    for (i in 0 until trackGroup.length) {
                        val format = trackGroup.mediaTrackGroup.getFormat(i)
                        val qualityName = when (type) {
                            // Quality names come from the frame height, so height 720 gives
                            // "720p"; a height of 0 or below falls back to a string resource.
                            TrackType.QUALITY -> format.height.takeIf { it > 0 }?.let { "${it}p" } ?: context.getString(2132017246)
                            // A non-null label is used as it is, even when empty. Only a null
                            // label falls through to a value derived from the language, and an
                            // empty result there takes a string resource.
                            TrackType.AUDIO -> format.label
                                ?: (format.language?.let { com.bumptech.glide.c_2.v(it) } ?: "").ifEmpty { context.getString(2132017542) }
                            TrackType.SUBTITLES -> format.label
                                ?: (format.language?.let { com.bumptech.glide.c_2.v(it) } ?: "").ifEmpty { context.getString(2132018263) }
                            else -> context.getString(2132018600)
                        }
                        // The name and label are equal here, and the key holds the TrackType name.
                        options.add(DialogSetting(name = qualityName, label = qualityName, key = type.name))
                    }
                    var sortedOptions: List<DialogSetting> = options
                    if (type == TrackType.QUALITY) {
                        // distinct drops equal DialogSettings. The sort then puts the fallback
                        // label last, because false sorts before true, and orders the rest by
                        // numeric value: 1080p, 360p, 720p become 360p, 720p, 1080p.
                        sortedOptions = options.distinct().sortedWith(
                            compareBy<DialogSetting>(
                                { it.label == context.getString(2132017246) },
                                { it.label.extractNumericValue() }
                            )
                        )
                    }
                    if (type == TrackType.SUBTITLES) {
                        // Subtitles always start with an entry named "Off" whose label is the same
                        // fallback string used below when no text track is selected, so that state
                        // matches it.
                        map[type] = listOf(DialogSetting(name = "Off", label = context.getString(2132018263), key = type.name)) + sortedOptions
                    } else {
                        map[type] = sortedOptions
                    }
                }
            }
            // The map is wrapped in state only to be read through the delegate; it is never
            // reassigned here.
            mutableStateOf<Map<TrackType, List<DialogSetting>>>(map)
        }

        // Current video quality
        val videoHeight = player.videoFormat?.height ?: 0
        // This uses the same height rule as the options, so it can be compared with them
        // numerically below.
        val currentQuality = if (videoHeight > 0) "${videoHeight}p" else context.getString(2132017246)

        // Current audio language
        val currentAudio = player.audioFormat?.label ?: (player.audioFormat?.language?.let { com.bumptech.glide.c_2.v(it) } ?: "")
            .ifEmpty { context.getString(2132017542) }

        // Current subtitles language: first selected text track
        var selectedSubtitles: String? = null
        // The scan looks for the first selected track in any text group and leaves both loops
        // through the label. With none selected, currentSubtitles falls back to the string that
        // the "Off" entry uses as its label.
        groups@ for (group in player.currentTracks.groups) {
            val trackGroup = group.mediaTrackGroup
            if (trackGroup.type == C.TRACK_TYPE_TEXT) {
                for (i in 0 until group.length) {
                    if (group.isTrackSelected(i)) {
                        val format = trackGroup.getFormat(i)
                        selectedSubtitles = format.label ?: (format.language?.let { com.bumptech.glide.c_2.v(it) } ?: "")
                            .ifEmpty { context.getString(2132018263) }
                        break@groups
                    }
                }
            }
        }
        val currentSubtitles = selectedSubtitles ?: context.getString(2132018263)

        val currentSpeed = player.playbackParameters?.speed ?: 1.0f
        // Each PlaybackSpeed is matched by exact float equality, so any speed not listed, such as
        // 1.1, shows as NORMAL.
        val currentSpeedType = PlaybackSpeed.entries.find { it.speed == currentSpeed } ?: PlaybackSpeed.NORMAL

        // A track section is added only when it has at least two options, so a single-quality
        // stream gets no quality row; the speed section is always added, last.
        val dialogSettings = buildList {

            // Quality settings
            trackSelectionsList[TrackType.QUALITY]?.let { qualityOptions ->
                if (qualityOptions.size > 1) {
                    // Quality options are matched to the current quality through
                    // extractNumericValue of both strings, not by exact text, and the match
                    // carries the check mark in selectedValue.
                    add(DialogSetting(
                        label = stringResource(TrackType.QUALITY.stringResId),
                        key = "QUALITY",
                        options = qualityOptions.map { option ->
                            option.copy(selectedValue = if (option.name.extractNumericValue() == currentQuality.extractNumericValue()) "\u2713" else null)
                        },
                        selectedValue = currentQuality
                    ))
                }
            }

            // Audio settings
            trackSelectionsList[TrackType.AUDIO]?.let { audioOptions ->
                if (audioOptions.size > 1) {
                    // Audio and subtitle options match by exact label text; both sides are built
                    // with the same label, language and fallback chain.
                    add(DialogSetting(
                        label = stringResource(TrackType.AUDIO.stringResId),
                        key = "AUDIO",
                        options = audioOptions.map { option ->
                            option.copy(selectedValue = if (option.label == currentAudio) "\u2713" else null)
                        },
                        selectedValue = currentAudio
                    ))
                }
            }

            // Subtitles settings
            trackSelectionsList[TrackType.SUBTITLES]?.let { subtitleOptions ->
                if (subtitleOptions.size > 1) {
                    add(DialogSetting(
                        label = stringResource(TrackType.SUBTITLES.stringResId),
                        key = "SUBTITLES",
                        options = subtitleOptions.map { option ->
                            option.copy(selectedValue = if (option.label == currentSubtitles) "\u2713" else null)
                        },
                        selectedValue = currentSubtitles
                    ))
                }
            }

            // Playback speed settings
            val speedOptions = PlaybackSpeed.entries.map { speed ->
                DialogSetting(
                    name = speed.name,
                    label = stringResource(speed.stringResId),
                    key = "SPEED",
                    selectedValue = if (speed.name == currentSpeedType.name) "\u2713" else null
                )
            }
            add(DialogSetting(
                label = stringResource(TrackType.SPEED.stringResId),
                key = "SPEED",
                options = speedOptions,
                selectedValue = stringResource(currentSpeedType.stringResId)
            ))
        }

        val title = stringResource(2132018616)
        val message = stringResource(2132018615)

        // The lambda is remembered, so recomposition passes the same instance while player and
        // context stay unchanged.
        val onOptionClick = remember(player, context) {
            { trackType: String, trackName: String ->
                handleTrackSelectionChange(player, context, trackType, trackName)
            }
        }

        DilatedDialog(
            title = title,
            message = message,
            settings = dialogSettings,
            onDismiss = onDismiss,
            onOptionClick = onOptionClick
        )
    }

/**
     * Crea un elemento de comunidad desde un tag
     */
    @JvmStatic
    fun createCommunityTagItem(
        tag: CommunityTag,
        name: String,
        isOwner: Boolean
    ): CommunityTagItem {
        // The item gets null as its first argument, followed by the tag, name and owner flag in
        // that order.
        return CommunityTagItem(
            null,
            tag,
            name,
            isOwner
        )
    }

    /**
     * Lee la cabecera de metadatos de Kotlin de las anotaciones de una clase
     */
    @JvmStatic
    fun readKotlinClass(klass: Class<*>): Wf.c_2? {
        // Every visitor field is set to null or 0 before any annotation is read.
        val visitor = jg.g_2()
        visitor.a = null
        visitor.b = null
        visitor.c = 0
        visitor.d = null
        visitor.e = null
        visitor.f = null
        visitor.g = null
        visitor.h = null
        // declaredAnnotations leaves out inherited annotations. Two fixed names select argument
        // modes 0 and 1. Any other annotation is looked up in jg.g_2.j only while jg.g_2.i is
        // false and no kind is set yet, so the first match sets visitor.g and later ones are
        // ignored.
        for (annotation in klass.declaredAnnotations) {
            val annotationClass = annotation.annotationClass.java
            val classId = Xf.d_2.a(annotationClass)
            val fqName = classId.b()
            val argumentVisitor = when {
                fqName == ag.x_2.a -> jg.e_2(visitor, 0)
                fqName == ag.x_2.o -> jg.e_2(visitor, 1)
                !jg.g_2.i && visitor.g == null -> {
                    val kind = jg.g_2.j[classId] as jg.b_2?
                    if (kind != null) {
                        visitor.g = kind
                        jg.e_2(visitor, 2)
                    } else {
                        null
                    }
                }
                else -> null
            }
            if (argumentVisitor != null) {
                // Only annotations with a selected argument visitor are passed to g6.z_2.B; the
                // rest are skipped.
                g6.z_2.B(argumentVisitor, annotation, annotationClass)
            }
        }
        val defaultVersion = og.f_2.g
        val header: jg.c_2? = run {
            val versionArray = visitor.a
            // Without a kind or a version array there is no header, and the method returns null.
            if (visitor.g == null || versionArray == null) {
                return@run null
            }
            // Bit 8 of visitor.c becomes the constructor's second argument, next to the version
            // array.
            val metadataVersion = og.f_2(versionArray, (visitor.c and 8) != 0)
            // When the check against the default version fails, d moves to f and d is cleared.
            // When it passes, the kinds CLASS, FILE_FACADE and MULTIFILE_CLASS_PART with a null d
            // give null.
            if (!metadataVersion.b(defaultVersion)) {
                visitor.f = visitor.d
                visitor.d = null
            } else {
                val kind = visitor.g
                if ((kind == jg.b_2.CLASS || kind == jg.b_2.FILE_FACADE || kind == jg.b_2.MULTIFILE_CLASS_PART)
                    && visitor.d == null
                ) {
                    return@run null
                }
            }
            visitor.h?.let { og.a_2.a(it) }
            // The header is built from the kind, the computed version and the remaining visitor
            // fields in this positional order.
            jg.c_2(visitor.g, metadataVersion, visitor.d, visitor.f, visitor.e, visitor.b, visitor.c)
        }
        if (header == null) {
            return null
        }
        return Wf.c_2(klass, header)
    }

/**
     * Crea credenciales con atributos opcionales
     */
    @JvmStatic
    fun createCredentials(
        accessKeyId: String,
        secretAccessKey: String,
        sessionToken: String?,
        expiration: Instant?,
        region: String?,
        endpointUrl: String?,
    ): Credentials {
        // With neither region nor endpoint, empty attributes are used. Otherwise only the non-null
        // values are stored, so a region with a null endpoint gives a set holding just the region
        // key.
        val attributes =
            if (region == null && endpointUrl == null) {
                emptyAttributes()
            } else {
                mutableAttributes().apply {
                    setIfValueNotNull(W6.b_2.a, region)
                    setIfValueNotNull(H5.a_2.b, endpointUrl)
                }
            }
        // The token and expiration pass through unchanged, nulls included.
        return Credentials(
            accessKeyId = accessKeyId,
            secretAccessKey = secretAccessKey,
            sessionToken = sessionToken,
            expiration = expiration,
            attributes = attributes,
        )
    }

/**
     * Variante sin expiración; el bit 0x10 de la máscara deja la región en null
     */
    @JvmStatic
    fun createCredentialsWithDefaults(
        accessKeyId: String,
        secretAccessKey: String,
        sessionToken: String?,
        region: String?,
        endpointUrl: String?,
        defaultMask: Int,
    ): Credentials = createCredentials(
        accessKeyId,
        secretAccessKey,
        sessionToken,
        null,
        if ((defaultMask and 0x10) != 0) null else region,
        endpointUrl,
    )

/**
     * Decodes the image data, downsampling it while its longest side is above [maxLength]
     * (-1 decodes at full size), and rotates it according to the EXIF orientation.
     *
     * @param imageData the encoded image
     * @param dataSize the number of bytes of [imageData] to decode
     * @param maxLength the maximum length of the longest side, or -1
     * @return [Bitmap] the decoded image as a [Bitmap]
     */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeSampledBitmap(
        imageData: ByteArray,
        dataSize: Int,
        maxLength: Int
    ): Bitmap {
        // With -1 the options stay null, and the single decode below runs at full size.
        val options: BitmapFactory.Options? = if (maxLength != -1) {
            BitmapFactory.Options().apply {
                // The first pass only fills outWidth and outHeight and allocates no pixels.
                inJustDecodeBounds = true
            }.also { options ->
                BitmapFactory.decodeByteArray(imageData, 0, dataSize, options)

                var bmpWidth = options.outWidth
                var bmpHeight = options.outHeight

                var maxDimension = Math.max(bmpWidth, bmpHeight)

                // This must be cleared before the second decode; otherwise that decode would again
                // return no bitmap.
                options.inJustDecodeBounds = false

                // The sample size doubles until the halved side fits. With 4000x3000 and maxLength
                // 1000, the side goes 4000, then 2000 (size 2), then 1000 (size 4) and stops,
                // since 1000 is not above 1000, decoding about 1000x750. A failed bounds pass
                // leaves -1 sides, so the size stays 1.
                var inSampleSize = 1
                while (maxDimension > maxLength) {
                    inSampleSize *= 2
                    maxDimension /= 2
                }
                options.inSampleSize = inSampleSize
            }
        } else {
            null
        }

        val bitmap =
            BitmapFactory.decodeByteArray(imageData, 0, dataSize, options).also {
                options?.inSampleSize = 1
            }

        // decodeByteArray returns null for unreadable data, and the method then throws whatever
        // W2.P_2.a returns for the given message.
        if (bitmap == null) {
            throw W2.P_2.a(IllegalStateException(), "Could not decode image data")
        }

        // Rotate the image so that it is corrected for the EXIF info.
        val exif = ByteArrayInputStream(imageData).use { stream ->
            M2.g_2(stream)
        }
        // The value read for the Orientation tag follows the EXIF codes: 3 and 4 are turned 180
        // degrees, 6 and 7 are turned 90, 5 and 8 are turned 270, and other values are left as
        // decoded.
        val rotation = when (exif.d(1, "Orientation")) {
            3, 4 -> 180
            5, 8 -> 270
            6, 7 -> 90
            else -> 0
        }
        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // This creates a new bitmap, with width and height swapped for 90 and 270, and filter
            // false means no bilinear smoothing; the unrotated bitmap is not recycled here.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }
        return bitmap
    }

/**
     * Compara dos códigos de clave
     * @param key1 Primera clave a comparar
     * @param key2 Segunda clave a comparar
     * @return true si las claves son iguales, false en caso contrario
     */
    @JvmStatic
    fun compareWatchNextKeys(key1: Int, key2: Int): Boolean {
        // This is plain Int equality with no normalization of either code.
        return key1 == key2
    }

/**
     * Devuelve el valor del trait de tipo i7.h_2; lanza IllegalArgumentException si no está presente
     */
    @JvmStatic
    fun g7.j_2.getTraitValue(): String {
        // The match uses the exact runtime class, so a subclass of i7.h_2 is not found. c is cast
        // to Iterable, so any other type throws ClassCastException.
        val trait = (c as Iterable<*>).firstOrNull { (it as g7.d_2).javaClass == i7.h_2::class.java } as g7.d_2?
        require(trait != null) {
            "Expected to find trait ${i7.h_2::class} in $this but was not present."
        }
        return (trait as i7.h_2).a
    }

/**
     * Devuelve el valor del elemento r7.h_2 del contexto, si existe
     */
    @JvmStatic
    fun CoroutineContext.getContextElementValue(): r7.g_2? {
        // The lookup uses the key r7.h_2.b, and a context without that element gives null.
        val element = this[r7.h_2.b] as r7.h_2?
        return element?.a
    }

    /**
     * Hashes a key represented by a long into an integer
     */
    @JvmStatic
    fun hashLong(k: Long): Int {
        // The high 32 bits are folded into the low 32 before truncating, so both halves affect the
        // hash. For example, k = 0x1_0000_0001 gives 0x1_0000_0000, whose low 32 bits are 0.
        val h = k xor (k ushr 32)
        return h.toInt()
    }

    /**
     * Selects infinity corresponding to the sign of [ofNanos]: either [Duration.INFINITE] for positive numbers,
     * or its negation for negative
     */
    @JvmStatic
    fun selectInfinityBySign(ofNanos: Long): Duration = when {
        // Zero counts as positive and gives Duration.INFINITE.
        ofNanos < 0 -> -Duration.INFINITE
        else -> Duration.INFINITE
    }

    /**
 * Detects if the current runtime is Android.
 *
 * This check relies on the presence of `android.app.Application`, a core Android framework class.
 */
 @JvmStatic
 fun isAndroidRuntime(): Boolean {
    return try {
        // With initialize false, no static initializer runs. A null loader means the bootstrap
        // loader, which holds Android's framework classes on that platform.
        Class.forName("android.app.Application", false, null)
        true
    } catch (_: Exception) {
        // Any Exception, ClassNotFoundException included, reads as not Android, while Errors such
        // as LinkageError still propagate.
        false
    }
}

 /**
 * Applies [userProvidedBlock] to a new configuration and wraps the client built from it.
 */
 @JvmStatic
 fun h6.f_2.createHttpClient(userProvidedBlock: (n6.T_2) -> Unit): Xg.j_2 {
    // The block runs on the fresh config before n6.U_2 is built from it, so every setting must be
    // made inside the block. The receiver then goes to o6.a_2 with null as the third argument, and
    // the result is wrapped in Xg.j_2.
    val config = n6.T_2()
    userProvidedBlock(config)
    val httpClient = n6.U_2(config)
    val client =
        o6.a_2(
            httpClient,
            this,
            null,
        )
    return Xg.j_2(client)
}

 /**
 * Prepends to [animators] a `ValueAnimator` whose duration is the longest start delay plus duration
 * among them, then plays all of them together in this set.
 */
 @JvmStatic
 fun AnimatorSet.playAnimatorsTogether(animators: ArrayList<Animator>) {
      // This finds the latest end time among the animators. For example, 300 ms with no delay and
      // 200 ms after a 150 ms delay give 350.
      val totalDuration = animators.fold(0L) { longest, animator ->
          Math.max(longest, animator.duration + animator.startDelay)
      }
      val zeroDurationDelay = ValueAnimator.ofInt(0, 0).apply { duration = totalDuration }
      // The filler goes into the caller's own list, which grows by one on each call. Its 0 to 0
      // values change nothing but run for totalDuration alongside the others.
      animators.add(0, zeroDurationDelay)
      playTogether(animators)
}

/**
 * Add a duration to a time value expressed in [unit] with saturation.
 *
 * An infinite base is returned unchanged; adding infinities of different signs throws.
 * A duration too large for [unit] is added in two halves.
 *
 * @param rawValueToAdd The duration to add
 * @return The sum, or Long.MIN_VALUE / Long.MAX_VALUE if overflow occurs
 */
 @JvmStatic
 fun addDuration(base: Long, rawValueToAdd: Duration, unit: DurationUnit): Long {
    // An infinite Duration converts to Long.MAX_VALUE or Long.MIN_VALUE, and a finite one too
    // large for unit is clamped to the same values; the checks below rely on that.
    val valueInUnit = rawValueToAdd.toLong(unit)
    // (x - 1) or 1 equals Long.MAX_VALUE only for x = Long.MAX_VALUE or x = Long.MIN_VALUE, whose
    // x - 1 wraps to MAX. This therefore tests whether base is already saturated.
    if (((base - 1) or 1) == Long.MAX_VALUE) {
        // A saturated base plus an infinity of the other sign, such as MAX_VALUE plus -INFINITE,
        // throws; every other addition keeps the saturated base as it is.
        if (rawValueToAdd.isInfinite() && (base xor valueInUnit) < 0) {
            throw IllegalArgumentException("Summing infinities of different signs")
        }
        return base
    }
    // A saturated valueInUnit means the duration is infinite or too large for unit, so it is added
    // as two halves that may each fit. If even the half saturates, as it does for an infinity,
    // that saturated half is returned.
    if (((valueInUnit - 1) or 1) == Long.MAX_VALUE) {
        val half = rawValueToAdd / 2
        val halfInUnit = half.toLong(unit)
        return if (((halfInUnit - 1) or 1) != Long.MAX_VALUE) {
            addDuration(addDuration(base, half, unit), rawValueToAdd - half, unit)
        } else {
            halfInUnit
        }
    }
    val sum = base + valueInUnit
    // Overflow shows as a sum whose sign differs from both operands. For example, Long.MAX_VALUE -
    // 5 plus 10 wraps negative, and since base is not negative the result clamps to
    // Long.MAX_VALUE.
    if (((valueInUnit xor sum) and (base xor sum)) < 0) {
        return if (base < 0) Long.MIN_VALUE else Long.MAX_VALUE
    }
    return sum
}

/**
 * Subtract two time values with saturation.
 *
 * Computes `base - subtrahend` as a [Duration]; on overflow, units finer than milliseconds
 * are split into whole milliseconds and a remainder, other units give an infinite duration.
 *
 * @param subtrahend The value to subtract
 * @return The difference as a [Duration]
 */
@JvmStatic
fun subtractDuration(base: Long, subtrahend: Long, unit: DurationUnit): Duration {
    val result = base - subtrahend
    // Infix and binds tighter than <, so this tests the sign bit of (base xor result) and
    // not(subtrahend xor result). It is negative exactly when result's sign differs from base and
    // matches subtrahend, which is how subtraction overflow appears.
    val hasOverflowed = (base xor result) and (subtrahend xor result).inv() < 0
    return if (hasOverflowed) {
        // For milliseconds and coarser units, the wrapped result has the wrong sign, so negating
        // the infinity chosen from it gives the true direction. For example, Long.MAX_VALUE minus
        // -1 wraps to Long.MIN_VALUE and yields +INFINITE.
        when {
            (unit < DurationUnit.MILLISECONDS) -> {
                val clockUnit = DurationUnit.MILLISECONDS
                // This converts one millisecond into unit, which is how many units make one
                // millisecond.
                val scale = unit.toTimeUnit().convert(1L, clockUnit.toTimeUnit())
                val wholeNumberDiff = (base / scale) - (subtrahend / scale) //diff for whole milliseconds
                val fractionDiff = (base % scale) - (subtrahend % scale) // diff for fractional milliseconds
                wholeNumberDiff.toDuration(clockUnit) + fractionDiff.toDuration(unit)
            }
            else -> -selectInfinityBySign(result)
        }
    } else result.toDuration(unit)
}

/**
 * Request ids and the x-amz-request-id header are stored through setIfValueNotNull, so missing
 * values leave their keys unset. The response itself is passed to d under r6.f_2.g with no null
 * check.
 */
@JvmStatic
fun addResponseMetadata(context: k5.b_2, response: V6.a_2, requestIds: w6.b_2?) {
    context.d().a.setIfValueNotNull(r6.f_2.d, requestIds?.b())
    context.d().a.setIfValueNotNull(r6.f_2.e, requestIds?.a())
    context.d().a.setIfValueNotNull(r6.f_2.h, response.b.get("x-amz-request-id"))
    context.d().a.d(r6.f_2.g, response)
}

/**
 * Builds fg.a_2 for the type; bits 1, 2 and 4 of [defaultMask] reset the flags and the element
 */
@JvmStatic
fun createTypeAttributes(
    type: Gg.c0_2,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    element: eg.E_2?,
    defaultMask: Int,
): fg.a_2 {
    // Each mask bit overrides one argument: 1 clears primaryFlag, 2 clears secondaryFlag and 4
    // drops element. Mask 5 keeps secondaryFlag but forces primary to false and the element to
    // null.
    val primary = if ((defaultMask and 1) != 0) false else primaryFlag
    val secondary = if ((defaultMask and 2) != 0) false else secondaryFlag
    val actualElement = if ((defaultMask and 4) != 0) null else element
    // A missing element gives null rather than an empty set.
    val elements = actualElement?.let { setOf(it) }
    // fg.a_2 receives secondary before primary, and the constant 34 is passed unchanged.
    return fg.a_2(type, secondary, primary, elements, 34)
}

/**
 * Awaits every deferred value of each entry, in order, and adds it under the entry's key
 */
@JvmStatic
suspend fun J6.h_2.awaitAllValues(): Any? {
    // Entries are read from c, which must be a Map of String keys to Lists of Deferred; any other
    // shape fails with ClassCastException.
    val builder = J6.g_2(1)
    for (entry in (c as Map<*, *>).entries) {
        val key = entry.key as String
        // The values are awaited one at a time in list order. If one fails, its exception leaves
        // the loop and later values are never added.
        for (deferred in entry.value as List<*>) {
            builder.F0((deferred as Deferred<*>).await(), key)
        }
    }
    return builder.b1()
}
    }
}
