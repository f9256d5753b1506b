package ui.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import app.binding.AnswerItemBinding
import com.garreno.app.ui.bottom_dialogs.BottomSheetDialogFragment

/**
 * A list option with a second line (type 2 and others): icon, name, sub item and a divider that
 * the adapter hides under the last row; a tap returns the option.
 */
class BottomSheetResultHolder(
    val adapter: BottomSheetDialogAdapter,
    val fragment: BottomSheetDialogFragment?,
    val binding: AnswerItemBinding,
) : RecyclerView.ViewHolder(binding.root)
