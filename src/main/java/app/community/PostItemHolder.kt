/*
 * View holder for a community post row that can wrap one of three layouts. The item view is the
 * root of the first non-null binding. For the card layout, a new container for an inline video
 * player is inserted at the front of secondaryCard.
 */
package app.community

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.HtmlCardBinding
import app.ui.binding2.ProgressLayoutBinding
import com.garreno.app.databinding.EmptyStateBinding

class PostItemHolder(
    val playbackState: PostsAdapter,
    val host: ActionHost? = null,
    val binding: HtmlCardBinding? = null,
    val headerBinding: ProgressLayoutBinding? = null,
    val container: EmptyStateBinding? = null,
) : RecyclerView.ViewHolder(
    resolveView(binding, headerBinding, container)
) {

    // Contêiner do player de vídeo, inserido no início do card quando houver binding.
    val videoContainer = FrameLayout(itemView.context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // A generated id gives each holder its own container, which PostClickListener targets when
        // it adds the player fragment; saved state is turned off for this view.
        id = View.generateViewId()
        isSaveEnabled = false
    }.also { vc ->
        binding?.secondaryCard?.addView(vc, 0)
    }

    companion object {
        /**
         * Escolhe a view raiz do primeiro binding não nulo (binding, headerBinding, container).
         */
        private fun resolveView(
            binding: HtmlCardBinding?,
            headerBinding: ProgressLayoutBinding?,
            container: EmptyStateBinding?,
        ): View {
            if (binding != null) return binding.card
            // If all three bindings are null, container!! throws, so at least one must be passed.
            return headerBinding?.root ?: container!!.root as LinearLayout
        }
    }
}
