/*
 * Robolectric creates the manifest's application before the test runs. The test checks that it is
 * MyApplication and that its startup left a Koin global context. tearDown stops Koin so the next
 * test's application can start it again.
 */
package com.garreno.app

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun applicationStartsItsSdksAndKoin() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is MyApplication)
        assertNotNull(GlobalContext.getOrNull())
    }
}
