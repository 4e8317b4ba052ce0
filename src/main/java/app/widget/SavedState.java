/*
 * Saves a checked flag on top of its parent state, writing it as an int after the parent's data
 * and reading it back in the same order.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import parcel.StateCreator;

/**
 * State persisted across instances
 */
public final class SavedState extends AbsSavedState {
  public static final Parcelable.Creator<SavedState> CREATOR =
      new StateCreator(8);

  public boolean isChecked;

  public SavedState(Parcelable superState) {
    super(superState);
  }

  public SavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    if (loader == null) {
      loader = SavedState.class.getClassLoader();
    }
    // Only 1 reads as true; any other int gives false.
    isChecked = source.readInt() == 1;
  }

  @Override public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(isChecked ? 1 : 0);
  }
}
