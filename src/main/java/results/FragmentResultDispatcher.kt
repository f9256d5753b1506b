package results

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener

/** Fragment results (androidx setFragmentResult / setFragmentResultListener) in one place. */
object FragmentResultDispatcher {

    /** Sends [result] under [requestKey] through the fragment's parent FragmentManager. */
    @JvmStatic
    fun dispatch(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }

    @JvmStatic
    fun dispatchResultForOutputRequest(result: Bundle, fragment: Fragment, requestKey: String) {
        fragment.setFragmentResult(requestKey, result)
    }

    /** [listener] gets (requestKey, result) for each result sent under [requestKey]. */
    @JvmStatic
    fun setResultListener(fragment: Fragment, requestKey: String, listener: (String, Bundle) -> Any?) {
        fragment.setFragmentResultListener(requestKey) { key, bundle -> listener(key, bundle) }
    }
}
