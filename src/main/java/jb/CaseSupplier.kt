/*
 * Builds the two choices of the avatar source sheet, each pairing a numeric id with a localized
 * label and icon.
 */
package jb

import com.garreno.app.ui.auth.register.RegisterFragment
import com.garreno.app.R
import com.garreno.persistence.model.BottomSheetDialogOption

// Options offered when choosing the avatar source.
fun RegisterFragment.imageSourceOptions(): Array<BottomSheetDialogOption> {
    // Ids 1 (gallery) and 2 (camera) are what identifies each option once it is selected.
    val options = arrayOf(
        BottomSheetDialogOption(
            1,
            getString(R.string.dialog_gallery),
            R.drawable.ic_gallery
        ),
        BottomSheetDialogOption(
            2,
            getString(R.string.dialog_camera),
            R.drawable.ic_camera
        )
    )
    return options
}
