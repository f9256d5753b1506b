/*
 * Saves a button's checked flag across state restoration by writing one int after the superclass
 * state: 1 for checked, 0 otherwise.
 */
package button;

import android.os.Parcel;
import android.os.Parcelable;

import state.BaseSavedState;
import state.SavedStateCreator;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(3);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            getClass().getClassLoader();
        }
        // Reads in the same order writeToParcel writes, superclass data first and then this int;
        // any value other than 1 reads back as false.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    /**
     * On the saving path, checked starts false until the caller sets it.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
