package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The app's text font in Compose screens (the system sans-serif; the app ships no font file). */
val appFontFamily: FontFamily = FontFamily.SansSerif
