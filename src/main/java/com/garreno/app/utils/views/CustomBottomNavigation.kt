/*
 * Bottom navigation bar whose background is the navigationViewBackground color with its alpha
 * scaled to 94 percent, giving a slight see-through effect.
 */
package com.garreno.app.utils.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.garreno.app.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class CustomBottomNavigation : BottomNavigationView {
  companion object {
    val defaultValue = 0
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    // Background color with its alpha reduced to 94%
    val color = ContextCompat.getColor(this.context, R.color.navigationViewBackground)
    // toInt truncates: a fully opaque 255 becomes 239.7, stored as 239.
    val alpha_ = Color.alpha(color).toFloat() * 0.94f
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    setBackgroundColor(Color.argb(alpha_.toInt(), red, green, blue))
  }
}
