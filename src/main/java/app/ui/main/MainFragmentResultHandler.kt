/*
 * Fragment result listener whose action code decides how a returned Bundle is handled for the main
 * fragment's current child. Action 0 reloads comments or content on a lesson or product screen,
 * and 1 and 3 pass bundle data to a DispatchingFunction launched in the fragment's lifecycle.
 * Action 2 applies a new community tag. Action 4 and the default read a Lesson: 4 runs its action,
 * and the default opens the player and may send the lesson to a cast device. Parcelables are read
 * with the typed getParcelable on API 33 and above and with an as? cast below it, so a wrong type
 * yields null.
 */
package app.ui.main

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.community.CommunityFragment2
import app.community.TagUpdateTask
import app.ui.actions.ScreenActionLambda
import app.media.mapping.DispatchingFunction
import com.garreno.app.ui.MainActivity
import com.garreno.app.ui.lesson.lesson_detail.LessonDetailFragment
import com.garreno.app.ui.main.MainFragment
import com.garreno.app.ui.main.downloads.downloads_by_product.DownloadsByProductFragment
import com.garreno.app.ui.main.favorites.FavoritesFragment
import com.garreno.app.ui.main.product_detail.ProductDetailFragment
import com.garreno.persistence.model.CommunityTag
import com.garreno.persistence.model.Lesson
import com.garreno.persistence.model.Post
import com.garreno.persistence.model.Product

class MainFragmentResultHandler(private val fragment: MainFragment, private val action: Int) :
    (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, data: Bundle) {
        when(this.action){
            0->{
                fragment.getCurrentFragment()?.let {
                    when(it){
                        is LessonDetailFragment->{
                            it.requestComments()

                            // The comments adapter is added to the concat adapter only when both
                            // exist.
                            it.commentsAdapter?.let { adapter ->
                                it.concatAdapter?.addAdapter(adapter)
                            }
                        }
                        is ProductDetailFragment->{it.refreshContent()}
                        else->{}
                    }
                }
            }
            1->{
                try {
                    fragment.launchInLifecycle(DispatchingFunction(1, data, fragment))
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
            2->{

                try{
                    val tag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelable("key_new_post_tag", CommunityTag::class.java)
                    } else {
                        data.getParcelable<Parcelable>("key_new_post_tag") as? CommunityTag
                    }

                    if (tag != null) {

                        val curr = fragment.getCurrentFragment()

                        if (curr is CommunityFragment2) {

                            try {

                                // Loading is flagged at once, while the tag update itself runs 100
                                // ms later on the community fragment's main handler.
                                curr.getViewModel().setLoading(true)

                                curr.mainHandler.postDelayed(TagUpdateTask(tag, curr, 1), 100L)

                            }catch (e: Exception){
                                e.printStackTrace()
                            }
                        }

                    }
                }catch (e: Exception){}

            }
            3->{
                val name = Post::class.java.name
                // The key is the fully qualified Post class name; a missing or non-Post value
                // leaves lastPost null, and it is still passed on.
                val lastPost = (if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    data.getParcelable(name, Post::class.java)
                }
                else{
                    data.getParcelable<Parcelable>(name)
                } as? Post)


                fragment.getCurrentFragment()?.let {

                    fragment.launchInLifecycle(DispatchingFunction(2, it, lastPost))

                }

            }
            4->{
                try {

                    // The lesson is read only when the key exists; a lesson without an action does
                    // nothing.
                    val newLesson: Lesson? = if (data.containsKey("Lesson")){

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                            data.getParcelable("Lesson", Lesson::class.java)
                        }
                        else{
                            data.getParcelable<Parcelable>("Lesson") as? Lesson
                        }

                    } else null

                    if (newLesson != null) {

                        newLesson.action?.let {

                            fragment.launchInLifecycle(ScreenActionLambda(fragment, it, newLesson, 2))

                        }
                    }

                }
                catch (ex: Exception){


                }

            }
            else->{
                var newLesson: Lesson? = null

                try {

                    if (data.containsKey("Lesson")){

                        newLesson = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                            data.getParcelable("Lesson", Lesson::class.java)
                        }
                        else{
                            data.getParcelable<Parcelable>("Lesson") as? Lesson
                        }

                    }
                } catch (ex: Exception) {
                    // A failure while reading the bundle ends the handler before the player is
                    // opened.
                    return
                }

                try {
                    // The product is recorded only for a lesson that has an action, and only when
                    // the current child is one of the three product-lesson list screens.
                    if (newLesson != null && newLesson.action != null) {

                        val currentFragment = fragment.getCurrentFragment() ?: return

                        var productLessonListProps = listOf(
                            ProductDetailFragment.Companion,
                            DownloadsByProductFragment.Companion,
                            FavoritesFragment.Companion)

                        val clazz = currentFragment.javaClass

                        // Each companion's enclosingClass is its fragment class, so the filter
                        // keeps the entries that match the current child's type; for example, a
                        // ProductDetailFragment leaves one entry and an unrelated screen leaves
                        // none.
                        productLessonListProps = productLessonListProps.filter{it.javaClass.enclosingClass?.isAssignableFrom(clazz) == true}

                        if(productLessonListProps.isNotEmpty())
                            fragment.requestedProduct = Product(id = newLesson.product_id)
                    }
                    // The player opens even when no lesson was read, and is_cast_connected counts
                    // as false when it is absent.
                    val mainActivity = fragment.requireActivity() as MainActivity
                    mainActivity.openPlayer()
                    if (data.getBoolean("is_cast_connected", false)) {
                        fragment.sendToTv(newLesson, null)
                    }
                } catch (eaa: Exception) {
                }
            }
        }
    }
}
