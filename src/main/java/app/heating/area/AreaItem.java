/*
 * Contract for one heating area row: two text items and an icon, on top of the enabled-view base.
 */
package app.heating.area;

import app.viewmodel.EnabledViewModel;
import app.icon.IconModel;
import app.text2.TextItem;

public interface AreaItem extends EnabledViewModel {
    TextItem getAreaTitleLabel();

    TextItem getAreaLabel();

    IconModel getImageView();
}
