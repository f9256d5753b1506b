package com.garreno.app.ui.splash

import app.session.UserSession
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.MainFragment
import com.garreno.persistence.model.User
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The start, signed-in branch (StartTest proves the signed-out one): splash -> main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = AppRun()

    @After
    fun stop() = app.close()

    @Test
    fun storedSessionGoesPastSignInToMainScreen() {
        // kept the way the login does it (QuizObserver: session.setUser with the backend's user)
        GlobalContext.get().get<UserSession>()
            .setUser(User(id = 1, name = "Ana Souza", email = "ana@example.com", api_token = "token-ana"))
        app.start()
        val host = app.activity.supportFragmentManager.findFragmentById(R.id.lesson_host_fragment)!!
        assertTrue(app.waitFor { host.childFragmentManager.primaryNavigationFragment is MainFragment })
    }
}
