package comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garreno.app.R
import com.garreno.persistence.model.PostCommentsHeader

/**
 * The one-row header adapter placed above a comment list (kind 2: the "Comments" title of the post
 * detail, fed with a single PostCommentsHeader). Its rows carry no data.
 */
class PostsCallback(val kind: Int) : ListAdapter<PostCommentsHeader, RecyclerView.ViewHolder>(HeaderDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.community2_comments_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    companion object {
        /** Header rows are interchangeable: any two are the same item with the same content. */
        val HeaderDiff = object : DiffUtil.ItemCallback<PostCommentsHeader>() {
            override fun areItemsTheSame(oldItem: PostCommentsHeader, newItem: PostCommentsHeader): Boolean = true
            override fun areContentsTheSame(oldItem: PostCommentsHeader, newItem: PostCommentsHeader): Boolean = true
        }
    }
}
