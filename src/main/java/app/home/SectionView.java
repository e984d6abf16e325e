/*
 * Header view that also takes the presenter its taps navigate through.
 */
package app.home;

public interface SectionView extends HeaderView {

	void setPresenter(HomePresenter presenter);
}
