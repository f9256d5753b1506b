/*
 * Abstract base whose fields change role with the method that runs. source is read as a
 * ByteBuffer, as an e_2 map or as a Class, depending on the method. Iteration skips map slots
 * whose c entry is negative, and it compares the map's Y counter with expectedModCount.
 * putTagValue either writes a view tag directly or, below the lastIndex SDK level, writes it
 * through the keyed tag and the s2 wrappers. Subclasses supply only getTagValue, setTagValue and
 * valuesDiffer.
 */
package app.view.tags;

import Fe.n_2;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import of.e_2;

import s2.S_2;

public abstract class ViewTagIterator {
    public int expectedModCount;
    public int index = 0;
    public int lastIndex;
    public Object source;

    public ViewTagIterator() {
        // Creates the shared n_2.b with argument 11 only if no instance exists yet. The int
        // constructor further down skips this step.
        if (n_2.b == null) {
            n_2.b = new n_2(11);
        }
    }

    public int getKeyAt(int i) {
        // Indices at or beyond expectedModCount return 0. Otherwise a short is read at byte offset
        // lastIndex + i, so lastIndex 4 and i 2 read bytes 6 and 7.
        return i < this.expectedModCount ? ((ByteBuffer) this.source).getShort(this.lastIndex + i) : 0;
    }

    public abstract Object getTagValue(View view);

    public abstract void setTagValue(View view, Object value);

    public abstract boolean valuesDiffer(Object oldValue, Object newValue);

    public void checkForComodification() {
        // Throws when the map's Y counter no longer equals the value this object last recorded.
        if (((e_2) this.source).Y != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public void advanceToValid() {
        while (true) {
            int current = this.index;
            e_2 map = (e_2) this.source;
            // Stops at the first slot whose c entry is non-negative, or at map.f. With c = {-1,
            // -1, 5} and f = 3, a starting index of 0 ends at 2.
            if (current >= map.f || map.c[current] >= 0) {
                return;
            } else {
                this.index = current + 1;
            }
        }
    }

    public boolean hasNext() {
        return this.index < ((e_2) this.source).f;
    }

    public void putTagValue(View view, Object value) {
        // On SDK levels at or above lastIndex the value is written directly through the subclass,
        // with no comparison.
        if (Build.VERSION.SDK_INT >= this.lastIndex) {
            setTagValue(view, value);
            return;
        }
        Object current = null;
        if (Build.VERSION.SDK_INT >= this.lastIndex) {
            current = getTagValue(view);
        } else {
            Object tag = view.getTag(this.index);
            // The keyed tag is used only when it is an instance of the Class held in source.
            // Otherwise current stays null.
            if (((Class) this.source).isInstance(tag)) {
                current = tag;
            }
        }
        if (valuesDiffer(current, value)) {
            // The view's existing delegate is reused: the field a is taken from an s2.a_2
            // delegate, and any other delegate is wrapped in a new s2.b_2. A fresh s2.b_2 is used
            // when the view has no delegate.
            View.AccessibilityDelegate delegate = S_2.c(view);
            s2.b_2 compat = delegate == null ? null : delegate instanceof s2.a_2 ? ((s2.a_2) delegate).a : new s2.b_2(delegate);
            if (compat == null) {
                compat = new s2.b_2();
            }
            S_2.m(view, compat);
            view.setTag(this.index, value);
            // S_2.g runs after the tag write and receives expectedModCount.
            S_2.g(view, this.expectedModCount);
        }
    }

    public void remove() {
        checkForComodification();
        // lastIndex is -1 until an element has been returned, so calling remove twice in a row
        // throws here the second time.
        if (this.lastIndex == -1) {
            throw new IllegalStateException("Call next() before removing element from the iterator.");
        }
        e_2 map = (e_2) this.source;
        map.d();
        map.s(this.lastIndex);
        // Resetting lastIndex blocks a second remove until another element is returned.
        this.lastIndex = -1;
        // Re-syncing with the map's Y after this object's own removal keeps the next
        // checkForComodification call from throwing.
        this.expectedModCount = map.Y;
    }

    /**
     * Unlike the no-argument constructor, this one ignores its argument and leaves n_2.b
     * untouched.
     */
    public ViewTagIterator(int i) {
    }
}
