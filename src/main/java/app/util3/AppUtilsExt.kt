package app.util3

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import java.io.File

/*
 * The same helpers as AppUtils, in the extension form some callers use.
 */

fun Int.dpToPx(): Int = AppUtils.dpToPx(this)

fun Int.formatCount(compact: Boolean): String = AppUtils.formatCount(this, compact)

fun ImageView.loadImage(
    url: String,
    scaleType: ImageView.ScaleType? = ImageView.ScaleType.CENTER_CROP,
    placeholder: Int? = null,
    autoShow: Boolean = true,
    enableZoom: Boolean = false,
    enableCaching: Boolean = false
) = AppUtils.loadImage(this, url, scaleType, placeholder, autoShow, enableZoom, enableCaching)

fun View.animateScale(fromScale: Float) = AppUtils.animateScale(this, fromScale)

fun String.formatDateTime(): String = AppUtils.formatDateTime(this)

/** Opens the address in the browser (or the app that handles it). */
fun String.openUrl(activity: Activity) = AppUtils.openUrl(this, activity)

fun String.shareToWhatsApp(activity: Activity, message: String?) = AppUtils.shareToWhatsApp(this, activity, message)

/** True when an app was found to open the file. */
fun openFile(context: Context, file: File): Boolean = AppUtils.openFile(context, file)
