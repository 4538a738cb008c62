/*
 * Carries a view's saved state, plus named Bundles, through a Parcel. writeToParcel writes the
 * parent state, then the entry count, then all keys as a string array, then all Bundles as a typed
 * array in the same index order. The Parcel constructor reads these back in that order and
 * rebuilds the map by pairing keys with values at the same index. CREATOR lets the platform
 * rebuild instances and passes along a class loader when one is given.
 */
package app.ui.state;

import androidx.collection.SimpleArrayMap;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved state that additionally keeps a set of {@link Bundle}s keyed by {@link String}.
 */
public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    public static final Creator<ExtendableSavedState> CREATOR;

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel p1, ClassLoader p2) {
        super(p1, p2);

        // The count comes right after the parent state that super consumed, which matches the
        // write order. The keys and values arrays are sized from it.
        int size = p1.readInt();

        String[] keys = new String[size];

        p1.readStringArray(keys);

        Bundle[] values = new Bundle[size];

        p1.readTypedArray(values, Bundle.CREATOR);

        // The map is pre-sized to the count, and each key is paired with the Bundle at the same
        // index.
        states = new SimpleArrayMap<>(size);

        for (int count=0; count<size; ++count) {
            states.put(keys[count], values[count]);
        }
    }

    public ExtendableSavedState(Parcelable p1) {
        super(p1);
        // Starts empty, and entries are added by callers putting Bundles into states.
        states = new SimpleArrayMap<>();
    }

    @Override
    public void writeToParcel(Parcel p1, int p2) {
        // The parent state goes first because the AbsSavedState parcel constructor reads it before
        // anything else.
        p1.writeParcelable(getSuperState(), p2);
        int size = states.size();
        p1.writeInt(size);
        String[] values = new String[size];
        Bundle[] options = new Bundle[size];
        // Keys and values are copied at matching indices, so after a round trip each key gets back
        // its own Bundle.
        for (int counter=0; counter<size; ++counter) {
            values[counter] = states.keyAt(counter);
            options[counter] = states.valueAt(counter);
        }
        p1.writeStringArray(values);
        p1.writeTypedArray(options, 0);
    }

    @Override
    public String toString() {
        StringBuilder st = new StringBuilder("ExtendableSavedState{");
        st.append(Integer.toHexString(System.identityHashCode(this)));
        st.append(" states=");
        st.append(states);
        st.append("}");
        return st.toString();
    }

    static
    {
        CREATOR = new ClassLoaderCreator() {

            @Override
            public Object createFromParcel(Parcel p1) {
                // With no loader given, null is passed down to the constructors.
                return new ExtendableSavedState(p1, null);
            }

            @Override
            public Object[] newArray(int p1) {
                return new ExtendableSavedState[p1];
            }

            @Override
            public ExtendableSavedState createFromParcel(Parcel p1, ClassLoader p2) {
                return new ExtendableSavedState(p1, p2);
            }
            
        };
    }
}
