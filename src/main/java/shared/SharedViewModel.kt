package shared

import androidx.lifecycle.ViewModel

/** View model shared by the screens of the main activity (activity scope). */
class SharedViewModel : ViewModel()
