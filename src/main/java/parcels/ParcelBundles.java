/*
 * Stores a VersionedParcelable in a Bundle and reads it back. writeToBundle wraps the object in a
 * ParcelImpl, nests that inside a fresh Bundle under the key "a" and stores the nested Bundle
 * under the caller's key; readFromBundle undoes both layers through unwrapParcel.
 */
package parcels;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

public abstract class ParcelBundles {

    public static Parcelable wrapParcel(VersionedParcelable source) {
        return new ParcelImpl(source);
    }

    public static void writeToBundle(Bundle bundle,
                                     String key,
                                     VersionedParcelable wrapMe) {
        if (wrapMe == null) {
            // A null object leaves the bundle untouched, so a later read of that key yields null.
            return;
        }

        final Bundle subBundle = new Bundle();
        subBundle.putParcelable("a", wrapParcel(wrapMe));

        bundle.putParcelable(key, subBundle);
    }

    public static VersionedParcelable unwrapParcel(Parcelable p) throws IllegalArgumentException {
        // A null p also fails instanceof and throws.
        if (!(p instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
        }
        return ((ParcelImpl) p).getVersionedParcel();
    }

    public static VersionedParcelable readFromBundle(Bundle bundle,
                                                     String key) {
        VersionedParcelable retval = null;
        // Any RuntimeException below, including the one unwrapParcel throws, is swallowed and null
        // is returned.
        try {
            Bundle subBundle = bundle.getParcelable(key);
            if (subBundle == null)
                return retval;

            subBundle.setClassLoader(ParcelBundles.class.getClassLoader());
            retval = unwrapParcel(subBundle.getParcelable("a"));
        } catch (RuntimeException e) {
        }
        return retval;
    }
}
