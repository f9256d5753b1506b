package base

import android.app.Application

/**
 * Application base of the app; MyApplication extends it and does the start-up work in onCreate.
 */
open class BaseApplication : Application()
