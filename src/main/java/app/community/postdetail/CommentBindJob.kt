/*
 * Binds one post comment and its replies into a CardDetailBinding row: author, badges, text,
 * attached image, like state and click listeners. Each listener is built with a numeric code:
 * top-level targets use CommentClickListener codes 1 and 2 and CommentMenuClickListener mode 0,
 * while reply targets use codes 3 and 4 and mode 1, so the shared listener classes can tell a
 * reply from its parent. Reply rows under `footer` are thrown away and rebuilt from scratch on
 * every bind. Like icons and counts are drawn through CommentViewHolder2.updateLikeViews without
 * animation.
 */
package app.community.postdetail

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import app.adapter.MultiTypeAdapter
import app.ui.binding2.CardInfoBinding
import app.util3.loadImage
import com.garreno.persistence.model.PostComment

fun bindComment(
    holder: CommentViewHolder2,
    comment: PostComment?,
    adapter: MultiTypeAdapter
) {
    with(holder.itemView) {
        // A null comment returns before any view is touched, so the row keeps whatever the
        // previous bind put into it.
        if (comment == null) return
        with(holder.binding) {
            // Because toString() is called on a possibly null image, a missing author image
            // reaches loadImage as the text "null" rather than as null.
            loadImage(
                image = image,
                source = comment.appuser?.image.toString(),
                placeholder = com.garreno.R.drawable.image_placeholder,
            )
            // The card is shown only when image_url has text, yet footerIcon is still loaded on
            // every bind, with "" as its source when there is no URL.
            card.isVisible =
                if (comment.image_url.isNullOrEmpty()) false else true
            loadImage(
                image = footerIcon, source = comment.image_url ?: "",
                scaleType = ImageView.ScaleType.FIT_CENTER
            )
            label.text = comment.appuser?.name
            // The separator is hidden only on the last row: with 5 items, a position() of 4 hides
            // it and a position() of 3 shows it.
            separator.isVisible = holder.position() < adapter.itemCount - 1
            thumbnail.isVisible =
                if (comment.appuser?.stamp.isNullOrEmpty()) false else true
            if (!comment.appuser?.stamp.isNullOrEmpty()) loadImage(
                image = thumbnail,
                source = comment.appuser?.stamp ?: "",
                scaleType = ImageView.ScaleType.FIT_CENTER
            )
            titleView.isVisible =
                if (comment.comment.isNullOrEmpty()) false else true
            // Only producers' comments get clickable links. The mask is reset to 0 in the other
            // branch because this TextView is reused across binds. The text is assigned after the
            // mask is set so that the new mask takes effect on it.
            if (comment.appuser?.is_producer == true) {
                titleView.autoLinkMask = (Linkify.WEB_URLS or
                        Linkify.EMAIL_ADDRESSES or
                        Linkify.PHONE_NUMBERS)
                titleView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                titleView.autoLinkMask = 0
            }
            titleView.text = comment.comment
            caption.text = comment.ago
            avatar.visibility = View.VISIBLE
            subtitle.isVisible =
                if (comment.appuser?.gamification?.level.isNullOrEmpty()) false else true
            subtitle.text = comment.appuser?.gamification?.level
            iconView.isVisible =
                if (comment.appuser?.gamification?.level_image.isNullOrEmpty()) false else true
            loadImage(
                image = iconView, source = comment.appuser?.gamification?.level_image.toString(),
                scaleType = ImageView.ScaleType.FIT_CENTER
            )

            // `false` means no animation here; an animated redraw comes only from
            // CommentViewHolder2.toggleLike.
            CommentViewHolder2.updateLikeViews(holder.binding, comment, false)

            // No code is passed here, so this listener gets whatever default CommentClickListener
            // declares for its third argument.
            actions.setOnClickListener(
                CommentClickListener(
                    comment = comment,
                    holder = holder
                )
            )

            footerText.setOnClickListener(
                CommentClickListener(
                    holder, comment, 1
                )
            )

            footerIcon.setOnClickListener(
                CommentClickListener(
                    holder, comment, 2
                )
            )

            // holder.listener is typed as BaseFragment? and is cast to CommentActionListener?
            // wherever it is used below.
            val listener = holder.listener

            // The comment button stays visible unless the listener reports that commenting is
            // disabled; with no listener the elvis fallback keeps it visible.
            footerText.isVisible = (listener as CommentActionListener?)?.isCommentEnabled() ?: true

            // Mode 0 marks the menu as belonging to a top-level comment; reply rows pass 1.
            avatar.setOnClickListener(
                CommentMenuClickListener(
                    holder,
                    comment,
                    adapter,
                    0
                )
            )

            footer.run {
                // Clearing first matters because the holder is recycled: without it, reply rows
                // from earlier binds would pile up under the new comment.
                removeAllViews()

                // Each reply is copied with parent_id set to this comment's id, so every reply
                // handed to a listener below carries its parent's id.
                val items = comment.reply?.map { it.copy(parent_id = comment.id) }

                // A null or empty reply list hides the footer entirely.
                if (items.isNullOrEmpty()) {
                    isVisible = false
                } else {
                    items.run {
                        isVisible = true
                        // Each reply inflates a CardInfoBinding that is attached straight to
                        // footer (attachToParent true), so the rows appear in the same order as
                        // the reply list.
                        forEach { value ->
                            val footerBinding = CardInfoBinding.inflate(
                                LayoutInflater.from(root.context),
                                footer,
                                true
                            )
                            with(footerBinding) {
                                loadImage(
                                    image = avatar,
                                    source = value.appuser?.image.toString(),
                                    placeholder = com.garreno.R.drawable.image_placeholder,
                                )
                                // stamp is always made visible because it holds this reply's menu
                                // listener.
                                stamp.visibility = View.VISIBLE
                                iconView.isVisible =
                                    if (value.appuser?.gamification?.level_image.isNullOrEmpty()) false else true
                                loadImage(
                                    image = iconView,
                                    source = value.appuser?.gamification?.level_image.toString(),
                                    scaleType = ImageView.ScaleType.FIT_CENTER
                                )
                                CommentViewHolder2.updateLikeViews(
                                    footerBinding,
                                    value,
                                    false
                                )
                                // ViewClickListener gets this row's own footerBinding together
                                // with the reply.
                                likeLayout.setOnClickListener(
                                    ViewClickListener(
                                        value,
                                        holder,
                                        footerBinding,
                                        0
                                    )
                                )
                                // Codes 3 and 4 mark the reply's comment and image targets, as
                                // opposed to 1 and 2 on the parent comment.
                                footerText.setOnClickListener(
                                    CommentClickListener(
                                        holder,
                                        value,
                                        3
                                    )
                                )
                                footerIcon.setOnClickListener(
                                    CommentClickListener(
                                        holder,
                                        value,
                                        4
                                    )
                                )
                                footerText.isVisible =
                                    (listener as CommentActionListener?)?.isCommentEnabled() ?: true
                                stamp.setOnClickListener(
                                    CommentMenuClickListener(
                                        holder,
                                        value,
                                        adapter,
                                        1
                                    )
                                )
                                label.text = value.appuser?.name
                                thumbnail.isVisible =
                                    if (value.appuser?.stamp.isNullOrEmpty()) false else true
                                if (!value.appuser?.stamp.isNullOrEmpty()) loadImage(
                                    image = thumbnail,
                                    source = value.appuser?.stamp ?: "",
                                    scaleType = ImageView.ScaleType.FIT_CENTER
                                )
                                caption.text = value.ago
                                commentText.isVisible =
                                    if (value.comment.isNullOrEmpty()) false else true
                                // As on the parent card, the image card is visible only when
                                // image_url has text, but footerIcon is loaded regardless, here
                                // with a grey placeholder.
                                card.isVisible =
                                    if (value.image_url.isNullOrEmpty())
                                        false else true
                                loadImage(
                                    image = footerIcon,
                                    source = value.image_url ?: "",
                                    placeholder = com.garreno.R.color.grey,
                                    scaleType = ImageView.ScaleType.FIT_CENTER
                                )
                                // This is the same producer-only link rule as on the parent, reset
                                // per row; commentText is filled only after its mask is set.
                                if (value.appuser?.is_producer == true) {
                                    commentText.autoLinkMask = (Linkify.WEB_URLS or
                                            Linkify.EMAIL_ADDRESSES or
                                            Linkify.PHONE_NUMBERS)
                                    commentText.movementMethod = LinkMovementMethod.getInstance()
                                } else {
                                    commentText.autoLinkMask = 0
                                }
                                commentText.text = value.comment
                            }
                        }
                    }
                }
            }
        }
    }
}
