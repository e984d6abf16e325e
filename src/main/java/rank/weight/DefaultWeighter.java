/*
 * Adjusts a map viewport so that it shows at least three dealers when the list has them. A
 * viewport that already holds three or more is kept as it is. Otherwise the viewport grows to take
 * in the nearest dealers outside it and is then padded.
 */
package rank.weight;

import dealer2.CompleteDealer;

import app.geo.Bounds;
import app.geo.MutableBounds;
import app.geo.GeoPoint;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

import platform.DistanceCalculator;

import util.Lists;

import com.annimon.stream.Stream;

import java.util.List;

public class DefaultWeighter implements Weighter {


	private DistanceCalculator config;

	public DefaultWeighter(DistanceCalculator config) {
		this.config = config;
	}

	/**
	 * Scores a dealer by its distance to center, computed with the given calculator; the nearest
	 * dealers sort first.
	 */
	private static Function<CompleteDealer, Float> scoreFunction(GeoPoint center, DistanceCalculator calculator1) {
		return new Function<CompleteDealer, Float>() {
			@Override
			public Float apply(CompleteDealer input) {
				return input.getDealer().distanceTo(center, calculator1);
			}
		};
	}

	/**
	 * True for dealers whose location lies inside bounds.
	 */
	private static Predicate<CompleteDealer> colorMatcher(final Bounds bounds) {
		return new Predicate<CompleteDealer>() {
			@Override
			public boolean test(CompleteDealer t) {
				return bounds.contains(t.getDealer().getGeoPoint());
			}
		};
	}

	@Override
	public Bounds weigh(List<CompleteDealer> dealerList, Bounds originalViewport) {
		// An empty list leaves the viewport unchanged.
		if (Lists.isEmpty(dealerList)) {
			return originalViewport;
		}

		long found = Stream.of(dealerList)
				.filter(colorMatcher(originalViewport))
				.count();
		if (found >= 3) {
			return originalViewport;
		}

		// Grow the viewport until it holds the nearest dealers, three in total.
		Bounds bounds = MutableBounds.builderFrom(originalViewport).build();
		GeoPoint center = originalViewport.center();
		// The 3 - found nearest dealers are taken from the dealers outside the viewport;
		// for example, found = 1 takes two.
		List<CompleteDealer> nearest = Stream.of(dealerList)
				.filter(Predicate.Util.negate(colorMatcher(originalViewport)))
				.sortBy(scoreFunction(center, config))
				.limit(3 - found)
				.toList();
		// extend returns the grown bounds, which are reassigned on each pass so that every chosen
		// dealer is included.
		for (CompleteDealer c : nearest) {
			bounds = bounds.extend(c.getDealer().getGeoPoint());
		}
		// Padding happens whenever fewer than three dealers were inside, even when no dealer is
		// outside; two dealers that are both inside give the viewport unextended but padded by
		// 0.2.
		return bounds.expandBy(0.2f);
	}

}
