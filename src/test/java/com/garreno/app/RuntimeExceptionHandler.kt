package com.garreno.app

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Test helper (a Robolectric plugin, listed in META-INF/services): before each test's application starts, the
 * process gets a default uncaught-exception handler, as Android's runtime gives every app process. Crashlytics
 * hands each uncaught exception on to the handler it found; finding none (a bare JVM) it ends the process, which
 * would end the test run at the first exception of a background thread. This one prints it, as the JVM does.
 */
class RuntimeExceptionHandler : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.print("Exception in thread \"" + thread.name + "\" ")
            e.printStackTrace()
        }
    }
}
