/*
 * Holds one MutableLiveData, created with no value set.
 */
package app.network;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataHolder {
    public final MutableLiveData liveData;

    public LiveDataHolder() {
        liveData = new MutableLiveData();
    }
}
