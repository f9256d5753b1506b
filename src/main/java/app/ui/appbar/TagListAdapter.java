/*
 * A RecyclerView row holder whose item view is the binding's firstList view, with the binding kept
 * for later access.
 */
package app.ui.appbar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding2.RecyclerPairBinding;

public final class TagListAdapter extends RecyclerView.ViewHolder {
    public final RecyclerPairBinding tagData;

    public TagListAdapter(RecyclerPairBinding tagData) {
        super(tagData.firstList);
        this.tagData = tagData;
    }
}
