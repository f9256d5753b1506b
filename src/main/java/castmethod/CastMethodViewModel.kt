/*
 * Lets the cast chooser cast a lesson, a post or a raw url. fromBundle builds the view model from
 * the chooser's navigation bundle. Each public method funnels into castChosen, which gets the
 * context, preferences, analytics and session from Koin when it runs. castChosen records the
 * choice, logs it, loads the media on the receiver and turns the CastLoadResult into Resource
 * emissions on the returned LiveData. Casting a url skips the lesson and post and sends only the
 * address and an optional cookie.
 */
package castmethod

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.navigation.NavArgs
import app.session.UserSession
import app.shop.AnalyticsTracker
import app.shop.PreferenceStore
import cast.CastLoadResult
import cast.loadMedia
import com.garreno.app.ui.cast.CastPreset
import com.garreno.app.ui.cast.CastResult
import com.garreno.app.ui.cast.VideoPresetCast
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastContext
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The cast chooser's arguments (the lesson or post to cast, as ActionToChooseCastMethodFragment
 * puts them) and its cast methods. Each method keeps the choice ("cast_method" in the
 * preferences), logs it ("chromecast_connect" with its source) and hands the media to the
 * connected Cast receiver; the returned LiveData gives LOADING, then SUCCESS with the
 * [CastResult] or ERROR when the receiver refused the media.
 */
class CastMethodViewModel(val lesson: Lesson?, val post: Post?) : NavArgs, KoinComponent {

    /**
     * Uses the shared CastContext and no url, so this casts the lesson or post. It is the same as
     * saveChosenPresentMethod.
     */
    fun saveChosenViaFfmpeg(
        setup: CastPreset.Setup,
        analytics: CastPreset.Analytics,
        preset: VideoPresetCast,
    ): LiveData<Resource<CastResult>> = castChosen(setup, analytics, preset, CastContext.getSharedInstance(), null, null)

    fun saveChosenPresentMethod(
        setup: CastPreset.Setup,
        analytics: CastPreset.Analytics,
        preset: VideoPresetCast,
    ): LiveData<Resource<CastResult>> = castChosen(setup, analytics, preset, CastContext.getSharedInstance(), null, null)

    /** Casts [url] when one is given (with [cookie] for the receiver), else the lesson or post. */
    fun saveChosenViaStagefright(
        generalExtractor: CastContext?,
        url: String,
        source: CastPreset.Setup,
        firAnalyticsSource: CastPreset.Analytics,
        cookie: String?,
    ): LiveData<Resource<CastResult>> = castChosen(source, firAnalyticsSource, null, generalExtractor, url, cookie)

    /**
     * The liveData block runs when the LiveData gains an active observer. Nothing is saved or cast
     * until something observes it.
     */
    private fun castChosen(
        setup: CastPreset.Setup,
        analytics: CastPreset.Analytics,
        preset: VideoPresetCast?,
        castContext: CastContext?,
        url: String?,
        cookie: String?,
    ): LiveData<Resource<CastResult>> = liveData(Dispatchers.Main) {
        // Observers see LOADING before any work starts.
        emit(Resource.loading())
        val context: Context = get()
        // The stored value joins the names that are present with "/". A setup named A with a
        // preset named B gives "A/B", and with no preset it gives "A".
        get<PreferenceStore>().save(listOfNotNull(setup.name, preset?.name).joinToString("/"), "cast_method")
        get<AnalyticsTracker>().firebaseAnalytics.logEvent(
            "chromecast_connect",
            bundleOf("os" to "android", "source" to analytics.name)
        )
        // A null context ends as NO_SESSION without casting. A non-empty url wins over the lesson
        // and post, and an empty url falls through to them.
        val loadResult = when {
            castContext == null -> CastLoadResult.NO_SESSION
            !url.isNullOrEmpty() -> loadUrl(castContext, url, cookie)
            else -> castContext.loadMedia(context, lesson, post, get<UserSession>().getUserToken())
        }
        // Only a thrown load error gives ERROR. No session and no media are reported as SUCCESS
        // carrying a CastResult that points the chooser to another method.
        when (loadResult) {
            CastLoadResult.SUCCESS -> emit(Resource.success(CastResult.SUCCESS))
            CastLoadResult.NO_SESSION -> emit(Resource.success(CastResult.FAILED_USE_FALLBACK_METHOD))
            CastLoadResult.NO_MEDIA -> emit(Resource.success(CastResult.FAILED_UNTITLED_METHOD))
            CastLoadResult.ERROR -> emit(Resource.error(null))
        }
    }

    private fun loadUrl(castContext: CastContext, url: String, cookie: String?): CastLoadResult {
        // Without a connected session, nothing is loaded.
        val client = castContext.sessionManager.currentCastSession?.remoteMediaClient ?: return CastLoadResult.NO_SESSION
        // The url is the media's content id. The cookie is put into customData only when it is
        // non-null, otherwise customData is an empty JSON object.
        val mediaInfo = MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setCustomData(JSONObject().apply { if (cookie != null) put("cookie", cookie) })
            .build()
        // Only exceptions thrown by the load call itself become ERROR.
        return try {
            client.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(true).build())
            CastLoadResult.SUCCESS
        } catch (e: Exception) {
            e.printStackTrace()
            CastLoadResult.ERROR
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CastMethodViewModel {
            // Set before reading, so the app's Lesson and Post classes can be unmarshalled.
            bundle.classLoader = CastMethodViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val lesson = if (bundle.containsKey("lesson")) bundle.getParcelable<Lesson>("lesson") else null
            @Suppress("DEPRECATION")
            val post = if (bundle.containsKey("post")) bundle.getParcelable<Post>("post") else null
            return CastMethodViewModel(lesson, post)
        }
    }
}
