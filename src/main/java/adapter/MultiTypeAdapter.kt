package adapter

import G4.c_2
import app.diff.ItemDiffCallback
import product.ProductViewHolder
import app.live.CommentViewHolder
import app.live.EmptyCommentViewHolder
import app.community.postdetail.PostViewHolder
import app.ui.binding2.ProgressLayoutBinding
import app.ui.binding2.RecyclerPairBinding
import views.AnswerItemBinding
import app.popup.PopupHolder
import util.loadImage
import util.toDayMonthYear
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.Product

class MultiTypeAdapter(
    diffCallback: c_2,
    val viewType: Int
) : ListAdapter<Any?, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Only POST lists get the diff callback built with 7. Every other kind shares the one built
     * with 4.
     */
    constructor(viewType: Int) : this(
        if (viewType == POST) ItemDiffCallback(7)
        else ItemDiffCallback(4), viewType
    )

    /**
     * Only COMMENT lists mix row types. A comment whose id is -1 gets type 1 and the empty-comment
     * row, and every other comment gets type 0. Every item must be a PostComment, or the cast
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            PURCHASE_DIFFERENT -> 2131558705
            COMMENT -> {
                val comment = getItem(position) as PostComment
                if (comment.id == -1) 1 else 0
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Holders are chosen by the adapter's own kind, this.viewType. The viewType parameter only
        // matters for COMMENT lists.
        return when (this.viewType) {
            PURCHASE_DIFFERENT -> RecyclerPairHolder(
                RecyclerPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            COMMENT -> {
                if (viewType == 0) {
                    CommentViewHolder(
                        AnswerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )
                } else {
                    EmptyCommentViewHolder(
                        ProgressLayoutBinding.inflate(LayoutInflater.from(parent.context), parent).root
                    )
                }
            }
            POST -> PostViewHolder(
                LayoutInflater.from(parent.context).inflate(2131558676, parent, false) as LinearLayout
            )
            else ->
                ProductViewHolder(
                    PopupHolder.inflate(LayoutInflater.from(parent.context), parent, false)
                )

        }
    }

    override fun onCurrentListChanged(previousList: List<Any?>, currentList: List<Any?>) {
        when (viewType) {
            PRODUCT -> {

            }
            COMMENT -> {

            }
            POST -> {

            }
            PURCHASE_DIFFERENT -> {

            }
        }
    }

    /**
     * COMMENT rows use the comment id, and a null id maps to 0. The other kinds return fixed or
     * default ids.
     */
    override fun getItemId(position: Int): Long {

        return when (viewType) {
            PURCHASE_DIFFERENT -> 8000
            COMMENT -> (getItem(position) as PostComment).id?.toLong() ?: 0
            POST -> {
                2
            }

            else -> {
                super.getItemId(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            PURCHASE_DIFFERENT -> {
                // In this mode each item is itself a ListAdapter, shown as a nested horizontal
                // list. An adapter with no items hides the list.
                if (holder is RecyclerPairHolder) {
                    val secondAdapter = getItem(position)
                    if ((secondAdapter as? ListAdapter<*, *>?)?.itemCount == 0) {
                        holder.binding.secondList.isGone = true
                    } else {
                        holder.binding.secondList.isVisible = true
                        holder.binding.secondList.apply {
                            layoutManager = LinearLayoutManager(
                                holder.itemView.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            setHasFixedSize(true)
                            isNestedScrollingEnabled = false
                            adapter = secondAdapter as ListAdapter<*, *>
                        }
                    }


                }
            }
            COMMENT -> {
                if (holder is CommentViewHolder) {
                    (getItem(position) as PostComment?)?.let { item ->
                        val user = item.appuser
                        holder.binding.run {
                            // A null user or image reaches loadImage as the text "null", not as
                            // null.
                            circularImageView.loadImage(
                                user?.image.toString(),
                                placeholder = 2131231310
                            )
                            tvUserName.text = user?.name
                            // A null user or a null verified flag hides the badge. Only true shows
                            // it.
                            ic_verify.isVisible = item.appuser?.verified == true
                            comment.text = item.comment
                        }

                    }
                } else if (holder is EmptyCommentViewHolder) {

                }
            }
            POST -> {
                if (holder is PostViewHolder) {

                }
            }
            else -> {
                if (holder is ProductViewHolder) {
                    val product = getItem(position) as Product
                    holder.binding.run {
                        divider.isVisible = holder.b() > 0
                        tvProductName.text = product.name
                        // With no image the request view is hidden and nothing is loaded. The else
                        // branch shows it again, because recycled holders may still have it
                        // hidden.
                        if (product.image.isNullOrEmpty())
                            request.isGone = true
                        else {
                            request.isVisible = true
                            imageView12.loadImage(product.image.toString(), placeholder = 2131231657)
                        }

                        // A null date is still passed to the format string, which then renders it
                        // as "null".
                        tvPurchaseDate.text =
                            holder.itemView.context.getString(
                                2132018330,
                                product.purchasedAt?.toDayMonthYear()
                            )

                        tvCertDate.text =
                            holder.itemView.context.getString(
                                2132018332,
                                product.validate?.toDayMonthYear()
                            )
                    }
                }
            }
        }

    }

    // Kinds of list this adapter can back; any other value behaves as PRODUCT.
    companion object {
        const val PRODUCT = 3
        const val COMMENT = 1
        const val POST = 2
        const val PURCHASE_DIFFERENT = 0
    }
}
