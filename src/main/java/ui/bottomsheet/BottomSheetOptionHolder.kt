package ui.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.databinding.EmptyStateBinding
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment

/** A grid option of the bottom sheet dialog (type 0): icon and name; a tap returns the option. */
class BottomSheetOptionHolder(
    val fragment: BottomSheetDialogFragment?,
    val binding: EmptyStateBinding,
) : RecyclerView.ViewHolder(binding.root)
