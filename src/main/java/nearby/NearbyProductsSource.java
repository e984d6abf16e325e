/*
 * Contract for a nearby dealer list: a stream of StateData-wrapped dealer lists, plus ways to set
 * a manual location and to re-run the calculation.
 */
package nearby;

import dealer2.CompleteDealer;

import app.events3.StateData;

import app.geo.GeoPoint;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface NearbyProductsSource {

    SCRATCHObservable<StateData<List<CompleteDealer>>> observeNearbyProducts();

    void setLocation(GeoPoint location);

    void refresh();
}
