/*
 * Rebuilds a VisibleRegion from a SafeParcel-encoded Parcel by walking field headers up to the end
 * position given by the object header. Fields 2 to 5 are the four corner LatLngs (near left, near
 * right, far left, far right) and field 6 is the LatLngBounds. Other ids are skipped.
 */
package maps.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class VisibleRegionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel out) {
        LatLng nearLeft = null;
        LatLng nearRight = null;
        LatLng farLeft = null;
        LatLng farRight = null;
        LatLngBounds latlngBounds = null;
        int endPosition = SafeParcelReader.validateObjectHeader(out);
        while (out.dataPosition() < endPosition) {
            int readSrc = SafeParcelReader.readHeader(out);
            int readDst = SafeParcelReader.getFieldId(readSrc);
            // Each matched case ends with continue, which returns straight to the loop condition;
            // only the default branch falls out of the switch.
            switch (readDst) {
                case 2: {
                    nearLeft = SafeParcelReader.createParcelable(out, readSrc, LatLng.CREATOR);
                    continue;
                }
                case 3: {
                    nearRight = SafeParcelReader.createParcelable(out, readSrc, LatLng.CREATOR);
                    continue;
                }
                case 4: {
                    farLeft = SafeParcelReader.createParcelable(out, readSrc, LatLng.CREATOR);
                    continue;
                }
                case 5: {
                    farRight = SafeParcelReader.createParcelable(out, readSrc, LatLng.CREATOR);
                    continue;
                }
                case 6: {
                    latlngBounds = SafeParcelReader.createParcelable(out, readSrc, LatLngBounds.CREATOR);
                    continue;
                }
                default: {
                    SafeParcelReader.skipUnknownField(out, readSrc);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(out, endPosition);
        // Any of the five parts missing from the parcel reaches the constructor as null.
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, latlngBounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VisibleRegion[size];
    }
}
