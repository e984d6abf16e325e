/*
 * Rebuilds a LatLng from a SafeParcel-encoded Parcel by walking field headers up to the end
 * position given by the object header. Field 2 is read as latitude, field 3 as longitude, and
 * other ids are skipped.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel out) {
        // Absent fields keep 0.0, so a parcel without either field yields the point 0, 0.
        double latitude = 0.0D;
        double longitude = 0.0D;
        int endPosition = SafeParcelReader.validateObjectHeader(out);
        while (out.dataPosition() < endPosition) {
            int readSrc = SafeParcelReader.readHeader(out);
            int readDst = SafeParcelReader.getFieldId(readSrc);
            switch (readDst) {
                case 2: {
                    latitude = SafeParcelReader.readDouble(out, readSrc);
                    continue;
                }
                case 3: {
                    longitude = SafeParcelReader.readDouble(out, readSrc);
                    continue;
                }
                default: {
                    SafeParcelReader.skipUnknownField(out, readSrc);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(out, endPosition);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new LatLng[size];
    }
}
