/*
 * Supplies the estimator's add-dimension-edge item. It builds a state that holds exactly one
 * size-type dimension input, and it names the localization key for the item's add label. The
 * constructor hands its arguments to AbstractDimensionItem unchanged.
 */
package app.estimator4;

import app.input.ImeAction;
import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.settings.SettingsService;
import app.survey2.DimensionsInput;
import app.survey2.DimensionsInputData;
import viewmodel2.ViewModelFactory;

import java.util.Collections;

public class AddDimensionEdgeController extends AbstractDimensionItem {

    public AddDimensionEdgeController(ViewModelFactory factory, SettingsService settingsSerivce, Localizer localizer) {
        super(factory, settingsSerivce, localizer);
    }

    @Override
    protected EstimatorStateImpl buildContent(EstimatorStateImpl.Builder builder) {
        DimensionsInputData inputData = DimensionsInputData.builder().type(DimensionsInput.DimensionsType.SIZE).build();
        // The list always holds this one input, created with ImeAction.DONE as its keyboard
        // action.
        return builder.setDimensionsList(Collections.singletonList(createInput(inputData, ImeAction.DONE))).build();
    }

    @Override
    protected LocalizationKey getAddLabelKey() {
        return LocalizationKey.ESTIMATOR_ADD_DIMENSION_EDGE;
    }
}
