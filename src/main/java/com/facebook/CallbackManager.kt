package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

 interface CallbackManager {
    /**
     * Holds the three values of one activity result.
     */
    data class ActivityResultParameters(val requestCode:Int,val resultCode:Int,val data:Intent?)
    /**
     * Called to process an activity result.
     *
     * @param requestCode The request code originally supplied to startActivityForResult(),
     * allowing you to identify who this result came from.
     * @param resultCode The integer result code returned by the child activity through its
     * setResult().
     * @param data An Intent, which can return result data to the caller.
     * @return true if the result has been handled.
     */
     fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    object Factory {
        /**
         * Creates an instance of the default implementation of [CallbackManagerImpl].
         *
         * @return An instance of [CallbackManagerImpl]
         */
        @JvmStatic
        fun create(): CallbackManager {
          // Every call returns a new instance.
          return CallbackManagerImpl()
        }
    }
}
