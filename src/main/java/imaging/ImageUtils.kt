package imaging

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Image loading for the player screens.
 */
object ImageUtils {

    /** Loads urlString into imageView with Glide, showing placeholder while loading or on error. */
    @JvmStatic
    fun loadImage(imageView: ImageView, urlString: String, scaleType: ImageView.ScaleType, @DrawableRes placeholder: Int) {
        imageView.scaleType = scaleType
        Glide.with(imageView)
            .load(urlString)
            .placeholder(placeholder)
            .error(placeholder)
            .into(imageView)
    }
}
