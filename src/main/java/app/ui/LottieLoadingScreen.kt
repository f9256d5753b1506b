/*
 * Provides a composable loading screen: a Lottie animation that loops forever, tinted with the
 * accent color, above a line of centered text. The tint is built as a platform color filter and
 * applied to every layer through Lottie dynamic properties. The text defaults to a string
 * resource.
 */
package app.ui

import app.theme.TextDefaults
import com.garreno.app.R
import androidx.compose.runtime.currentComposer
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

object LottieLoadingScreen {
    @Composable
    fun ShowLoadingAnimation(
        modifier: Modifier = Modifier,
        text: String = stringResource(R.string.lottie_loading_default_text)
    ) {
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The color resource is converted to an ARGB int because the platform color filters
            // take ints, not Compose colors.
            val colorArgb = colorResource(R.color.colorAccent).toArgb()
            // BlendModeColorFilter needs API 29, so older devices get the equivalent PorterDuff
            // SRC_ATOP filter. SRC_ATOP paints the accent color only where the animation has
            // pixels, which keeps its shape.
            val colorFilter = if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilter(
                    colorArgb,
                    BlendMode.SRC_ATOP
                )
            } else {
                PorterDuffColorFilter(
                    colorArgb,
                    PorterDuff.Mode.SRC_ATOP
                )
            }

            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR_FILTER,
                    value = colorFilter,
                    keyPath = arrayOf("**")
                )
            )

            // The composition loads asynchronously and is null until it is ready; LottieAnimation
            // draws nothing in the meantime.
            val composition by rememberLottieComposition(
                spec = LottieCompositionSpec.RawRes(R.raw.loading_animation)
            )

            // IterateForever restarts the animation endlessly, so it never signals completion and
            // stays until the caller removes the screen.
            LottieAnimation(
                composition = composition,
                iterations = LottieConstants.IterateForever,
                dynamicProperties = dynamicProperties
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = text,
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Center,
                style = TextDefaults.styleWithAlpha(R.dimen.loading_text_size, 0, null, currentComposer, 0, 6).style
            )
        }
    }
}
