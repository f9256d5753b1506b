/*
 * Coroutine body that builds a playable track and hands it to a MediaSourceCallback. It reads the
 * media item saved under "current_media_item" in the user session preferences. When that item
 * exists, the track is described from it; otherwise it comes from the service's own FileMediaItem
 * and its defaultPlayUrl. Both branches build the same pieces: a string id, an optional URI
 * configuration, and display metadata with a media-type extra. The track is then mapped to an API
 * request and passed to the callback inside a PlaybackRequest.
 */
package app.player4;

import android.net.Uri;
import android.os.Bundle;

import app.session.UserSession;
import app.state.ContentSource;
import app.state.DataSourceFactory;
import app.state.DrmConfigurationFactory;
import app.state.DrmSettings;
import app.state.MediaItemConfiguration;
import app.state.MediaSourceFactory;
import app.state.MetadataBuilder;
import app.state.PlaybackProperties;
import app.state.PlaybackTrack;
import app.state.SourceProvider;
import app.state.TrackMetadata;

import callback.MediaSourceCallback;

import collect.FixedList;

import com.garreno.app.ui.lesson.lesson_detail.media.service.MediaService;
import com.garreno.persistence.model.FileMediaItem;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import mapper.ApiRequestMapper;

import mediasession.PlaybackRequest;

import mediautil.Checks;

/**
 * Arity 2 is passed to super, matching the CoroutineScope and Continuation that invoke receives;
 * create copies the captured service and callback into each new instance.
 */
public final class MediaSourceLoader extends SuspendLambda implements Function2 {
    public final MediaSourceCallback $callback;
    public final MediaService $service;

    public MediaSourceLoader(MediaService mediaService, MediaSourceCallback mediaSourceCallback, Continuation continuation) {
        super(2, continuation);
        this.$service = mediaService;
        this.$callback = mediaSourceCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaSourceLoader(this.$service, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once. The
        // body has no suspension point and always returns Unit, so the callback has been called
        // before invoke returns.
        MediaSourceLoader mediaSourceLoader = (MediaSourceLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mediaSourceLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PlaybackTrack playbackTrack;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result instead of a value.
        ResultKt.throwOnFailure(obj);
        int i = MediaService.defaultStartFlags;
        MediaService mediaService = this.$service;
        // Looks up the persisted item through the lazily created user session. Null means nothing
        // was stored, which selects the fallback branch below.
        FileMediaItem fileMediaItem = (FileMediaItem) ((UserSession) ((Lazy) mediaService.cacheLazy).getValue()).preferences.get(FileMediaItem.class, "current_media_item");
        if (fileMediaItem != null) {
            ContentSource contentSource = new ContentSource();
            DrmConfigurationFactory drmFactory = new DrmConfigurationFactory();
            List streamKeys = Collections.emptyList();
            FixedList subtitles = FixedList.EMPTY;
            DataSourceFactory liveBuilder = new DataSourceFactory();
            PlaybackProperties requestProperties = PlaybackProperties.DEFAULT;
            String id = String.valueOf(fileMediaItem.getId());
            String uriString = fileMediaItem.getUri();
            Uri uri;
            // A null URI string leaves the configuration null further down instead of failing. The
            // track is still built but carries no playback location.
            if (uriString == null) {
                uri = null;
            } else {
                uri = Uri.parse(uriString);
            }
            MetadataBuilder metadataBuilder = new MetadataBuilder();
            String image = fileMediaItem.getImage();
            // Artwork is set only for a non-empty image string; a null or empty image leaves
            // artworkUri untouched.
            if (image != null && image.length() != 0) {
                metadataBuilder.artworkUri = Uri.parse(fileMediaItem.getImage());
            }
            metadataBuilder.title = fileMediaItem.getTitle();
            metadataBuilder.subtitle = fileMediaItem.getSubtitle();
            metadataBuilder.displayTitle = fileMediaItem.getTitle();
            metadataBuilder.displaySubtitle = fileMediaItem.getSubtitle();
            Bundle bundle = new Bundle();
            Integer type = fileMediaItem.getType();
            // A null type is written as -1, so the "current_media_type" key is always present in
            // the extras.
            bundle.putInt("current_media_type", type != null ? type.intValue() : -1);
            metadataBuilder.extras = bundle;
            TrackMetadata metadata = new TrackMetadata(metadataBuilder);
            // DrmSettings below is built only when a scheme UUID exists, so a license URI without
            // a scheme would be dropped silently; this check fails instead.
            Checks.checkState(!(drmFactory.licenseUri != null && drmFactory.schemeUuid == null));
            MediaItemConfiguration configuration;
            if (uri != null) {
                // Stream keys and subtitles are the empty defaults created above.
                configuration = new MediaItemConfiguration(uri, null, drmFactory.schemeUuid != null ? new DrmSettings(drmFactory) : null, null, streamKeys, null, subtitles,
                        -9223372036854775807L);
            } else {
                configuration = null;
            }
            playbackTrack = new PlaybackTrack(id, new SourceProvider(contentSource), configuration, new MediaSourceFactory(liveBuilder), metadata, requestProperties);
        } else {
            ContentSource contentSource2 = new ContentSource();
            DrmConfigurationFactory drmFactory2 = new DrmConfigurationFactory();
            List streamKeys2 = Collections.emptyList();
            FixedList subtitles2 = FixedList.EMPTY;
            DataSourceFactory liveBuilder2 = new DataSourceFactory();
            PlaybackProperties requestProperties2 = PlaybackProperties.DEFAULT;
            // Every field here comes from mediaService.getFileMediaItem(), except the URI, which
            // is taken from defaultPlayUrl.
            String id2 = String.valueOf(mediaService.getFileMediaItem().getId());
            String defaultPlayUrl = mediaService.defaultPlayUrl;
            Uri uri2;
            if (defaultPlayUrl == null) {
                uri2 = null;
            } else {
                uri2 = Uri.parse(defaultPlayUrl);
            }
            MetadataBuilder metadataBuilder2 = new MetadataBuilder();
            metadataBuilder2.artworkUri = Uri.parse(mediaService.getFileMediaItem().getImage());
            metadataBuilder2.title = mediaService.getFileMediaItem().getTitle();
            metadataBuilder2.subtitle = mediaService.getFileMediaItem().getSubtitle();
            metadataBuilder2.displayTitle = mediaService.getFileMediaItem().getTitle();
            metadataBuilder2.displaySubtitle = mediaService.getFileMediaItem().getSubtitle();
            Bundle bundle2 = new Bundle();
            Integer type2 = mediaService.getFileMediaItem().getType();
            // Same -1 default for a missing type as in the first branch.
            bundle2.putInt("current_media_type", type2 != null ? type2.intValue() : -1);
            metadataBuilder2.extras = bundle2;
            TrackMetadata metadata2 = new TrackMetadata(metadataBuilder2);
            Checks.checkState(!(drmFactory2.licenseUri != null && drmFactory2.schemeUuid == null));
            MediaItemConfiguration configuration2;
            if (uri2 != null) {
                configuration2 = new MediaItemConfiguration(uri2, null, drmFactory2.schemeUuid != null ? new DrmSettings(drmFactory2) : null, null, streamKeys2, null, subtitles2,
                        -9223372036854775807L);
            } else {
                configuration2 = null;
            }
            playbackTrack = new PlaybackTrack(id2, new SourceProvider(contentSource2), configuration2, new MediaSourceFactory(liveBuilder2), metadata2, requestProperties2);
        }
        // Each run delivers exactly one request to the callback, built from whichever branch ran.
        this.$callback.setMediaSource(new PlaybackRequest(ApiRequestMapper.map(playbackTrack), 0, 0L));
        return Unit.INSTANCE;
    }
}
