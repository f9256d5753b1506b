package product

import androidx.recyclerview.widget.RecyclerView

/** A purchased product row of MultiTypeAdapter's PRODUCT list. */
class ProductViewHolder(val binding: ProductRowBinding) : RecyclerView.ViewHolder(binding.root)
