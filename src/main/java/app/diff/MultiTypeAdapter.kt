/*
 * Renders one of several list kinds through a single RecyclerView ListAdapter, chosen once by the
 * viewType field set in the constructor rather than per position. onCreateViewHolder inflates that
 * kind's layout, checks each required child id, packs the views into a binding and wraps it in a
 * holder, or throws a NullPointerException naming the first missing id. onBindViewHolder casts
 * getItem(i) to that list's model and fills the binding's views, casting each binding field to its
 * widget type. The host field is shared mutable state: it holds the fragment given to a
 * convenience constructor or the onItemClick callback, and for list 3 it holds the scroll state
 * that onViewRecycled saves and the next bind restores.
 */
package app.diff

import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentViewHolder
import app.bindings.ItemNoteBinding
import app.binding.AnswerItemBinding
import app.community.postdetail.ReplyViewHolder
import app.downloads.DownloadHolder
import app.handlers.ClickHandler
import app.highlight.HighlightBinding
import app.homemenu.HomeMenuViewHolder
import app.status.LessonIcons
import com.garreno.app.databinding.EmptyStateBinding
import app.lesson.intro.LessonDetailViewHolder
import diff.LessonDiffCallback
import app.nav.fn.CardItemBinding
import app.notifications.NotificationViewHolder
import downloads.DownloadItemClickListener
import downloads.ProductCardViewHolder
import app.related.RelatedItemHolder
import app.rows.TextRowBinding
import app.scroll.LessonItemBinding
import app.session.AppFeatures
import app.sync2.SubscriptionViewHolder
import app.ui.appbar.CommunityTagAdapter
import app.ui.appbar.TagListAdapter
import app.ui.binding2.IconLabelBinding
import app.ui.binding2.RecyclerPairBinding
import app.ui.widgets.EdgeItemDecoration
import app.util3.formatDateTime
import app.util3.getLessonDurationText
import app.util3.getLessonTypeLabel
import app.util3.getProductDurationText
import app.util3.loadImage
import com.garreno.app.R
import com.garreno.app.ui.lesson.attachments.AttachmentsFragment
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2
import com.garreno.app.ui.main.downloads.DownloadsFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.notifications.NotificationsFragment
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.HomeMenuItem
import com.garreno.persistence.model.ItensRelated
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.Subscription
import com.garreno.persistence.model.User
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import org.slf4j.helpers.l

/**
 * MultiTypeAdapter: um único adapter que serve múltiplas listas
 * através do `viewType` definido em cada construtor.
 *
 * Cada `viewType` corresponde a uma lista específica:
 * -  0 → Notas
 * -  1 → Itens de detalhe da aula
 * -  2 → Usuários do post (PostDetailFragmentV2)
 * -  3 → Lista horizontal de tags
 * -  4 → Downloads agrupados por produto (DownloadsFragment)
 * -  5 → Itens de download de um produto (DownloadsByProductFragment)
 * -  6 → Menu da home
 * -  7 → Notificações
 * -  8 → Anexos
 * -  9 → Assinaturas
 * - 10 / else → Itens relacionados (LessonDetailFragment)
 */
class MultiTypeAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * Fixed at construction, and every override switches on it, so one adapter instance serves
     * exactly one list kind. Values outside 0 to 9, including 10, fall into the else branches of
     * onCreateViewHolder and onBindViewHolder.
     */
    val viewType: Int

    /**
     * Untyped slot read by cast. Creation branches 2, 4, 5, 7, 8 and else cast it to their
     * fragment type, so a non-null host of any other type fails there with ClassCastException,
     * while a null host passes as null. For list 3, onViewRecycled overwrites it with a
     * Parcelable.
     */
    var host: Any? = null

    /**
     * Diffing is configured entirely by the caller's config; host stays null until set through
     * host or onItemClick.
     */
    constructor(config: AsyncDifferConfig<Any>, viewType: Int) : super(config) {
        this.viewType = viewType
    }

    /**
     * Same as the config constructor, but ListAdapter builds the differ from this item callback.
     */
    constructor(diffCallback: DiffUtil.ItemCallback<Any>, viewType: Int) : super(diffCallback) {
        this.viewType = viewType
    }

    /**
     * The click callback of lists 0 (notes) and 9 (subscriptions), kept in host: a
     * (Note) -> Any? or (Subscription) -> Any? function.
     */
    var onItemClick: Any?
        get() = host
        set(value) {
            // onItemClick has no field of its own, so assigning it replaces whatever host held,
            // including a fragment passed to a convenience constructor, and onViewRecycled can
            // later replace the callback in turn.
            host = value
        }

    // ── Construtores convenientes por fragment ──────────────────────────

    constructor(fragment: AttachmentsFragment) : super(ItemDiffCallback(29)) {
        // Each fragment constructor pairs a fixed viewType with its fragment stored as host; the
        // matching onCreateViewHolder branch casts host back to that fragment type and hands it to
        // the holder.
        viewType = 8
        host = fragment
    }

    constructor(fragment: PostDetailFragmentV2) : super(ItemDiffCallback(9)) {
        // List 2 expects User items and builds ReplyViewHolder with this fragment.
        viewType = 2
        host = fragment
    }

    constructor(fragment: NotificationsFragment) : super(ItemDiffCallback(27)) {
        // List 7 expects Notification items.
        viewType = 7
        host = fragment
    }

    constructor(fragment: DownloadsFragment) : super(ItemDiffCallback(13)) {
        // List 4 expects DownloadsByProduct items, each a product with its downloads.
        viewType = 4
        host = fragment
    }

    constructor(fragment: DownloadsByProductFragment) : super(ItemDiffCallback(14)) {
        // List 5 expects DownloadItem items, which bind converts with toLesson.
        viewType = 5
        host = fragment
    }

    constructor(fragment: LessonDetailFragment) : super(LessonDiffCallback(3)) {
        // viewType 10 reaches the else branches for creating and binding, but gets its own
        // constant id and view type below.
        viewType = 10
        host = fragment
    }

    // ── Ids e tipos de view fixos para as listas 3 e 10 ────────────────

    override fun getItemId(position: Int): Long = when (viewType) {
        // Lists 3 and 10 report the same id for every position, 1000 and 1. Other lists defer to
        // the base adapter.
        3 -> 1000L
        10 -> 1L
        else -> super.getItemId(position)
    }

    /**
     * Lists 3 and 10 return a layout resource id as their view type, and other lists defer to the
     * base adapter. onCreateViewHolder ignores the value it receives and switches on the viewType
     * field instead.
     */
    override fun getItemViewType(position: Int): Int = when (viewType) {
        3 -> R.layout.bottomsheet_lesson_schedule
        10 -> R.layout.fragment_lesson_detail_v2
        else -> super.getItemViewType(position)
    }

    // ── onCreateViewHolder ─────────────────────────────────────────────

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Every branch returns from inside its run block when all views are found. Leaving that
        // block through return@run reaches the throw after it.
        when (viewType) {

            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false)
                // missingId is set to each id just before that id's lookup. If l.i returns null,
                // return@run ends the block early and the throw reports exactly the id that
                // failed, e.g. a missing text_title yields its resource name.
                var missingId = R.id.card_image
                run {
                    // card_image, progress, frame_thumb, icon_arrow and layout_texts are only
                    // required to exist; they are not passed into the binding.
                    if (l.i(view, R.id.card_image) as MaterialCardView? == null) return@run
                    missingId = R.id.image_thumb
                    val thumbImage = l.i(view, R.id.image_thumb) as ImageView? ?: return@run
                    missingId = R.id.text_info
                    val infoText = l.i(view, R.id.text_info) as TextView? ?: return@run
                    missingId = R.id.text_title
                    val titleText = l.i(view, R.id.text_title) as TextView? ?: return@run
                    missingId = R.id.text_note
                    val noteText = l.i(view, R.id.text_note) as TextView? ?: return@run
                    missingId = R.id.progress
                    if (l.i(view, R.id.progress) as ProgressBar? == null) return@run
                    missingId = R.id.frame_thumb
                    if (l.i(view, R.id.frame_thumb) as FrameLayout? == null) return@run
                    missingId = R.id.separator
                    val separator = l.i<View>(view, R.id.separator) ?: return@run
                    missingId = R.id.icon_arrow
                    if (l.i(view, R.id.icon_arrow) as ImageView? == null) return@run
                    missingId = R.id.layout_texts
                    if (l.i(view, R.id.layout_texts) as LinearLayout? == null) return@run
                    missingId = R.id.text_date
                    val dateText = l.i(view, R.id.text_date) as TextView? ?: return@run
                    // The root itself is cast, so a layout whose root is not a ConstraintLayout
                    // fails with ClassCastException after all checks pass.
                    val layout = view as ConstraintLayout
                    val binding = ItemNoteBinding(layout, thumbImage, infoText, titleText, noteText, separator, dateText)
                    // This holder receives the adapter itself rather than host.
                    return ConstraintViewHolder(this, binding)
                }
                // Only reached when one of the required ids was not found.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_lesson_detail, parent, false)
                var missingId = R.id.ai_quiz_label
                run {
                    // ai_quiz_label becomes the view that bind shows for AI quiz lessons in place
                    // of the score.
                    val aiQuizLabel = l.i(view, R.id.ai_quiz_label) as TextView? ?: return@run
                    missingId = R.id.text_description
                    val descriptionText = l.i(view, R.id.text_description) as TextView? ?: return@run
                    missingId = R.id.image_thumb
                    val thumbImage = l.i(view, R.id.image_thumb) as ImageView? ?: return@run
                    missingId = R.id.text_info
                    val infoText = l.i(view, R.id.text_info) as TextView? ?: return@run
                    missingId = R.id.text_title
                    val titleText = l.i(view, R.id.text_title) as TextView? ?: return@run
                    missingId = R.id.layout_texts
                    // layout_texts is only required to exist; it is not part of the binding.
                    if (l.i(view, R.id.layout_texts) as LinearLayout? == null) return@run
                    missingId = R.id.text_score
                    val scoreText = l.i(view, R.id.text_score) as AppCompatTextView? ?: return@run
                    missingId = R.id.type_icon
                    val typeIcon = l.i(view, R.id.type_icon) as ImageView? ?: return@run
                    val layout = view as ConstraintLayout
                    val binding = LessonItemBinding(
                        layout, aiQuizLabel, descriptionText, thumbImage, infoText, titleText, scoreText,
                        typeIcon, 5
                    )
                    // Like list 0, this holder gets the adapter itself, not host.
                    return LessonDetailViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_post_detail_v2, parent, false)
                // The root cast runs before any id check, so a wrong root type fails with
                // ClassCastException before a missing-id message could be built.
                val layout = view as LinearLayout
                var missingId = R.id.avatar
                run {
                    val avatar = l.i(view, R.id.avatar) as ImageView? ?: return@run
                    missingId = R.id.avatar_card
                    // avatar_card is only required to exist.
                    if (l.i(view, R.id.avatar_card) as MaterialCardView? == null) return@run
                    missingId = R.id.verified_badge
                    val verifiedBadge = l.i(view, R.id.verified_badge) as ImageView? ?: return@run
                    val binding = EmptyStateBinding(layout, avatar, verifiedBadge, false, 14)
                    // A null host is passed through as null; a host of another type throws here.
                    return ReplyViewHolder(host as PostDetailFragmentV2?, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            3 -> {
                // This layout's root is the list itself, so no child ids are looked up.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_lesson_schedule, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The RecyclerView is passed twice to RecyclerPairBinding, and bind reaches it as
                // tagData.firstList.
                val tagList = view as RecyclerView
                val binding = RecyclerPairBinding(tagList, tagList, 2)
                // The holder class for this list is TagListAdapter, which onBindViewHolder and
                // onViewRecycled both test for.
                return TagListAdapter(binding)
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.download_details_list_items, parent, false)
                var missingId = R.id.container_image
                run {
                    // container_image, card_image, image_background, icon_arrow and layout_texts
                    // are presence checks only.
                    if (l.i(view, R.id.container_image) as FrameLayout? == null) return@run
                    missingId = R.id.card_image
                    if (l.i(view, R.id.card_image) as MaterialCardView? == null) return@run
                    missingId = R.id.image_background
                    if (l.i(view, R.id.image_background) as ImageView? == null) return@run
                    missingId = R.id.product_details
                    val detailsText = l.i(view, R.id.product_details) as TextView? ?: return@run
                    missingId = R.id.product_image
                    val productImage = l.i(view, R.id.product_image) as ImageView? ?: return@run
                    missingId = R.id.product_title
                    val titleText = l.i(view, R.id.product_title) as TextView? ?: return@run
                    missingId = R.id.separator
                    val separator: View = l.i(view, R.id.separator) ?: return@run
                    missingId = R.id.icon_arrow
                    if (l.i(view, R.id.icon_arrow) as ImageView? == null) return@run
                    missingId = R.id.layout_texts
                    if (l.i(view, R.id.layout_texts) as LinearLayout? == null) return@run
                    // The root must be a MaterialCardView; it becomes the cardItem that bind makes
                    // clickable.
                    val card = view as MaterialCardView
                    val binding = AnswerItemBinding(card, detailsText, productImage, titleText, separator, 16)
                    // DownloadHolder keeps the DownloadsFragment cast from host, and bind passes
                    // this holder to the row's click dispatcher.
                    return DownloadHolder(host as DownloadsFragment?, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_download_by_product, parent, false)
                var missingId = R.id.btn_more
                run {
                    // btn_more is kept because bind attaches a second click listener to it,
                    // separate from the card's.
                    val moreButton = l.i(view, R.id.btn_more) as ImageView? ?: return@run
                    missingId = R.id.frame_more
                    // frame_more and layout_texts are only required to exist.
                    if (l.i(view, R.id.frame_more) as FrameLayout? == null) return@run
                    missingId = R.id.card_image
                    val imageCard = l.i(view, R.id.card_image) as MaterialCardView? ?: return@run
                    missingId = R.id.image_thumb
                    val thumbImage = l.i(view, R.id.image_thumb) as ImageView? ?: return@run
                    missingId = R.id.text_info
                    val infoText = l.i(view, R.id.text_info) as TextView? ?: return@run
                    missingId = R.id.text_title
                    val titleText = l.i(view, R.id.text_title) as TextView? ?: return@run
                    missingId = R.id.progress
                    val progressBar = l.i(view, R.id.progress) as ProgressBar? ?: return@run
                    missingId = R.id.separator
                    val separator: View = l.i(view, R.id.separator) ?: return@run
                    missingId = R.id.layout_texts
                    if (l.i(view, R.id.layout_texts) as LinearLayout? == null) return@run
                    missingId = R.id.type_icon
                    val typeIcon = l.i(view, R.id.type_icon) as ImageView? ?: return@run
                    val card = view as MaterialCardView
                    val binding = CardItemBinding(
                        card, moreButton, imageCard, thumbImage, infoText, titleText, progressBar,
                        separator, typeIcon, 1
                    )
                    // The holder keeps the DownloadsByProductFragment cast from host.
                    return ProductCardViewHolder(host as DownloadsByProductFragment?, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_horizontal, parent, false)
                var missingId = R.id.icon
                run {
                    // Both views are passed into the binding; the layout has no presence-only ids.
                    val iconView = l.i(view, R.id.icon) as AppCompatImageView? ?: return@run
                    missingId = R.id.label
                    val labelView = l.i(view, R.id.label) as AppCompatTextView? ?: return@run
                    val layout = view as ConstraintLayout
                    val binding = IconLabelBinding(layout, iconView, labelView, 0)
                    // The holder gets the adapter, and bind dispatches clicks through vh.adapter.
                    return HomeMenuViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.notifications_list_items, parent, false)
                var missingId = R.id.arrow
                run {
                    // Every view in this layout is passed into the binding; none is a
                    // presence-only check.
                    val arrow = l.i(view, R.id.arrow) as ImageView? ?: return@run
                    missingId = R.id.card_attachment
                    val attachmentCard = l.i(view, R.id.card_attachment) as MaterialCardView? ?: return@run
                    missingId = R.id.text_message
                    val messageText = l.i(view, R.id.text_message) as TextView? ?: return@run
                    missingId = R.id.image_attachment
                    val attachmentImage = l.i(view, R.id.image_attachment) as AppCompatImageView? ?: return@run
                    missingId = R.id.image_unread
                    val unreadImage = l.i(view, R.id.image_unread) as AppCompatImageView? ?: return@run
                    missingId = R.id.divider
                    val divider = l.i<View>(view, R.id.divider) ?: return@run
                    missingId = R.id.text_date
                    val dateText = l.i(view, R.id.text_date) as TextView? ?: return@run
                    missingId = R.id.text_notification_title
                    val titleText = l.i(view, R.id.text_notification_title) as TextView? ?: return@run
                    val card = view as MaterialCardView
                    // Notification views go into the same CardItemBinding type used by list 5, so
                    // bind reads its fields under list-5 names with notification-specific casts.
                    val binding = CardItemBinding(
                        card, arrow, attachmentCard, messageText, attachmentImage, unreadImage, divider,
                        dateText, titleText, 2
                    )
                    // The holder keeps the NotificationsFragment cast from host.
                    return NotificationViewHolder(host as NotificationsFragment?, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_attachment, parent, false)
                var missingId = R.id.arrow
                run {
                    // arrow is only required to exist; text_title is the single view bound.
                    if (l.i(view, R.id.arrow) as AppCompatImageView? == null) return@run
                    missingId = R.id.text_title
                    val titleText = l.i(view, R.id.text_title) as TextView? ?: return@run
                    val layout = view as ConstraintLayout
                    // TextRowBinding wraps the root layout and the title, which bind reaches as
                    // layout and text.
                    val binding = TextRowBinding(layout, titleText, false, 13)
                    return AttachmentViewHolder(host as AttachmentsFragment?, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            // Subscription rows use this adapter itself as their holder's owner.
            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.subscription_list_item, parent, false)
                var missingId = R.id.arrow
                run {
                    // arrow is a presence check only.
                    if (l.i(view, R.id.arrow) as ImageView? == null) return@run
                    missingId = R.id.text_subscribed_at
                    val subscribedAtText = l.i(view, R.id.text_subscribed_at) as TextView? ?: return@run
                    missingId = R.id.text_expiration
                    val expirationText = l.i(view, R.id.text_expiration) as TextView? ?: return@run
                    missingId = R.id.separator
                    val separator = l.i<View>(view, R.id.separator) ?: return@run
                    missingId = R.id.text_status
                    val statusText = l.i(view, R.id.text_status) as TextView? ?: return@run
                    missingId = R.id.text_subscription_name
                    val nameText = l.i(view, R.id.text_subscription_name) as TextView? ?: return@run
                    val card = view as MaterialCardView
                    // HighlightBinding carries the two date texts, the separator that bind shows
                    // after the first row, the status and the name.
                    val binding = HighlightBinding(
                        card, subscribedAtText, expirationText, separator, statusText, nameText, 7
                    )
                    return SubscriptionViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // This branch inflates fragment_lesson_detail_v2 as a single row, the same
                // resource getItemViewType returns for list 10.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_lesson_detail_v2, parent, false)
                var missingId = R.id.card_thumb
                run {
                    // card_thumb, container_content and text_type are only required to exist.
                    if (l.i(view, R.id.card_thumb) as MaterialCardView? == null) return@run
                    missingId = R.id.button_action
                    val actionButton = l.i(view, R.id.button_action) as MaterialButton? ?: return@run
                    missingId = R.id.container_content
                    if (l.i(view, R.id.container_content) as ConstraintLayout? == null) return@run
                    missingId = R.id.card_related
                    val relatedCard = l.i(view, R.id.card_related) as CardView? ?: return@run
                    missingId = R.id.image_related
                    val relatedImage = l.i(view, R.id.image_related) as ImageView? ?: return@run
                    missingId = R.id.separator_top
                    // separator_top is looked up without a cast and kept as the plain result.
                    val separator = l.i(view, R.id.separator_top) ?: return@run
                    missingId = R.id.text_type
                    if (l.i(view, R.id.text_type) as TextView? == null) return@run
                    missingId = R.id.text_related_title
                    val titleText = l.i(view, R.id.text_related_title) as TextView? ?: return@run
                    missingId = R.id.text_related_subtitle
                    val subtitleText = l.i(view, R.id.text_related_subtitle) as TextView? ?: return@run
                    val layout = view as ConstraintLayout
                    // The same ItemNoteBinding type as list 0 is filled here with related-item
                    // views in a different order.
                    val binding = ItemNoteBinding(
                        layout, actionButton, relatedCard, relatedImage, separator, titleText, subtitleText
                    )
                    // RelatedItemHolder receives the LessonDetailFragment cast from host and does
                    // its own binding in bind.
                    return RelatedItemHolder(host as LessonDetailFragment?, binding)
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    // ── onBindViewHolder ───────────────────────────────────────────────

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, i: Int) {
        // Each branch binds only when the holder has the expected class; any other holder is left
        // untouched. The getItem cast throws ClassCastException if the submitted list holds
        // another model type, except in the else branch, which catches it.
        when (viewType) {

            // The tag view is hidden only for the first bound position: bindingAdapterPosition 0
            // gives GONE, and 3 gives VISIBLE. A new click listener replaces the old one on every
            // bind.
            0 -> if (vh is ConstraintViewHolder) {
                val note = getItem(i) as Note
                with(vh.binding) {
                    (tagNote as View).visibility = if (vh.bindingAdapterPosition > 0) View.VISIBLE else View.GONE
                    (textLessonName as TextView).text = note.lesson_name
                    (textCourseName as TextView).text = note.product_name
                    (textNoteTitle as TextView).text = note.annotation
                    (textNoteDate as TextView).text = note.ago
                    (imageLessonThumb as ImageView).loadImage(
                        note.lesson_thumb.toString(),
                        placeholder = R.drawable.placeholder_card,
                    )
                    (containerNote as ConstraintLayout).setOnClickListener(ClickDispatcher(0, vh.holder, note))
                }
            }

            // An item whose lesson is null leaves the holder's views as its last bind set them.
            1 -> if (vh is LessonDetailViewHolder) {
                val item = getItem(i) as LessonDetailItem
                item.lesson?.let { lesson ->
                    with(vh.binding) {
                        (titleText as TextView).text = lesson.name
                        // thumb is read again from item.lesson; both null and empty hide the
                        // header image instead of loading the placeholder.
                        val thumb = item.lesson?.thumb
                        val header = headerImage as ImageView
                        if (thumb.isNullOrEmpty()) {
                            header.visibility = View.GONE
                        } else {
                            header.visibility = View.VISIBLE
                            header.loadImage(item.lesson?.thumb.toString(), placeholder = R.drawable.placeholder_card)
                        }
                        (subtitleText as TextView).text = Html.fromHtml(lesson.description ?: "", 63)
                        (playIcon as ImageView).setImageResource(LessonIcons.lessonIconRes(lesson, false))
                        // Example: type label "Quiz" with duration "5 min" gives "Quiz - 5 min";
                        // an empty duration leaves just "Quiz".
                        val durationText = getLessonDurationText(lesson, vh.itemView.context)
                        val typeLabel = getLessonTypeLabel(lesson, vh.itemView.context)
                        val labelText = if (durationText.isNotEmpty()) "$typeLabel - $durationText" else typeLabel
                        (typeText as TextView).text = labelText
                        val labelAchievement = item.lesson?.scoreStr
                        // The configs come from the session of vh.itemPresenter.host cast to
                        // AppFeatures, so that host must be an AppFeatures. A null gamification
                        // flag counts as off.
                        val configs = (vh.itemPresenter.host as AppFeatures).session.getConfigs()
                        val hasGamification = configs?.gamification == true
                        val score = scoreText as AppCompatTextView
                        // The score shows only when gamification is on and scoreStr is non-null
                        // and not blank. Every other case hides it, so a recycled row never keeps
                        // an old score.
                        if (hasGamification && labelAchievement != null && !labelAchievement.isBlank()) {
                            score.text = labelAchievement
                            score.visibility = View.VISIBLE
                        } else {
                            score.visibility = View.GONE
                        }
                        // This block must run after the score block: an AI quiz lesson shows the
                        // quiz label and hides the score even when gamification had just made it
                        // visible.
                        if (lesson.flowAiQuiz) {
                            (answerQuestion as TextView).visibility = View.VISIBLE
                            score.visibility = View.GONE
                        } else {
                            (answerQuestion as TextView).visibility = View.GONE
                        }
                    }
                }
            }

            // A fresh ClickHandler is set on the whole row at each bind.
            2 -> if (vh is ReplyViewHolder) {
                val user = getItem(i) as User
                // The listener is built from the holder, not the user, so it is not tied to this
                // position's item.
                vh.itemView.setOnClickListener(ClickHandler(vh, 7))
                // The badge shows only when verified is exactly true; null or false hide it.
                with(vh.binding) {
                    (avatar as ImageView).loadImage(user.image.toString(), placeholder = R.drawable.ic_account_circle)
                    (verifiedBadge as ImageView).visibility = if (user.verified == true) View.VISIBLE else View.GONE
                }
            }

            // Each item is itself the adapter for the horizontal inner list, so a row shows one
            // CommunityTagAdapter's tags.
            3 -> if (vh is TagListAdapter) {
                val data = getItem(i) as CommunityTagAdapter
                // A new horizontal LinearLayoutManager replaces the previous one on each bind,
                // which resets the scroll position until the restore below runs.
                val layoutManager = LinearLayoutManager(vh.itemView.context, RecyclerView.HORIZONTAL, false)
                vh.tagData.firstList.setLayoutManager(layoutManager)
                with(vh.tagData.firstList) {
                    setHasFixedSize(true)
                    setNestedScrollingEnabled(false)
                    // Guarding on the count adds the edge spacing only once per inner
                    // RecyclerView, even though holders are rebound many times.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(EdgeItemDecoration(10, 10), -1)
                    }
                    adapter = data
                    val animator: RecyclerView.ItemAnimator = DefaultItemAnimator()
                    // Change animations on the inner list last 300 ms.
                    animator.changeDuration = 300L
                    itemAnimator = animator
                    // restaura a posição de scroll salva em onViewRecycled
                    if (host as Parcelable? != null) {
                        // The restore comes last so it applies to the layout manager and adapter
                        // just set. host holds one saved state at a time and is not cleared here,
                        // so it is restored into every later bind.
                        getLayoutManager()?.onRestoreInstanceState(host as Parcelable?)
                    }
                }
            }

            // Each row is a product; clicking the card dispatches with this holder and product.
            4 -> if (vh is DownloadHolder) {
                val product = getItem(i) as DownloadsByProduct
                with(vh.binding) {
                    (cardItem as MaterialCardView).setOnClickListener(ClickDispatcher(5, vh, product))
                    (tagDownload as View).visibility = if (vh.bindingAdapterPosition > 0) View.VISIBLE else View.GONE
                    (productTitle as TextView).text = product.product_name
                    (img as ImageView).loadImage(
                        product.product_image ?: product.product_thumb.toString(),
                        ImageView.ScaleType.CENTER_CROP,
                        R.drawable.course_highlight_1,
                    )
                    val card: View = cardItem as MaterialCardView
                    // The lesson count string uses the number of downloads as both the plural
                    // quantity and the format argument; a null downloads list counts as 0.
                    var lessonCount = card.context.resources.getQuantityString(
                        R.plurals.downloadlessoncount,
                        product.downloads?.size ?: 0, product.downloads?.size ?: 0
                    )
                    // Sums lesson_duration over the downloads, treating null as 0; for example,
                    // 120, null and 300 give 420.
                    var totalDuration = 0
                    val downloads = product.downloads
                    if (downloads != null) {
                        for (download in downloads) {
                            totalDuration += download.lesson_duration ?: 0
                        }
                    }
                    // The sum is written onto the list's own model object before
                    // getProductDurationText receives that product.
                    product.total_duration = totalDuration
                    // A non-empty duration text is appended after " - ", e.g. "3 lessons" and "2h"
                    // give "3 lessons - 2h"; an empty one leaves the count alone.
                    if (getProductDurationText(product, card.context).isNotEmpty()) {
                        lessonCount = "$lessonCount - ${getProductDurationText(product, card.context)}"
                    }
                    (quantityText as TextView).text = lessonCount
                }
            }

            // The download is converted with toLesson so the shared lesson helpers for icon, type
            // label and duration can be used.
            5 -> if (vh is ProductCardViewHolder) {
                val item = getItem(i) as DownloadItem
                val lesson = item.toLesson()
                with(vh.binding) {
                    (tagDownload as View).visibility = if (vh.bindingAdapterPosition > 0) View.VISIBLE else View.GONE
                    (lessonTitle as TextView).text = lesson.name
                    val imageCard: View = imgLesson as MaterialCardView
                    // A null or empty thumb hides the whole image card.
                    if (lesson.thumb.isNullOrEmpty()) {
                        imageCard.visibility = View.GONE
                    } else {
                        imageCard.visibility = View.VISIBLE
                        (lessonThumb as ImageView).loadImage(lesson.thumb.toString(), placeholder = R.drawable.placeholder_card)
                    }
                    (lessonIcon as ImageView).setImageResource(LessonIcons.lessonIconRes(lesson, false))
                    val durationText = getLessonDurationText(lesson, vh.itemView.context)
                    val typeLabel = getLessonTypeLabel(lesson, vh.itemView.context)
                    (lessonDetails as TextView).text =
                        if (durationText.isNotEmpty()) "$typeLabel - $durationText" else typeLabel
                    // A null percent counts as 0. The bar is hidden at 0 and shown otherwise, e.g.
                    // 45 shows a bar at 45.
                    val watchedPercent = item.lesson_percent_seen ?: 0
                    (lessonProgress as ProgressBar).apply {
                        visibility = if (watchedPercent > 0) View.VISIBLE else View.GONE
                        progress = watchedPercent
                    }
                    (cardItem as MaterialCardView).setOnClickListener(DownloadItemClickListener(vh, item, 0))
                    (btnMore as ImageView).setOnClickListener(DownloadItemClickListener(vh, item, 1))
                }
            }

            // Each menu item shows its cta_caption and image.
            6 -> if (vh is HomeMenuViewHolder) {
                val menuItem = getItem(i) as HomeMenuItem
                with(vh.binding) {
                    labelView.text = menuItem.cta_caption
                    // The icon falls back to ls_calendar_icon_pt and is scaled FIT_CENTER.
                    iconView.loadImage(
                        menuItem.image.toString(),
                        ImageView.ScaleType.FIT_CENTER,
                        R.drawable.ls_calendar_icon_pt,
                    )
                    // Clicks go through vh.adapter together with the menu item.
                    layout.setOnClickListener(ClickDispatcher(12, vh.adapter, menuItem))
                }
            }

            7 -> if (vh is NotificationViewHolder) {
                val notif = getItem(i) as Notification
                // Compares the adapter position with itemCount, so with 5 items only i = 4 hides
                // the divider below.
                val isLast = i == itemCount - 1
                with(vh.binding) {
                    (cardItem as MaterialCardView).setOnClickListener(ClickDispatcher(16, vh, notif))
                    val title = notif.title
                    // On this list, the shared CardItemBinding fields hold notification views:
                    // lessonIcon is the title text and lessonThumb the message. btnMore is the
                    // arrow, tagDownload the date, imgLesson the attachment card, lessonDetails
                    // its image, lessonProgress the divider and lessonTitle the unread marker.
                    val textTitle = lessonIcon as TextView
                    textTitle.text = title
                    val message = notif.message
                    val textMessage = lessonThumb as TextView
                    textMessage.text = message
                    (btnMore as ImageView).visibility = if (notif.url.isNullOrEmpty()) View.GONE else View.VISIBLE
                    (tagDownload as TextView).text = notif.ago
                    val imgAttachment: View = imgLesson as MaterialCardView
                    // The attachment card is shown only for a non-empty image; the image load
                    // below runs for any non-null value.
                    imgAttachment.visibility = if (notif.image.isNullOrEmpty()) View.GONE else View.VISIBLE
                    notif.image?.let {
                        (lessonDetails as AppCompatImageView).loadImage(it, placeholder = R.drawable.placeholder_image)
                    }
                    (lessonProgress as View).visibility = if (isLast) View.GONE else View.VISIBLE
                    // A null read_at marks the notification unread.
                    val readAt = notif.read_at
                    val readStatus: View = lessonTitle as AppCompatImageView
                    val c: View = cardItem as MaterialCardView
                    // Unread rows show the marker and use ls_black_100 for title and message,
                    // while read rows hide it and use ls_black_50. Both branches set all three
                    // views, so recycled rows never keep the previous state.
                    if (readAt == null) {
                        readStatus.visibility = View.VISIBLE
                        textTitle.setTextColor(ContextCompat.getColor(c.context, R.color.ls_black_100))
                        textMessage.setTextColor(ContextCompat.getColor(c.context, R.color.ls_black_100))
                    } else {
                        readStatus.visibility = View.GONE
                        textTitle.setTextColor(ContextCompat.getColor(c.context, R.color.ls_black_50))
                        textMessage.setTextColor(ContextCompat.getColor(c.context, R.color.ls_black_50))
                    }
                }
            }

            // Attachment rows show only the title; the click dispatch carries this holder and the
            // attachment.
            8 -> if (vh is AttachmentViewHolder) {
                val attachment = getItem(i) as Attachment
                with(vh.binding) {
                    (text as TextView).text = attachment.title
                    (layout as ConstraintLayout).setOnClickListener(ClickDispatcher(19, vh, attachment))
                }
            }

            // As in lists 0 and 4, the highlight tag is hidden only on the first bound position.
            9 -> if (vh is SubscriptionViewHolder) {
                val sub = getItem(i) as Subscription
                with(vh.binding) {
                    (highlightTag as View).visibility = if (vh.bindingAdapterPosition > 0) View.VISIBLE else View.GONE
                    (textTitle as TextView).text = sub.name
                    (textStatus as TextView).text = sub.status
                    // The details line fills label_purchased with the formatted subscribed_at, or
                    // an empty string when that date is null.
                    val card: View = root as MaterialCardView
                    (detailsText as TextView).text = String.format(
                        card.context.getString(R.string.label_purchased),
                        sub.subscribed_at?.formatDateTime() ?: ""
                    )
                    (textValidation as TextView).text = sub.validateStr
                    // Clicks go through vh.adapter with the subscription, matching the adapter
                    // passed to SubscriptionViewHolder at creation.
                    card.setOnClickListener(ClickDispatcher(22, vh.adapter, sub))
                }
            }

            else -> {
                // Any exception from the cast or from bind is swallowed here, so a failing related
                // item leaves the row as it was.
                try {
                    if (vh is RelatedItemHolder) {
                        // The nullable cast lets a null item through, and it is then skipped
                        // instead of bound.
                        val item = getItem(i) as ItensRelated?
                        if (item != null) {
                            // RelatedItemHolder fills its own views from the item.
                            vh.bind(item)
                        }
                    }
                } catch (_: Exception) {
                    // falhas ao exibir um item relacionado são ignoradas
                }
            }
        }
    }

    // ── onViewRecycled: salva estado de scroll dos tags ────────────────

    override fun onViewRecycled(vh: RecyclerView.ViewHolder) {
        // Only list 3 keeps state across recycling; every other list just defers to the base
        // adapter.
        when (viewType) {
            3 -> {
                if (vh is TagListAdapter) {
                    val layoutManager = vh.tagData.firstList.getLayoutManager()
                    // Saves the inner list's scroll state into host, replacing whatever host held,
                    // including a fragment or click callback. If the inner list has no layout
                    // manager, host becomes null and the next bind skips the restore.
                    host = layoutManager?.onSaveInstanceState()
                }
                // The base call still runs after the state is saved, for list 3 as for every other
                // list.
                super.onViewRecycled(vh)
            }
            else -> super.onViewRecycled(vh)
        }
    }
}
