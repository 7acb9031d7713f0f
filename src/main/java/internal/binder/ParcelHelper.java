/*
 * Writes and reads plain Binder arguments: a presence int before each parcelable, an int for each
 * boolean and a strong binder for each interface.
 */
package internal.binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads and writes the plain (not safe-parcel) values of binder calls. A parcelable is preceded
 * by an int: 0 for null, 1 when it follows.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Only 0 means null; any other int is taken to mean the value follows.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0, so the value's writeToParcel gets no return-value flag.
            parcelable.writeToParcel(parcel, 0);
        }
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iface) {
        // A null interface is sent as a null binder.
        parcel.writeStrongBinder(iface == null ? null : iface.asBinder());
    }
}
