/*
 * Holder for MultiTypeAdapter rows: the ImageView root of a CountingCache becomes the item view,
 * and the holder keeps that object and the owning adapter.
 */
package app.home;

import android.widget.ImageView;

import adapters.MultiTypeAdapter;

import app.http.CountingCache;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final CountingCache binding;
    public final MultiTypeAdapter owner;

    public ImageViewHolder(MultiTypeAdapter multiTypeAdapter, CountingCache countingCache) {
        super((ImageView) countingCache.root);
        this.owner = multiTypeAdapter;
        this.binding = countingCache;
    }
}
