package app.compose.press

/** Whether a pressFeedback element is held down. */
enum class PressState {
    Idle,
    Pressed
}
