package app.text

/** ui-text's AnnotatedString as the R8-named code reads it (text in a, string annotations in d). */
typealias AnnotatedText = G1.g_2

typealias TextLayout = androidx.compose.ui.text.TextLayoutResult

typealias ComposeTextStyle = androidx.compose.ui.text.TextStyle
