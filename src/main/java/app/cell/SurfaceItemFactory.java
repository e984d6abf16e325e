/*
 * Returns a new SurfaceItem on every get; it needs no injected dependencies.
 */
package app.cell;

import app.provider.DependentProvider;

public final class SurfaceItemFactory extends DependentProvider<SurfaceItem> {

	public SurfaceItem get () {
		return new SurfaceItem();
	}

}
