/*
 * Bottom-sheet base fragment that exposes the shared DI container through getKoin and resolves
 * AppFeatures, PreferenceStore and UserSession only when first read. After its view is created it
 * logs a Firebase screen_view event. The event carries the app_name string as the screen name and
 * the concrete subclass name as the screen class.
 */
package app.ui3

import android.os.Bundle
import android.view.View
import app.component.DiComponent
import app.container.DiContainer
import app.holder.DiHolder
import app.registry.KoinInstance
import app.session.AppFeatures
import app.session.UserSession
import app.shop.PreferenceStore
import com.garreno.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

open class TrackedScreenFragment : BottomSheetDialogFragment(), DiComponent {

    /**
     * Holds the context from the first read; reading it before the fragment is attached throws
     * from requireContext.
     */
    val lazyAnalytics by lazy { requireContext() }

    /**
     * The synchronized lazies look each dependency up once, on first access, and reuse the result
     * afterwards.
     */
    private val castLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (DiHolder.container().registry as KoinInstance).rootScope.get(AppFeatures::class, null, null) as AppFeatures
    }
    private val fragmentSettings by castLazy

    private val featureLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (DiHolder.container().registry as KoinInstance).rootScope.get(PreferenceStore::class, null, null) as PreferenceStore
    }
    private val fragmentRepository: PreferenceStore by featureLazy

    private val settingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (DiHolder.container().registry as KoinInstance).rootScope.get(UserSession::class, null, null) as UserSession
    }
    private val fragmentSession: UserSession by settingsLazy

    final override fun getKoin(): DiContainer = DiHolder.container()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = getString(R.string.app_name)

        // Nothing is logged if app_name is empty.
        if(name.isNotEmpty()) {
            val screenParams = Bundle()
            screenParams.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
            // simpleName comes from the runtime class, so each subclass shows up as its own screen
            // class.
            screenParams.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, screenParams)
        }
    }

}
