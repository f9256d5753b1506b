package app.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.garreno.persistence.model.Home
import com.garreno.persistence.model.HomeCategory
import com.garreno.persistence.model.HomeTag
import app.data.LessonRepository
import kotlinx.coroutines.Dispatchers
import util.BundleBuilder

class HomeViewModel constructor(repository: LessonRepository, savedState: SavedStateHandle) : ViewModel() {

    @JvmField
    val repository: LessonRepository = repository

    @JvmField
    val savedState: SavedStateHandle = savedState

    @JvmField
    var label: String? = null

    @JvmField
    var selectedTag: HomeTag? = null

    @JvmField
    val tagsLive: LiveData<*>?

    @JvmField
    val tagTrigger = MutableLiveData<Any?>()

    @JvmField
    val selectedTagLive = MutableLiveData<HomeTag?>(null)

    fun setSelectedTag(tag: HomeTag?) {
        selectedTag = tag
        // Stored in saved state so that init can restore it after the process is recreated.
        savedState["state.home.selected_tag"] = selectedTag
        selectedTagLive.value = selectedTag
    }

    @JvmField
    var home: Home? = null

    @JvmField
    var appBarType: String? = null

    @JvmField
    var scrollStateBundle: Bundle? = BundleBuilder.empty()

    /** Saved scroll positions of the home sections; created on first use. */
    val scrollState: Bundle
        get() = scrollStateBundle ?: Bundle().also { scrollStateBundle = it }

    /** Each value set here reloads the home from the repository. */
    @JvmField
    val reloadTrigger = MutableLiveData<Boolean>(false)

    /** The latest home from the repository, or null when it could not be loaded. */
    @JvmField
    val homeData: LiveData<Home?> = reloadTrigger.switchMap {
        liveData(Dispatchers.IO) {
            emit(repository.getHomes()?.firstOrNull())
        }
    }

    /** URL of the background image shown behind the card carousel. */
    @JvmField
    var backgroundImage: String? = null

    /** Background drawable waiting for the cross-fade, null once it is shown. */
    @JvmField
    var pendingBackground: Drawable? = null

    /** The categories of [home] for the selected tag, in the tag's order. */
    suspend fun loadCategories(home: Home?): ArrayList<HomeCategory> = HomeCategoriesLoader(home, this).load()

    companion object {
        @JvmStatic
        fun nonDefaultTags(tags: ArrayList<HomeTag>?): List<HomeTag> {
            // Tags whose type is null are dropped along with "default" ones.
            return if (tags == null) listOf<HomeTag>() else tags.filter {
                it.type != null && it.type != "default"
            }

        }
    }

    init {
        // Allocated but never kept.
        LinkedHashMap<String?, Int>()
        // Each value read from saved state is written straight back, with defaults for scroll
        // state, so every key is present.
        savedState["state.scroll_state"] = savedState.get<Map<String?, Int>>("state.scroll_state") ?: mutableMapOf<String?, Int>()
        val bundle: Bundle = savedState.get<Bundle>("state.scroll_state_bundle") ?: BundleBuilder.empty()
        scrollStateBundle = bundle
        savedState["state.scroll_state_bundle"] = bundle
        home = savedState["state.home"]
        savedState["state.home"] = home
        appBarType = savedState["state.home.appbartype"]
        savedState["state.home.appbartype"] = appBarType

        // This goes through the setter so that selectedTagLive also publishes the restored tag.
        setSelectedTag(savedState["state.home.selected_tag"])

        // Each tagTrigger value reloads on IO, using only the first home's tags. If there are no
        // homes, the tag list is empty.
        tagsLive = tagTrigger.switchMap {
            liveData(Dispatchers.IO) {
                val categories: ArrayList<HomeParent?> = arrayListOf()
                val parents = repository.getHomes()
                emit(
                        TagsHomeObject(
                                nonDefaultTags(parents?.getOrNull(index = 0)?.tags),
                                categories
                        )
                )
            }
        }

    }
}
