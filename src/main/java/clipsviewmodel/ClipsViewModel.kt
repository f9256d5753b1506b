package clipsviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The clips screen's activity-wide state: the height (px) of the bottom navigation that the feed
 * keeps clear of. Nothing has set it until a value is posted, and the feed then pads nothing.
 */
class ClipsViewModel : ViewModel() {
    val bottomBarHeight = MutableLiveData<Int>()
}
