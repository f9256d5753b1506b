/*
 * Accesses the view's unkeyed tag. When lastIndex is 19 or more, Bundle values are compared by
 * content; below that, every pair counts as different.
 */
package app.view.tags;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

public final class ViewTagValueIterator extends ViewTagIterator {
    @Override
    public Object getTagValue(View view) {
        return view.getTag();
    }

    @Override
    public void setTagValue(View view, Object value) {
        view.setTag(value);
    }

    @Override
    public boolean valuesDiffer(Object v1, Object v2) {
        boolean differ = true;
        // For lastIndex below 19, differ stays true for every pair, nulls included.
        if (this.lastIndex >= 19) {
            // Two nulls count as equal. One null and one non-null count as different.
            if (v1 == null || v2 == null) {
                if (v1 == null && v2 == null) {
                    differ = false;
                }
            } else {
                Bundle bundle1 = (Bundle) v1;
                Bundle bundle2 = (Bundle) v2;
                // Key sets must match first. {"a"} against {"a","b"} returns true before any value
                // is checked.
                if (!Objects.equals(bundle1.keySet(), bundle2.keySet())) {
                    return true;
                }
                // Each value is compared with Objects.equals. {"a":1} against {"a":1} returns
                // false, and {"a":1} against {"a":2} returns true. A non-Bundle value fails the
                // casts above with ClassCastException.
                for (String key : bundle1.keySet()) {
                    if (!Objects.equals(bundle1.get(key), bundle2.get(key))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return differ;
    }
}
