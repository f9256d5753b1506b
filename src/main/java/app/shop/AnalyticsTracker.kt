/*
 * Sends shop events to both the Facebook App Events logger and Firebase Analytics, each built from
 * the given context when a tracker is created. Each logging method fills a separate Bundle for
 * each backend using that SDK's parameter names, and tags every bundle with an "origin" of "app",
 * so both backends receive matching events for the same user action.
 */
package app.shop

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(context: Context) {

    companion object {
        /**
         * Starts null and is not assigned in this class, so callers must set it before reading it.
         */
        var instance: AnalyticsTracker? = null
    }

    private val facebookLogger = AppEventsLogger.newLogger(context)
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun logContentView(contentId: String, contentType: String?) {
        val bundle = Bundle()
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        bundle.putString("origin", "app")
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle)

        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        params.putString("content_id", contentId)
        params.putString("origin", "app")
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
    }

    /**
     * One call reports a whole purchase funnel on each backend (add to cart, checkout start and
     * payment info), always for a single item priced in BRL.
     */
    fun logAddToCart(contentId: String, price: Double, contentType: String?) {
        val extras = Bundle()
        extras.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType)
        extras.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId)
        extras.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1)
        extras.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0)
        extras.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "BRL")
        extras.putString("origin", "app")

        // The price is passed as the Facebook value to sum, so both the added-to-cart and the
        // checkout events count it.
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, extras)
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, extras)
        val infoParams = Bundle()
        infoParams.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1)
        infoParams.putString("origin", "app")
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, infoParams)

        val extrasAnalytics = Bundle()
        extrasAnalytics.putString(FirebaseAnalytics.Param.CURRENCY, "BRL")
        extrasAnalytics.putDouble(FirebaseAnalytics.Param.VALUE, price)
        extrasAnalytics.putString("origin", "app")
        extrasAnalytics.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType)
        extrasAnalytics.putString("content_id", contentId)

        // The same bundle, with its value and currency, is reused for all three Firebase events.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, extrasAnalytics)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, extrasAnalytics)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, extrasAnalytics)
    }
}
