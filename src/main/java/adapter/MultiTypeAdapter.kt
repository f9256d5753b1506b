/*
 * Backs one of four kinds of list with a single RecyclerView adapter, where the kind is fixed at
 * construction by the viewType property: purchase rows that each host a nested horizontal list,
 * post comments, one post row, and products. Every override branches on that property rather than
 * on each item, so an instance holds items of its kind only and casts getItem results to match (a
 * nested ListAdapter, PostComment, Post or Product). For comments, getItemViewType splits rows
 * into real comments and placeholder rows, and onCreateViewHolder reads that split back through
 * its parameter. The post row reaches its screen through host, which the fragment constructor sets
 * before RecyclerView can ask for any view holder.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import app.diff.ItemDiffCallback
import product.ProductViewHolder
import app.live.CommentViewHolder
import app.live.EmptyCommentViewHolder
import app.community.postdetail.LikeCountViewHolder
import app.community.postdetail.PostDetailClickListener
import app.community.postdetail.PostDetailListener
import app.ui.binding2.HtmlDetailBinding
import com.garreno.app.R
import com.garreno.persistence.model.Post
import app.ui.binding2.ProgressLayoutBinding
import app.ui.binding2.RecyclerPairBinding
import views.AnswerItemBinding
import product.ProductRowBinding as PopupHolder
import app.util3.loadImage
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
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2

/**
 * Here viewType is the kind of list, not RecyclerView's view type for each row;
 * onCreateViewHolder's parameter of the same name is the one for each row.
 */
class MultiTypeAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val viewType: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Only POST lists get the post diff callback (ItemDiffCallback kind 10, which compares posts by
     * id). Every other kind shares the one built with 4.
     */
    constructor(viewType: Int) : this(
        if (viewType == POST) ItemDiffCallback(10)
        else ItemDiffCallback(4), viewType
    )

    /** The post row of PostDetailFragmentV2 (a POST list). */
    constructor(fragment: PostDetailFragmentV2) : this(POST) {
        // The initializer of host runs inside the primary constructor, before this body, so its
        // null default cannot overwrite the fragment. An adapter built from the Int constructor
        // keeps host null.
        host = fragment
    }

    /** The screen whose list this is, when built for one; null otherwise. */
    var host: Any? = null

    /**
     * Purchase lists give every row one fixed type. For COMMENT lists, a comment with id -1
     * becomes type 1 (placeholder), and any other id, null included, becomes 0: id -1 gives 1, id
     * 42 gives 0. Other kinds fall back to the default, which is 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            PURCHASE_DIFFERENT -> 2131558705
            COMMENT -> {
                // The list must hold only PostComment items here, or this cast throws
                // ClassCastException.
                val comment = getItem(position) as PostComment
                if (comment.id == -1) 1 else 0
            }
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Branches on the kind of list first; the row type passed in only matters inside COMMENT,
        // where it repeats the 0 or 1 chosen by getItemViewType.
        return when (this.viewType) {
            // Builds the row as a bare RecyclerView in code, with no layout inflation, and passes
            // that same view for both of the binding's view arguments.
            PURCHASE_DIFFERENT -> RecyclerPairHolder(
                RecyclerView(parent.context).let { list -> RecyclerPairBinding(list, list, 0) }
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
            POST -> {
                // The post row: its views go through HtmlDetailBinding and its events reach the
                // post screen through PostDetailClickListener.
                val view = LayoutInflater.from(parent.context).inflate(2131558676, parent, false)
                // A null host yields a null listener, but a non-null host that is not a
                // PostDetailListener makes this cast throw.
                LikeCountViewHolder(this, host as PostDetailListener?, postRowBinding(view))
            }
            else ->
                ProductViewHolder(
                    PopupHolder.inflate(LayoutInflater.from(parent.context), parent, false)
                )

        }
    }

    override fun onCurrentListChanged(previousList: List<Any>, currentList: List<Any>) {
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

    override fun getItemId(position: Int): Long {

        // PURCHASE_DIFFERENT and POST give every row the same constant. COMMENT uses the comment's
        // id, so id 15 gives 15L and a null id gives 0.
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
                if (holder is RecyclerPairHolder) {
                    val secondAdapter = getItem(position)
                    // A nested adapter with zero items hides the inner list. Anything that is not
                    // a ListAdapter gives null from the safe cast, so it is not equal to 0 and
                    // goes to the else branch.
                    if ((secondAdapter as? ListAdapter<*, *>?)?.itemCount == 0) {
                        holder.binding.secondList.isGone = true
                    } else {
                        holder.binding.secondList.isVisible = true
                        holder.binding.secondList.apply {
                            // The layout manager and adapter are reset on every bind, so a
                            // recycled holder always shows the nested adapter of its current
                            // position.
                            layoutManager = LinearLayoutManager(
                                holder.itemView.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            setHasFixedSize(true)
                            // With nested scrolling off, the inner horizontal list does not take
                            // part in the vertical scrolling of the outer list.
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
                            // A missing user or image reaches loadImage as the text "null",
                            // because toString on a null receiver returns that string.
                            circularImageView.loadImage(
                                user?.image.toString(),
                                placeholder = 2131231310
                            )
                            tvUserName.text = user?.name
                            // A null user or a null verified flag both count as not verified.
                            ic_verify.isVisible = item.appuser?.verified == true
                            comment.text = item.comment
                        }

                    }
                } else if (holder is EmptyCommentViewHolder) {

                }
            }
            POST -> {
                if (holder is LikeCountViewHolder) {
                    bindPost(holder, getItem(position) as Post)
                }
            }
            else -> {
                if (holder is ProductViewHolder) {
                    val product = getItem(position) as Product
                    holder.binding.run {
                        // The divider shows on every row but the first; position 0, and
                        // NO_POSITION (-1), both hide it.
                        divider.isVisible = holder.bindingAdapterPosition > 0
                        tvProductName.text = product.name
                        // A null or empty image hides the request view and skips loading the
                        // image.
                        if (product.image.isNullOrEmpty())
                            request.isGone = true
                        else {
                            request.isVisible = true
                            imageView12.loadImage(product.image.toString(), placeholder = 2131231657)
                        }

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

    /**
     * Fills the post row: author, date, text, the image of IMAGE posts (or the cover of FILE
     * posts, which opens the file), the call-to-action button, the menu, likes and comment count.
     * A VIDEO post's player sits above the list, so the row shows no media for it.
     */
    private fun bindPost(holder: LikeCountViewHolder, post: Post) {
        val binding = holder.binding
        val user = post.appuser
        binding.titleView.text = user?.name
        binding.avatarView.loadImage(user?.image.toString(), placeholder = 2131231310)
        binding.badgeIcon.isVisible = user?.verified == true
        binding.dateView.text = post.ago
        binding.subtitleView.isVisible = false
        binding.sectionTitle.isVisible = false
        // The HTML description wins whenever it is non-null, even when it is empty: desc_html ""
        // with desc "hi" gives "", which hides the text.
        val text = post.desc_html ?: post.desc
        binding.htmlContent.isVisible = !text.isNullOrEmpty()
        if (!text.isNullOrEmpty()) binding.htmlContent.text = text
        // Upper-casing makes "image" and "Image" match "IMAGE"; a null type gives null and hides
        // the media frame.
        val type = post.type?.uppercase()
        when (type) {
            "IMAGE" -> {
                binding.contentFrame.isVisible = true
                binding.posterImage.loadImage(post.image.toString(), scaleType = android.widget.ImageView.ScaleType.FIT_CENTER)
            }
            "FILE" -> {
                binding.contentFrame.isVisible = true
                binding.posterImage.loadImage(post.thumb.toString(), placeholder = 2131231665)
                // Only FILE posts attach a click listener to the media frame here; code 3 tells
                // PostDetailClickListener which element was tapped.
                binding.contentFrame.setOnClickListener(PostDetailClickListener(holder, post, 3))
            }
            else -> binding.contentFrame.isVisible = false
        }
        val callToAction = post.call_to_action_title
        binding.actionButton.isVisible = !callToAction.isNullOrEmpty()
        // The text is set even when the button is hidden, so a null title clears the old text of a
        // recycled row.
        binding.actionButton.text = callToAction
        // Each view passes its own code (0, 1, 2) so one listener class can tell the button, close
        // icon and share icon apart.
        binding.actionButton.setOnClickListener(PostDetailClickListener(holder, post, 0))
        binding.closeIcon.setOnClickListener(PostDetailClickListener(holder, post, 1))
        binding.shareIcon.setOnClickListener(PostDetailClickListener(holder, post, 2))
        // A null comment count shows as "0".
        binding.footerText.text = (post.comments_count ?: 0).toString()
        holder.bindLikes(post)
    }

    /**
     * Builds the binding by hand from the inflated row. The order of arguments must match
     * HtmlDetailBinding's constructor, and the root must be a ConstraintLayout or the cast throws.
     */
    private fun postRowBinding(view: android.view.View): HtmlDetailBinding = HtmlDetailBinding(
        view as androidx.constraintlayout.widget.ConstraintLayout,
        view.findViewById(R.id.pd_action),
        view.findViewById(R.id.pd_author),
        view.findViewById(R.id.pd_avatar),
        view.findViewById(R.id.pd_html),
        view.findViewById(R.id.pd_subtitle),
        view.findViewById(R.id.pd_badge),
        view.findViewById(R.id.pd_media),
        view.findViewById(R.id.pd_header),
        view.findViewById(R.id.pd_menu),
        view.findViewById(R.id.pd_date),
        view.findViewById(R.id.pd_like_icon),
        view.findViewById(R.id.pd_like_count),
        view.findViewById(R.id.pd_footer),
        view.findViewById(R.id.pd_image),
        view.findViewById(R.id.pd_logo),
        view.findViewById(R.id.pd_extra),
        view.findViewById(R.id.pd_items),
        view.findViewById(R.id.pd_section),
        view.findViewById(R.id.pd_title),
        view.findViewById(R.id.pd_arrow),
        view.findViewById(R.id.pd_comments),
        view.findViewById(R.id.pd_star),
        view.findViewById(R.id.pd_rating_text),
        view.findViewById(R.id.pd_rating),
        view.findViewById(R.id.pd_tag),
        view.findViewById(R.id.pd_tag_icon)
    )

    // Kinds of list this adapter can back; any other value behaves as PRODUCT.
    companion object {
        const val PRODUCT = 3
        const val COMMENT = 1
        const val POST = 2
        // PURCHASE_DIFFERENT is 0, the same number that the default getItemViewType returns, but
        // it is compared only with this adapter's viewType property.
        const val PURCHASE_DIFFERENT = 0
    }
}
