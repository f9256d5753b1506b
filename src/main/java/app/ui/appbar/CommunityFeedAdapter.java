/*
 * A RecyclerView row holder whose item view is the binding's root layout. It keeps that binding
 * and the owning CommunityFragment for later use.
 */
package app.ui.appbar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.SimpleItemBinding;

import com.garreno.app.ui.main.community.CommunityFragment;

public final class CommunityFeedAdapter extends RecyclerView.ViewHolder {
    public final CommunityFragment fragment;
    public final SimpleItemBinding tabData;

    public CommunityFeedAdapter(CommunityFragment fragment, SimpleItemBinding tabData) {
        super(tabData.layout);
        this.fragment = fragment;
        this.tabData = tabData;
    }
}
