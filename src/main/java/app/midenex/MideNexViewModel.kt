package app.midenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import zenvivel.MideNexUIState

/** State of one server-driven screen: [load] fetches the screen of a url into [uiState]. */
class MideNexViewModel(val repository: MideNexRepository) : ViewModel() {
    val uiState = MutableStateFlow(MideNexUIState())

    fun load(url: String) {
        viewModelScope.launch { LoadMideNexUiCoroutine(this@MideNexViewModel, url).run() }
    }
}
