/*
 * Accesses the view tag stored under the key in index, and counts two values as different only
 * when they are not the same reference.
 */
package app.view.tags;

import android.view.View;

public final class ViewTagKeyIterator extends ViewTagIterator {
    @Override
    public Object getTagValue(View view) {
        return view.getTag(this.index);
    }

    @Override
    public void setTagValue(View view, Object value) {
        view.setTag(this.index, value);
    }

    @Override
    public boolean valuesDiffer(Object v1, Object v2) {
        // Uses reference identity, so two equal but distinct objects count as different.
        return v1 != v2;
    }
}
