package loaders

import android.view.View
import android.widget.LinearLayout
import app.network.LoadState
import com.garreno.app.ui.main.my_purchases.MyPurchasesFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Started from MyPurchasesFragment.onViewCreated: shows the purchases load of the view model on
 * the screen while the view lives. LOADING shows the progress pane, ERROR the pane with the retry
 * button, SUCCESS hides both and hands the list to the adapter.
 */
class PurchasesLoader(val fragment: MyPurchasesFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.purchases.observe(fragment.viewLifecycleOwner) { result ->
            val binding = fragment.requireBinding()
            val loading = binding.rightPane.primary as LinearLayout
            val error = binding.leftPane.primary as LinearLayout
            when (result.status) {
                LoadState.SUCCESS -> {
                    loading.visibility = View.GONE
                    error.visibility = View.GONE
                    fragment.adapter.submitList(result.body)
                }
                LoadState.LOADING -> {
                    loading.visibility = View.VISIBLE
                    error.visibility = View.GONE
                }
                LoadState.ERROR -> {
                    loading.visibility = View.GONE
                    error.visibility = View.VISIBLE
                }
            }
        }
    }
}
