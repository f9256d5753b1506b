package ui.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import app.nav.fn.InfoPanelBinding
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment

/**
 * A list option of the bottom sheet dialog (type 1): icon, name and a divider that the adapter
 * hides under the last row; a tap returns the option.
 */
class BottomSheetShareHolder(
    val adapter: BottomSheetDialogAdapter,
    val fragment: BottomSheetDialogFragment?,
    val binding: InfoPanelBinding,
) : RecyclerView.ViewHolder(binding.root)
