/*
 * Read-only view of the settings for a tutorial overlay's cut-out holes, which data binding can
 * observe and which follows the view-model attach, detach and cancel lifecycle.
 */
package app.banner;

import androidx.databinding.Observable;

import app.floorplan5.OverlayHole;
import app.property.ViewModelHolder;

import java.util.List;

public interface HoleConfig extends ViewModelHolder, Observable {
    Boolean getCloseKeyboard();

    List<String> getCustomHoles();

    List<OverlayHole> getHoleShapes();

    List<Integer> getFooterButtonHoleIndices();
}
