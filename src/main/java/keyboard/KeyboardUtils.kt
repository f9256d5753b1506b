package keyboard

/** The keyboard helpers live in app.util3.AppUtils (hideKeyboard). */
typealias KeyboardUtils = app.util3.AppUtils
