package com.garreno.app.ui.main.community.post_detail_v2

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.player2.VideoPlayerFragment
import com.garreno.app.AppRun
import com.garreno.app.R
import com.garreno.app.ui.main.community.CommunityFragment
import com.garreno.app.utils.views.CommentInput
import com.garreno.persistence.model.ReportedPosts
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * A post tapped in the feed shows its content (text, image, video with fullscreen, PDF) and is
 * marked viewed; comments are added (also anonymously), liked, replied to, edited, deleted, reported and hidden
 * (a blank one is not sent), a comment's author reported and left out; a post is reported or, when it is the user's own, deleted; a post's author hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h5000dp")
class PostDetailTest {
    private val app = AppRun()

    @Before
    fun commentsOn() = app.backend.obj("configs").getAsJsonObject("features").addProperty("enable_comments_posts", true)

    @After
    fun stop() = app.close()

    private fun state() = "${runCatching { app.screen()?.javaClass?.simpleName }.getOrNull()}: ${app.texts()}"
    private fun post(id: Int): JsonObject? = app.backend.list("posts").map { it.asJsonObject }.firstOrNull { it.get("id").asInt == id }
    private fun comments(postId: Int) = app.backend.list("comments").map { it.asJsonObject }
        .filter { it.get("kind").asString == "post" && it.get("post_or_lesson_id").asInt == postId }
    private fun comment(text: String) = app.backend.list("comments").map { it.asJsonObject }.firstOrNull { it.get("comment")?.asString == text }

    private fun open(text: String, fromFeed: Boolean = false): PostDetailFragmentV2 {
        if (!fromFeed) app.openCommunity()
        assertTrue(state(), app.waitFor { text in app.texts() })
        app.tap(text)
        assertTrue(state(), app.waitFor { (app.screen() as? PostDetailFragmentV2)?.post?.desc == text })
        return app.screen() as PostDetailFragmentV2
    }

    /** Back to the feed: the first back closes the comment input, which opens when its field takes the focus. */
    private fun back() {
        repeat(2) { if (app.screen() is PostDetailFragmentV2) app.activity.onBackPressedDispatcher.onBackPressed(); app.idle(1) }
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment })
        app.idle(1)
    }

    private fun send(screen: PostDetailFragmentV2, text: String) {
        val input = screen.binding.inputHolder.commentInput as CommentInput
        input.getEditText().setText(text)
        input.findViewById<View>(R.id.send_button).performClick()
    }

    /** A view of the listed comment showing [text]: its like, reply or menu button. */
    private fun inRow(text: String, id: Int): View {
        assertTrue(state(), app.waitFor { text in app.texts() })
        val row = app.find { v -> v.takeIf { it.id == R.id.cc_text && (it as TextView).text.toString() == text } }!!
        return generateSequence(row.parent as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(id) }
    }

    private fun menuItem(anchorText: String, itemId: Int) {
        inRow(anchorText, R.id.cc_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(itemId))
    }

    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    /** The open dialog's message and its confirm button's text. */
    private fun dialogTexts() = (ShadowDialog.getLatestDialog() as AlertDialog).let { listOf(it.findViewById<TextView>(android.R.id.message)?.text?.toString(), it.getButton(DialogInterface.BUTTON_POSITIVE).text.toString()) }

    @Test
    fun aTappedPostOpensIsMarkedViewedAndABlankCommentIsNotSent() {
        val views = post(1)!!.get("views_count").asInt
        val screen = open("My first loaf!")
        assertTrue(app.waitFor { post(1)!!.get("views_count").asInt == views + 1 })
        // blank text is not sent; the box says so and takes the next comment
        val count = comments(1).size
        send(screen, "   ")
        assertTrue(state(), app.waitFor { "Could not send the comment" in app.texts() })
        assertEquals(count, comments(1).size)
        send(screen, "Lovely crumb")
        assertTrue(app.waitFor { comment("Lovely crumb") != null })
    }

    @Test
    fun imageVideoAndPdfPostsShowTheirContent() {
        app.bindMediaService()
        // an image post shows its picture in the post row
        open("Crumb shot")
        assertTrue(state(), app.waitFor { app.find { v -> v.takeIf { it.id == R.id.pd_media } } != null })
        back()
        // a video post plays its stream in the screen's player
        val video = open("Shaping a boule", fromFeed = true)
        assertTrue(state(), app.waitFor(20) {
            (video.childFragmentManager.findFragmentByTag("video_player_fragment_post") as? VideoPlayerFragment)?.mediaUri == Uri.parse(app.backend.baseUrl + "files/media/boule.m3u8")
        })
        // turned sideways the video fills the screen; upright again the post and its comments show
        fun turn(orientation: Int) {
            app.controller.configurationChange(Configuration(app.activity.resources.configuration).apply { this.orientation = orientation })
            app.idle(1)
        }
        turn(Configuration.ORIENTATION_LANDSCAPE)
        assertTrue(video.inFullscreen && video.binding.recyclerView.visibility == View.GONE)
        turn(Configuration.ORIENTATION_PORTRAIT)
        assertTrue(!video.inFullscreen && video.binding.recyclerView.visibility == View.VISIBLE)
        back()
        // a PDF post's cover opens the file
        open("Feeding schedule", fromFeed = true)
        assertTrue(state(), app.waitFor { app.find { v -> v.takeIf { it.id == R.id.pd_media } } != null })
        app.find { v -> v.takeIf { it.id == R.id.pd_media } }!!.performClick()
        val view = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(app.backend.baseUrl + "files/community/schedule.pdf", view.dataString)
    }

    @Test
    fun aCommentIsAddedLikedAndRepliedTo() {
        val screen = open("Rye starter tips")
        send(screen, "Mine is a year old")
        assertTrue(app.waitFor { comment("Mine is a year old") != null })
        assertTrue(state(), app.waitFor { "Mine is a year old" in app.texts() })
        // like Bruno's comment
        inRow("Feed it twice a day.", R.id.cc_like).performClick()
        assertTrue(app.waitFor { comment("Feed it twice a day.")!!.get("likes_count").asInt == 1 })
        // reply to it: the reply is stored under it and listed
        inRow("Feed it twice a day.", R.id.cc_reply).performClick()
        app.idle(1)
        send(screen, "With what flour?")
        assertTrue(app.waitFor { comment("With what flour?")?.get("comment_reply_id")?.asInt == 50 })
        assertTrue(state(), app.waitFor { "With what flour?" in app.texts() })
    }

    @Test
    fun aCommentWithAPictureIsSentWithTheUploadedImage() {
        val screen = open("Rye starter tips")
        shadowOf(app.activity.application).grantPermissions(*screen.permissions)
        screen.binding.commentInput.getAddMediaBtn().performClick()
        // the sheet's first option picks a picture from the gallery
        app.pickGalleryImage(screen, Uri.parse("content://media/picked/3"))
        assertTrue(app.waitFor { screen.getViewModel().pendingFile != null })
        send(screen, "My crumb")
        assertTrue(app.waitFor { comment("My crumb") != null })
        assertTrue(comment("My crumb")!!.get("image_url").asString.startsWith(app.backend.baseUrl + "files/comment/"))
        assertTrue(state(), app.waitFor { "My crumb" in app.texts() })
    }

    @Test
    fun ownCommentIsEditedAndDeletedAndAnotherIsReported() {
        val screen = open("Rye starter tips")
        // edit: the menu of her own comment puts its text in the input
        menuItem("I keep mine in the fridge", R.id.comment_option_more)
        app.idle(1)
        assertEquals("I keep mine in the fridge", (screen.binding.inputHolder.commentInput as CommentInput).getEditText().text.toString())
        send(screen, "I keep mine on the counter")
        assertTrue(app.waitFor { comment("I keep mine on the counter")?.get("id")?.asInt == 52 })
        assertTrue(state(), app.waitFor { "I keep mine on the counter" in app.texts() && "I keep mine in the fridge" !in app.texts() })
        // delete: while editing, the input's heading deletes the comment
        menuItem("I keep mine on the counter", R.id.comment_option_more)
        app.idle(1)
        (screen.binding.inputHolder.descriptionText as TextView).performClick()
        confirm()
        assertTrue(app.waitFor { comment("I keep mine on the counter") == null })
        assertTrue(state(), app.waitFor { "I keep mine on the counter" !in app.texts() })
        // report Bruno's comment: it is no longer listed
        menuItem("Feed it twice a day.", R.id.comment_option_report)
        assertEquals(listOf("Report this comment to the moderators?", "Report"), dialogTexts())
        confirm()
        assertTrue(state(), app.waitFor { "Feed it twice a day." !in app.texts() })
    }

    @Test
    fun anotherUsersPostIsReportedAndOwnPostDeleted() {
        // report Bruno's post from its menu
        open("Rye starter tips")
        app.find { v -> v.takeIf { it.id == R.id.pd_menu } }!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.post_option_report)) }
        assertEquals(app.activity.getString(R.string.community2_report), dialogTexts()[1])
        confirm()
        assertTrue(app.waitFor { app.backend.list("reports").any { it.asString == "5" } })
        // the feed drops the reported post
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment && "Rye starter tips" !in app.texts() })
        app.idle(1)
        // delete her own poll post
        open("Which flour do you use?", fromFeed = true)
        app.find { v -> v.takeIf { it.id == R.id.pd_menu } }!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.post_option_delete)) }
        assertEquals(app.activity.getString(R.string.community2_delete), dialogTexts()[1])
        confirm()
        assertTrue(app.waitFor { post(2) == null })
        // the feed drops the deleted post and says so
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment && "Which flour do you use?" !in app.texts() && "Post deleted" in app.texts() })
    }

    @Test
    fun anotherUsersPostsAuthorIsHidden() {
        // hide Bruno from his post's menu: he is kept as a hidden user, not as a reported post
        val screen = open("Rye starter tips")
        app.find { v -> v.takeIf { it.id == R.id.pd_menu } }!!.performClick()
        ShadowPopupMenu.getLatestPopupMenu().let { shadowOf(it).onMenuItemClickListener.onMenuItemClick(it.menu.findItem(R.id.post_option_hide_user)) }
        confirm()
        assertTrue(state(), app.waitFor { app.screen() is CommunityFragment })
        assertEquals(listOf(2), (screen.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts?)?.ids)
    }

    @Test
    fun aCommentSentWithTheAnonymousBoxTickedIsStoredAnonymous() {
        val screen = open("Rye starter tips")
        val box = (screen.binding.inputHolder.commentInput as CommentInput).findViewById<CheckBox>(ANONYMOUS_BOX)
        assertEquals(View.VISIBLE, box.visibility)
        box.performClick()
        // the choice is kept and shown on the screen's other comment box
        assertTrue(screen.getUserSession().isAnonymousModeSaved())
        assertTrue(screen.binding.commentInput.findViewById<CheckBox>(ANONYMOUS_BOX).isChecked)
        send(screen, "Asking for a friend")
        assertTrue(app.waitFor { comment("Asking for a friend")?.get("anonymous")?.asBoolean == true })
    }

    @Test
    fun anotherUsersCommentsAuthorIsReportedAndNoLongerListed() {
        val screen = open("Rye starter tips")
        // report Bruno from his comment's menu: the report is sent, he is kept as a reported user and
        // the post opened again lists the comments without his
        menuItem("Feed it twice a day.", R.id.comment_option_report_user)
        confirm()
        assertTrue(app.waitFor { app.backend.list("reports").any { it.asString == "50" } })
        assertEquals(listOf(2), (screen.purchaseTracker.load(ReportedPosts::class.java, "reported_users") as ReportedPosts).ids)
        back()
        open("Rye starter tips", fromFeed = true)
        assertTrue(state(), app.waitFor { "I keep mine in the fridge" in app.texts() })
        assertTrue(state(), "Feed it twice a day." !in app.texts())
    }

    @Test
    fun anotherUsersCommentIsHiddenAndKeepsItsLike() {
        open("Rye starter tips")
        inRow("Feed it twice a day.", R.id.cc_like).performClick()
        assertTrue(app.waitFor { comment("Feed it twice a day.")!!.get("likes_count").asInt == 1 })
        menuItem("Feed it twice a day.", R.id.comment_option_hide)
        confirm()
        assertTrue(state(), app.waitFor { "Feed it twice a day." !in app.texts() })
        app.idle(2)
        assertEquals(1, comment("Feed it twice a day.")!!.get("likes_count").asInt)
    }

    companion object {
        const val ANONYMOUS_BOX = 2131362114
    }
}
