/*
 * Splits an area into four quarter-sized bounds and sorts dealers into one list per quarter by
 * location. partitionByBounds gets the quarters from createVariants, which calls shiftedBounds
 * once per corner. It then tests each non-null dealer's point against every quarter, so list i
 * always matches quarter i.
 */
package app.layout2;

import com.annimon.stream.Stream;
import app.geo.Bounds;
import app.geo.MutableBounds;
import app.geo.MutableGeoPoint;

import com.annimon.stream.function.Function;

import dealer2.CompleteDealer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CandidateBoundsPartitioner {

    /**
     * The order fixes the result index: 0 is the unshifted south-west quarter, 1 is shifted by
     * latitude, 2 is shifted by both, and 3 is shifted by longitude only.
     */
    private static List<Bounds> createVariants(Bounds bounds) {
        return Arrays.asList(
                shiftedBounds(bounds, false, false),
                shiftedBounds(bounds, true, false),
                shiftedBounds(bounds, true, true),
                shiftedBounds(bounds, false, true)
        );
    }

    // Groups the dealers by each of the four shifted sub-bounds that contains their location.
    public static List<List<CompleteDealer>> partitionByBounds(List<CompleteDealer> input, Bounds bounds) {
        List<Bounds> variants = createVariants(bounds);
        // One empty list is made per variant, so the result always has four lists, even when the
        // input is empty or no dealer matches.
        List<List<CompleteDealer>> result = Stream.of(variants)
                .map(new Function<Bounds, List<CompleteDealer>>() {

                    @Override
                    public List<CompleteDealer> apply(Bounds bounds) {
                        return new ArrayList<>();
                    }
                })
                .toList();
        for (CompleteDealer dealer : input) {
            // Null entries are skipped, and a dealer is added to every quarter whose contains
            // check accepts its point.
            if (dealer == null) continue;
            for (int ii = 0; ii < variants.size(); ii++) {
                if (variants.get(ii).contains(dealer.getDealer().getGeoPoint()))
                    result.get(ii).add(dealer);
            }
        }
        return result;
    }

    // Builds a sub-bounds of half the given span from the south-west corner, optionally shifted by that span.
    private static Bounds shiftedBounds(Bounds bounds, boolean addShiftLat, boolean addShiftLng) {
        // The shift is the distance from the centre to the north-east corner. With south-west
        // (0,0), north-east (10,20) and centre (5,10), the shift is 5 and 10. The base quarter is
        // then (0,0)-(5,10), and setting both flags moves it to (5,10)-(10,20).
        double shiftLat = bounds.getNorthEast().getLatitude() - bounds.center().getLatitude();
        double shiftLng = bounds.getNorthEast().getLongitude() - bounds.center().getLongitude();

        Bounds result = MutableBounds.builder()
                .southWest(MutableGeoPoint.builderFrom(bounds.getSouthWest()).build())
                .northEast(MutableGeoPoint.builder()
                        .latitude(bounds.getSouthWest().getLatitude() + shiftLat)
                        .longitude(bounds.getSouthWest().getLongitude() + shiftLng)
                        .build())
                .build();

        MutableGeoPoint sw = (MutableGeoPoint) result.getSouthWest();
        MutableGeoPoint ne = (MutableGeoPoint) result.getNorthEast();
        if (addShiftLat) {
            ne.setLatitude(ne.getLatitude() + shiftLat);
            sw.setLatitude(sw.getLatitude() + shiftLat);
        }
        if (addShiftLng) {
            ne.setLongitude(ne.getLongitude() + shiftLng);
            sw.setLongitude(sw.getLongitude() + shiftLng);
        }
        return result;
    }
}
