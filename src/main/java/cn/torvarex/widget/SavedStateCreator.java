/*
 * A Parcelable.Creator that rebuilds SpringScrollView.SavedState from a Parcel and allocates typed
 * SavedState arrays. The raw Creator overrides delegate to these typed helpers.
 */
package cn.torvarex.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
    public SpringScrollView.SavedState createSavedState(Parcel in) {
        return new SpringScrollView.SavedState(in);
    }

    public SpringScrollView.SavedState[] newSavedStateArray(int size) {
        return new SpringScrollView.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }
}
