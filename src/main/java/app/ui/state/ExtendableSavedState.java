package app.ui.state;

import a.e.h;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.CursorHelper;

/**
 * Saved state that additionally keeps a set of {@link Bundle}s keyed by {@link String}.
 */
public class ExtendableSavedState extends a.j.a.a_2 {
    public static final Creator<ExtendableSavedState> CREATOR;

    public final h<String, Bundle> states;

    public ExtendableSavedState(Parcel p1, ClassLoader p2) {
        super(p1, p2);

        int size = p1.readInt();

        String[] keys = new String[size];

        p1.readStringArray(keys);

        Bundle[] values = new Bundle[size];

        p1.readTypedArray(values, Bundle.CREATOR);

        states = new h(size);

        for (int count=0; count<size; ++count) {
            states.put(keys[count], values[count]);
        }
    }

    public ExtendableSavedState(Parcelable p1) {
        super(p1);
        states = new h();
    }

    @Override
    public void writeToParcel(Parcel p1, int p2) {
        p1.writeParcelable(c, p2);
        int size = states.h;
        p1.writeInt(size);
        String[] values = new String[size];
        Bundle[] options = new Bundle[size];
        for (int counter=0; counter<size; ++counter) {
            values[counter] = states.h(counter);
            options[counter] = states.k(counter);
        }
        p1.writeStringArray(values);
        p1.writeTypedArray(options, 0);
    }

    @Override
    public String toString() {
        StringBuilder st = CursorHelper.newBuilder("ExtendableSavedState{");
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
