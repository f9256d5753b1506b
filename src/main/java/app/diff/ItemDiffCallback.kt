/*
 * Supplies DiffUtil with identity and content comparisons for many list element types, with the
 * type chosen once by commandType so one class serves several lists. Both methods branch on the
 * same number, and each branch casts both items to its type, so an adapter must pass the number
 * matching its elements or the casts throw ClassCastException. Identity mostly rests on an id
 * field, and contents rest either on full equality or on the few fields a branch lists. Numbers
 * outside 0 to 28 fall through to the Attachment branch.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.ui.appbar.CommunityTagAdapter
import certificate.CertificateItem
import br.com.alvebex.core.domain.stories.Story
import com.garreno.persistence.model.Attachment
import com.garreno.persistence.model.BottomSheetDialogOption
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.DownloadsByProduct
import com.garreno.persistence.model.Highlight
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeMenuItem
import com.garreno.persistence.model.HomeTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.LessonDetailItem
import com.garreno.persistence.model.Module
import com.garreno.persistence.model.Note
import com.garreno.persistence.model.Notification
import com.garreno.persistence.model.PollResult
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.PostComment
import com.garreno.persistence.model.PostCommentsHeader
import com.garreno.persistence.model.Product
import com.garreno.persistence.model.User

class ItemDiffCallback(private val commandType: Int) : DiffUtil.ItemCallback<Any>() {


    /**
     * DiffUtil asks this first, and only pairs judged to be the same item go on to
     * areContentsTheSame.
     */
    override fun areItemsTheSame(f: Any, s: Any): Boolean = when(commandType) {
        0 -> {
            val h: Note = f as Note
            val a: Note = s as Note
            h.id == a.id
        }
        1 -> {
            val h: LessonDetailItem = f as LessonDetailItem
            val a: LessonDetailItem = s as LessonDetailItem
            // Matching by the nested lesson id means two items that both have a null lesson match
            // each other.
            h.lesson?.id == a.lesson?.id
        }
        2 -> {
            val h: Story = f as Story
            val a: Story = s as Story
            h.id == a.id
        }
        3 -> {
            val h: CertificateItem = f as CertificateItem
            val a: CertificateItem = s as CertificateItem
            h.uuid == a.uuid
        }
        // Returning false makes every pair distinct, so each update reports all old items as
        // removed and all new ones as inserted.
        4 -> false
        5 -> {
            val h: PostComment = f as PostComment
            val a: PostComment = s as PostComment
            h.id == a.id
        }
        6 -> {
            val h: PollResult = f as PollResult
            val a: PollResult = s as PollResult
            h.id == a.id
        }
        // Any two headers count as the same, unchanged item, so updates to them are never reported
        // as changes.
        7 -> {
            val h: PostCommentsHeader? = f as PostCommentsHeader?
            val a: PostCommentsHeader? = s as PostCommentsHeader?
            true
        }
        8 -> {
            val h: PostComment = f as PostComment
            val a: PostComment = s as PostComment
            // Case 8 shares PostComment with case 5 but compares the ids through toString.
            h.id.toString() == a.id.toString()
        }
        9 -> {
            val h: User = f as User
            val a: User = s as User
            h.id == a.id
        }
        10 -> {
            val h: Post = f as Post
            val a: Post = s as Post
            h.id == a.id
        }
        11 -> {
            val h: CommunityTag = f as CommunityTag
            val a: CommunityTag = s as CommunityTag
            h.id == a.id
        }
        // As with case 7, any two entries count as the same, unchanged item.
        12 -> {
            val h: CommunityTagAdapter? = f as CommunityTagAdapter?
            val a: CommunityTagAdapter? = s as CommunityTagAdapter?
            true
        }
        13 -> {
            val h: DownloadsByProduct = f as DownloadsByProduct
            val a: DownloadsByProduct = s as DownloadsByProduct
            h.product_id == a.product_id
        }
        14 -> {
            val h: DownloadItem = f as DownloadItem
            val a: DownloadItem = s as DownloadItem
            // Downloads match by lesson_id, so two downloads of the same lesson are treated as one
            // item.
            h.lesson_id == a.lesson_id
        }
        15 -> {
            val h: Lesson = f as Lesson
            val a: Lesson = s as Lesson
            h.id == a.id
        }
        16 -> {
            val h: HomeCategory = f as HomeCategory
            val a: HomeCategory = s as HomeCategory
            h.id == a.id
        }
        // Cases 15 and 17, 16 and 20, 19 and 26, and 23 to 25 share one id rule; only 16 and 20
        // differ in their content rules.
        17 -> {
            val h: Lesson = f as Lesson
            val a: Lesson = s as Lesson
            h.id == a.id
        }
        18 -> {
            val h: HomeTag = f as HomeTag
            val a: HomeTag = s as HomeTag
            h.id == a.id
        }
        19 -> {
            val h: Product = f as Product
            val a: Product = s as Product
            h.id == a.id
        }
        20 -> {
            val h: HomeCategory = f as HomeCategory
            val a: HomeCategory = s as HomeCategory
            h.id == a.id
        }
        21 -> {
            val h: Highlight = f as Highlight
            val a: Highlight = s as Highlight
            h.id == a.id
        }
        22 -> {
            val h: HomeMenuItem = f as HomeMenuItem
            val a: HomeMenuItem = s as HomeMenuItem
            h.id == a.id
        }
        23 -> {
            val h: BottomSheetDialogOption = f as BottomSheetDialogOption
            val a: BottomSheetDialogOption = s as BottomSheetDialogOption
            h.id == a.id
        }
        24 -> {
            val h: BottomSheetDialogOption = f as BottomSheetDialogOption
            val a: BottomSheetDialogOption = s as BottomSheetDialogOption
            h.id == a.id
        }
        25 -> {
            val h: BottomSheetDialogOption = f as BottomSheetDialogOption
            val a: BottomSheetDialogOption = s as BottomSheetDialogOption
            h.id == a.id
        }
        26 -> {
            val h: Product = f as Product
            val a: Product = s as Product
            h.id == a.id
        }
        27 -> {
            val h: Notification = f as Notification
            val a: Notification = s as Notification
            h.id == a.id
        }
        28 -> {
            val h: Module = f as Module
            val a: Module = s as Module
            h.id == a.id
        }
        else -> {
            // Reached for 29 and for any other unlisted number, including negative ones.
            val h: Attachment = f as Attachment
            val a: Attachment = s as Attachment
            h.id == a.id
        }
    }

    /**
     * Called only for pairs that areItemsTheSame matched; returning false marks the item as
     * changed, so its view is bound again.
     */
    override fun areContentsTheSame(f: Any, s: Any): Boolean = when(commandType) {
        0 -> {
            val h: Note = f as Note
            val a: Note = s as Note
            // Only ago is compared, so a Note whose other fields change while ago stays equal is
            // not reported as changed.
            h.ago == a.ago
        }
        1 -> {
            val h: LessonDetailItem = f as LessonDetailItem
            val a: LessonDetailItem = s as LessonDetailItem
            // Only the download status counts; a change elsewhere in the lesson does not refresh
            // the item.
            h.downloadItem?.download_status == a.downloadItem?.download_status
        }
        // Requires data equality and matching viewed flags; a null second story fails the first
        // test.
        2 -> {
            val h: Story = f as Story
            val a: Story? = s as Story?
            h == a && h.viewed == a?.viewed
        }
        // From here many branches use ==, so contents match only when the type's equals says so,
        // and a null second item never matches.
        3 -> (f as CertificateItem) == (s as CertificateItem?)
        // Never reached through DiffUtil, since case 4 matches no items.
        4 -> false
        5 -> (f as PostComment) == (s as PostComment?)
        // The id check repeats what id matching in areItemsTheSame already ensured for this pair.
        6 -> {
            val h: PollResult = f as PollResult
            val a: PollResult? = s as PollResult?
            h == a && h.id == a?.id
        }
        7 -> {
            val h: PostCommentsHeader? = f as PostCommentsHeader?
            val a: PostCommentsHeader? = s as PostCommentsHeader?
            true
        }
        8 -> (f as PostComment) == (s as PostComment?)
        9 -> (f as User) == (s as User?)
        10 -> {
            val h: Post = f as Post
            val a: Post = s as Post
            // Only comment count and poll are compared, so a post edited in other fields keeps its
            // old rendering.
            h.comments_count == a.comments_count && h.poll == a.poll
        }
        11 -> {
            val h: CommunityTag = f as CommunityTag
            val a: CommunityTag = s as CommunityTag
            // Only selection state decides, the same rule that case 18 uses for home tags.
            h.isSelected == a.isSelected
        }
        12 -> {
            val h: CommunityTagAdapter? = f as CommunityTagAdapter?
            val a: CommunityTagAdapter? = s as CommunityTagAdapter?
            true
        }
        13 -> (f as DownloadsByProduct) == (s as DownloadsByProduct?)
        14 -> (f as DownloadItem) == (s as DownloadItem?)
        15 -> (f as Lesson) == (s as Lesson?)
        16 -> {
            val h: HomeCategory = f as HomeCategory
            val a: HomeCategory = s as HomeCategory
            // Case 16 compares text and highlight state, while case 20 compares images, nested
            // products and lessons, plus highlight state.
            h.title == a.title && h.short_desc == a.short_desc && h.isHighlighted == a.isHighlighted
        }
        17 -> (f as Lesson) == (s as Lesson?)
        18 -> {
            val h: HomeTag = f as HomeTag
            val a: HomeTag = s as HomeTag
            h.isSelected == a.isSelected
        }
        19 -> (f as Product) == (s as Product?)
        20 -> {
            val h: HomeCategory = f as HomeCategory
            val a: HomeCategory = s as HomeCategory
            h.highlightLogoImgUrl == a.highlightLogoImgUrl && h.highlightBackgroundImgUrl == a.highlightBackgroundImgUrl && h.products == a.products && h.lessons == a.lessons && h.isHighlighted == a.isHighlighted
        }
        21 -> (f as Highlight) == (s as Highlight?)
        22 -> (f as HomeMenuItem) == (s as HomeMenuItem?)
        23 -> (f as BottomSheetDialogOption) == (s as BottomSheetDialogOption?)
        24 -> (f as BottomSheetDialogOption) == (s as BottomSheetDialogOption?)
        25 -> (f as BottomSheetDialogOption) == (s as BottomSheetDialogOption?)
        26 -> (f as Product) == (s as Product?)
        27 -> (f as Notification) == (s as Notification?)
        28 -> (f as Module) == (s as Module?)
        else -> (f as Attachment) == (s as Attachment?)
    }
}
