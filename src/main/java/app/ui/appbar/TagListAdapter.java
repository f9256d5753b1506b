package app.ui.appbar;

import G4.y0_2;

import app.ui.binding2.RecyclerPairBinding;

public final class TagListAdapter extends y0_2 {
    public final RecyclerPairBinding tagData;

    /**
     * tagData must be non-null; its firstList is passed to the superclass.
     */
    public TagListAdapter(RecyclerPairBinding tagData) {
        super(tagData.firstList);
        this.tagData = tagData;
    }
}
