/*
 * Parcelable creator for the pattern view's saved state. The untyped createFromParcel and newArray
 * calls pass through to typed helpers, which rebuild one state from a parcel or allocate an array
 * of nulls.
 */
package cn.torvarex.locksceen;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {
    public LockPatternView.SavedState createSavedState(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    public LockPatternView.SavedState[] createSavedStateArray(int size) {
        return new LockPatternView.SavedState[size];
    }

    public Object createFromParcel(Parcel in) {
        return this.createSavedState(in);
    }

    public Object[] newArray(int size) {
        return this.createSavedStateArray(size);
    }
}
