// Stands in for Maps' BitmapDescriptorFactory (com.google.android.gms:play-services-maps).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }

    /**
     * This gives a plain dot here, not the Maps pin.
     */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(null);
    }
}
