/*
 * Checks that opening product 41 from home yields a Facebook content-view app event carrying that
 * id and the product content type. Debug mode plus APP_EVENTS logging makes the SDK log each event
 * it creates, Robolectric's ShadowLog keeps those lines, and the test polls them.
 */
package com.garreno.app.utils

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.garreno.app.AppRun
import com.garreno.app.ui.main.home.HomeFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.Product
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * Opening a product logs its content view through AnalyticsTracker, read through the Facebook
 * SDK's own app-events log (its debug logging behaviour) as Robolectric's log shadow keeps it.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    /**
     * Keeps only the SDK's event-creation lines from everything logged so far, re-read on each
     * call.
     */
    private fun appEvents() = ShadowLog.getLogs().map { it.msg }.filter { it.startsWith("Created app event") }

    @Test
    fun openingAProductLogsItsContentView() {
        // Both switches are set before the app starts, so they are on when the product screen's
        // event is created.
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        app.start()
        app.submitSignIn()
        assertTrue(app.waitFor(60) { app.screen() is HomeFragment })
        (app.screen() as HomeFragment).onProductClick(Product(id = 41, name = "Rye breads"))
        assertTrue(app.waitFor(30) { app.screen() is ProductDetailFragment })
        // The message printed on failure lists every event seen, and the wait covers an event
        // logged after the detail screen appears.
        assertTrue(appEvents().toString(), app.waitFor(10) {
            appEvents().any { "fb_mobile_content_view" in it && "\"fb_content_id\":\"41\"" in it && "\"fb_content_type\":\"product\"" in it }
        })
    }
}
