/*
 * Gathers precondition checks, both halves of the safe-parcel format, and the factories that turn
 * resource ids and positions into renderer objects. The two halves mirror each other. A
 * writeToParcel calls beginObjectHeader, then one writer per field, then finishObjectHeader with
 * the returned start. The reading side offers validateObjectHeader to open an object, per-field
 * readers that take a header int already read, and ensureAtEnd to check the object was consumed
 * exactly. The camera-update factory is process-wide state: SupportMapFragment sets it, and
 * newLatLng and newLatLngZoom read it.
 */
package common.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;
import map.internal.ICameraUpdateFactoryDelegate;
import map.model.RemoteMarkerException;
import map.model.WrappedObjectHolder;

/**
 * Preconditions, the safe-parcel readers and writers, and the factories for marker icons and
 * camera updates.
 * <p>
 * Safe-parcel format: an object starts with the header int 0xFFFF0000 | 0x4F45 and an int size of
 * what follows. Each field starts with an int whose low 16 bits are its id and high 16 bits its
 * size; a high half of 0xFFFF means the size is the next int.
 */
public final class CommonUtils {
    /**
     * Low 16 bits of the header int that opens every object.
     */
    private static final int OBJECT_HEADER = 0x4F45;
    /**
     * High-half marker meaning the size sits in the next int. A size of 0xFFFF or more can only be
     * written in this two-int form.
     */
    private static final int SIZE_FOLLOWS = 0xFFFF0000;

    /**
     * Null until setCameraUpdateFactory runs.
     */
    private static ICameraUpdateFactoryDelegate cameraUpdateFactory;

    private CommonUtils() {
    }

    /**
     * Thrown when a safe parcel does not have the expected layout.
     */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            // Appends the position and size so a layout error can be located in the parcel.
            super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
        }
    }

    // Preconditions

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    // Readers

    private static int readSize(Parcel parcel, int header) {
        // Only an all-ones high half means a following int. For example, header 0x00040003 gives
        // size 4 with no extra read, while 0xFFFF4F45 reads the next int.
        if ((header & SIZE_FOLLOWS) != SIZE_FOLLOWS) {
            return header >>> 16;
        }
        return parcel.readInt();
    }

    /**
     * Reads an object header and returns the offset just past the object.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // Taken after the size int, so the size counts only the body and start + size lands just
        // past the object.
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = start + size;
        // end < start catches int overflow from a huge or negative size. For example, start 8 and
        // size 24 give end 32, which must not exceed dataSize.
        if (end < start || end > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves past the field's data so the next field header can be read, for ids the caller
        // does not handle.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkFieldSize(Parcel parcel, int header, int expected) {
        int size = readSize(parcel, header);
        // Fixed-size values must match exactly, so a float or boolean stored with any size other
        // than 4 throws instead of being misread.
        if (size != expected) {
            throw new ParseException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
        }
    }

    public static float readFloat(Parcel parcel, int header) {
        checkFieldSize(parcel, header, 4);
        return parcel.readFloat();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        checkFieldSize(parcel, header, 4);
        // Any nonzero int reads as true, matching writeBoolean's 1 or 0.
        return parcel.readInt() != 0;
    }

    // A variable-size field of size 0 is null; otherwise reading resumes just past the field.

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // Size 0 is how a writer with writeNull set records null, so nothing after the header is
        // read.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Jumping to start + size, rather than trusting how far readString moved, keeps the next
        // header aligned.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readIBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        // The creator reads the nested object, header included; resuming at start + size leaves
        // the position at the next field either way.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Any difference throws, whether the reads stopped short of end or ran past it.
        if (parcel.dataPosition() != end) {
            throw new ParseException("Overread allowed size end=" + end, parcel);
        }
    }

    // Writers

    private static void writeHeader(Parcel parcel, int id, int size) {
        // 0xFFFF cannot sit in the high half, because it would read back as the marker, so sizes
        // from 0xFFFF up take a second int. For example, size 4 with id 3 writes 0x00040003.
        if (size >= 0xFFFF) {
            parcel.writeInt(SIZE_FOLLOWS | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    // Writes a header whose size follows, as a placeholder; returns where the field's data starts.
    private static int beginField(Parcel parcel, int id) {
        // The long form is always used so the size can be patched in place once the data is
        // written, without moving the data.
        parcel.writeInt(SIZE_FOLLOWS | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int beginField wrote. For example, data from 8 to 32 writes
        // 24 at position 4, then the position returns to 32 for further writes.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel) {
        // The object header is a field whose id is OBJECT_HEADER, so the same
        // placeholder-and-patch scheme sizes the whole object. Every field must be written before
        // finishObjectHeader is called with this start.
        return beginField(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishField(parcel, start);
    }

    // A null value is written as an empty field when writeNull is set, and left out otherwise.

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                // An empty field reads back as null through the readers' size-0 check.
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        // A safe-parcel value writes its own object header here, so the field holds a complete
        // nested object.
        value.writeToParcel(parcel, flags);
        finishField(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeIBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeStrongBinder(value);
        finishField(parcel, start);
    }

    public static void writeFloat(Parcel parcel, int id, float value) {
        writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    public static void writeDouble(Parcel parcel, int id, double value) {
        writeHeader(parcel, id, 8);
        parcel.writeDouble(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }

    // Factories

    /**
     * A marker icon: the drawable's resource id, wrapped for the renderer to unwrap.
     */
    public static WrappedObjectHolder bitmapFromResource(int resId) {
        // The id is boxed and kept in an in-process ObjectWrapperStub, so only code in this
        // process can unwrap it.
        return new WrappedObjectHolder(ObjectWrapper.ObjectWrapperStub.wrap(resId));
    }

    /**
     * Set by SupportMapFragment once it has the renderer's creator.
     */
    public static void setCameraUpdateFactory(ICameraUpdateFactoryDelegate factory) {
        // A null factory throws NullPointerException and keeps the previous value.
        cameraUpdateFactory = checkNotNull(factory);
    }

    private static ICameraUpdateFactoryDelegate cameraUpdateFactory() {
        // Throws NullPointerException until some SupportMapFragment has loaded the creator, which
        // happens on its first getMapAsync.
        return checkNotNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        try {
            // The renderer's wrapper becomes the CameraUpdate; RemoteException is rethrown
            // unchecked.
            return new CameraUpdate(cameraUpdateFactory().newLatLng(latLng));
        } catch (RemoteException e) {
            throw new RemoteMarkerException(e);
        }
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        try {
            // Same path as newLatLng, with the zoom passed along.
            return new CameraUpdate(cameraUpdateFactory().newLatLngZoom(latLng, zoom));
        } catch (RemoteException e) {
            throw new RemoteMarkerException(e);
        }
    }
}
