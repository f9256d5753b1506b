package widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView made in code for the web video player; the int is the default style attribute.
 */
class CustomWebView @JvmOverloads constructor(
    context: Context,
    defStyleAttr: Int = 0,
    attrs: AttributeSet? = null,
) : WebView(context, attrs, defStyleAttr)
