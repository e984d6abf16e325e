/*
 * Section view model that exposes a title and a list of accessories.
 */
package app.accessory;

import app.productdetails3.TitleViewModel;

import java.util.List;

public interface AccessorySection extends TitleViewModel {
    List<Accessory> getAccessories();
}
