/*
 * Computes the map bounds to show for a list of dealers.
 */
package rank.weight;

import dealer2.CompleteDealer;

import app.geo.Bounds;

import java.util.List;

public interface Weighter {

	Bounds weigh(List<CompleteDealer> dealers, Bounds originalViewport);
}
