/*
 * A RecyclerView holder that keeps an EmptyStateBinding and the fragment that created it, using
 * the binding's root as the item view.
 */
package app.community.postdetail;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;

import com.garreno.app.ui.main.community.post_detail_v2.PostDetailFragmentV2;

import com.garreno.app.databinding.EmptyStateBinding;

public final class ReplyViewHolder extends RecyclerView.ViewHolder {
    public final EmptyStateBinding binding;
    public final PostDetailFragmentV2 fragment;

    public ReplyViewHolder(PostDetailFragmentV2 fragmentv2, EmptyStateBinding emptyStateBinding) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        super((LinearLayout) emptyStateBinding.root);
        this.fragment = fragmentv2;
        this.binding = emptyStateBinding;
    }
}
