package adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RecyclerPairBinding

/** Row of MultiTypeAdapter's PURCHASE_DIFFERENT list: one nested horizontal list. */
class RecyclerPairHolder(val binding: RecyclerPairBinding) : RecyclerView.ViewHolder(binding.secondList)
