/*
 * Saved view state that carries, beside the parent's super state, a map of named Bundles that
 * callers fill through the public states field. writeToParcel writes the super state, the entry
 * count, all keys and then all Bundles, in map order. The private parcel constructor reads them
 * back in exactly that order, so the two must change together.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
public class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    private ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        int size = source.readInt();
        String[] keys = new String[size];
        // readStringArray fills an array of the length just read, which must match the count that
        // writeToParcel wrote.
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);

        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            // On the writing side, keys[i] and states[i] come from the same map index, so pairing
            // them by index restores each entry.
            this.states.put(keys[i],states[i]);
        }

    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    public final SimpleArrayMap<String,Bundle> states;

    @Override
    public String toString() {
        return "ExtendableSavedState{"+Integer.toHexString(System.identityHashCode(this))+" states="+states+"}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        super.writeToParcel(dest, flag);
        int N = states.size();
        dest.writeInt(N);

        String[] keys = new String[N];
        Bundle[] states = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }

        dest.writeStringArray(keys);
        // Writing all keys before all Bundles mirrors the reading order; each Bundle is written
        // with flags 0.
        dest.writeTypedArray(states,0);
    }

    public static final Creator<ExtendableSavedState> CREATOR = new ClassLoaderCreator<ExtendableSavedState>(){

        @Override
        public ExtendableSavedState createFromParcel(Parcel source) {
            // The one-argument form has no class loader to give, so it passes null.
            return new ExtendableSavedState(source,null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source,loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    } ;
}
