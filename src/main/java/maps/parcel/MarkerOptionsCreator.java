/*
 * Rebuilds a MarkerOptions from a SafeParcel-encoded Parcel. Every attribute first gets a default.
 * The code then reads field headers up to the end position given by the object header, assigns
 * each known field id (2 to 15 and 17 to 21) to one local, and skips any other id. Finally it
 * passes all the locals to the MarkerOptions constructor, so a field missing from the parcel keeps
 * its default.
 */
package maps.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MarkerOptionsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel in) {
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder icon = null;
        float anchorU = 0F;
        float anchorV = 0F;
        boolean draggable = false;
        // Visible defaults to false here, so a parcel that omits field 9 yields visible false.
        boolean visible = false;
        boolean flat = false;
        float rotation = 0F;
        // Info-window anchor U starts at 0.5 and alpha at 1, unlike the other floats, which start
        // at 0.
        float infoWindowAnchorU = 0.5F;
        float infoWindowAnchorV = 0F;
        float alpha = 1F;
        float zIndex = 0F;
        int zIndexRegional = 0;
        IBinder compositeId = null;

        int displayOrder = 0;
        String tag = null;
        float elevation = 0F;

        // The loop ends at capacity, and the same value is passed to ensureAtEnd once every field has been
        // read.
        final int capacity = SafeParcelReader.validateObjectHeader(in);
        while (in.dataPosition() < capacity) {
            // The same header value goes to the matching read or skip call, so that call consumes
            // this field before the next header is read.
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2: {
                    position = SafeParcelReader.createParcelable(in, header, LatLng.CREATOR);
                    break;
                }
                case 3: {
                    title = SafeParcelReader.createString(in, header);
                    break;
                }
                case 4: {
                    snippet = SafeParcelReader.createString(in, header);
                    break;
                }
                case 5: {
                    icon = SafeParcelReader.readIBinder(in, header);
                    break;
                }
                case 6: {
                    anchorU = SafeParcelReader.readFloat(in, header);
                    break;
                }
                case 7: {
                    anchorV = SafeParcelReader.readFloat(in, header);
                    break;
                }
                case 8: {
                    draggable = SafeParcelReader.readBoolean(in, header);
                    break;
                }
                case 9: {
                    visible = SafeParcelReader.readBoolean(in, header);
                    break;
                }
                case 10: {
                    flat = SafeParcelReader.readBoolean(in, header);
                    break;
                }
                case 11: {
                    rotation = SafeParcelReader.readFloat(in, header);
                    break;
                }
                case 12: {
                    infoWindowAnchorU = SafeParcelReader.readFloat(in, header);
                    break;
                }
                case 13: {
                    infoWindowAnchorV = SafeParcelReader.readFloat(in, header);
                    break;
                }
                case 14: {
                    alpha = SafeParcelReader.readFloat(in, header);
                    break;
                }
                case 15: {
                    zIndex = SafeParcelReader.readFloat(in, header);
                    break;
                }
                // Id 16 has no case and, like any other unlisted id, goes through
                // skipUnknownField.
                case 17: {
                    zIndexRegional = SafeParcelReader.readInt(in, header);
                    break;
                }
                case 18: {
                    compositeId = SafeParcelReader.readIBinder(in, header);
                    break;
                }
                case 19: {
                    displayOrder = SafeParcelReader.readInt(in, header);
                    break;
                }
                case 20: {
                    tag = SafeParcelReader.createString(in, header);
                    break;
                }
                case 21: {
                    elevation = SafeParcelReader.readFloat(in, header);
                    break;
                }
                // Skipping instead of failing lets parcels that carry extra fields still decode.
                default: {
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(in, capacity);
        // Arguments are positional and many share a type, so swapping two floats or two IBinders
        // compiles but sets the wrong attribute. Keep this order in step with the constructor.
        return new MarkerOptions(position, title, snippet, icon, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex, zIndexRegional, compositeId, displayOrder, tag, elevation);
    }

    @Override
    public Object[] newArray(int size) {
        // Typed array required by the Parcelable.Creator contract.
        return new MarkerOptions[size];
    }
}
