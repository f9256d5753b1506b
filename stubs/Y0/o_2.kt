// Stand-in for R8's Y0.o_2, androidx.compose.ui.Modifier.
package Y0

typealias o_2 = androidx.compose.ui.Modifier
