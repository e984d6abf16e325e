package app.home.measure;

import app.provider.DependentProvider;

public final class MeasureSectionProvider extends DependentProvider<MeasureSection> {

	/** Each get() builds a new section, like the other home section providers. */
	@Override
	public MeasureSection get() {
		return new MeasureSection();
	}
}
