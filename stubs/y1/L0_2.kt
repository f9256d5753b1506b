// Stand-in for R8's y1.L0_2, ui's SoftwareKeyboardController.
package y1

typealias L0_2 = androidx.compose.ui.platform.SoftwareKeyboardController
