/*
 * Rebuilds a LatLngBounds from a SafeParcel-encoded Parcel. It reads the object header to learn
 * where the object ends, then walks field headers up to that position. Field 2 becomes the
 * southwest corner, field 3 the northeast corner, and any other id is skipped.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel out) {
        LatLng southwest = null;
        LatLng northeast = null;
        int end = SafeParcelReader.validateObjectHeader(out);
        while (out.dataPosition() < end) {
            int readSrc = SafeParcelReader.readHeader(out);
            int readDst = SafeParcelReader.getFieldId(readSrc);
            switch (readDst) {
                case 2: {
                    southwest = SafeParcelReader.createParcelable(out, readSrc, LatLng.CREATOR);
                    continue;
                }
                case 3: {
                    northeast = SafeParcelReader.createParcelable(out, readSrc, LatLng.CREATOR);
                    continue;
                }
                default: {
                    SafeParcelReader.skipUnknownField(out, readSrc);
                }
            }
        }
        // Confirms that reading stopped exactly at the end position. A corner that was never read
        // stays null when passed to the constructor.
        SafeParcelReader.ensureAtEnd(out, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
