/*
 * Thinset estimator whose rows each have their own toggle between length-and-width entry and a
 * single area entry. buildContent starts every row in length-and-width mode. Each updateChoices
 * call first runs the base logic, then makes every row's inputs match its toggle. A mode switch
 * replaces the inputs with new ones from createInput, so values typed in the old mode are not
 * carried over.
 */
package app.estimator4;

import app.localization2.Localizer;

import app.survey2.DimensionsInput;
import app.survey2.DimensionsInputData;

import app.settings.SettingsService;

import app.platform.LocalizationKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui3.DualButtonTitleControls;

import app.input.ImeAction;

import viewmodel2.ViewModelFactory;

public class ThinsetEstimatorItem extends AbstractDimensionItem {
    private final ViewModelFactory factory2;

    public ThinsetEstimatorItem(ViewModelFactory factory, SettingsService settings, Localizer resources) {
        super(factory, settings, resources);
        this.factory2 = factory;
    }

    private void updateToggle(ToggleDimensionState state) {
        // A selected button2 means area, and a row with exactly one input counts as area. So a
        // selected button2 with two inputs swaps to one AREA input, and button1 with one input
        // swaps back to length and width; rows that already match are left alone.
        boolean tab = state.getToggle().getButton2().isSelected();
        boolean isArea = state.getDimensions().size() == 1;

        if(tab != isArea) {
            state.setDimensions(tab ? createAreaItems() : createLengthWidthItems());
        }
    }

    private List<MeasurementModel> createAreaItems() {
        return Collections.singletonList(
            createInput(
                    DimensionsInputData.builder()
                            .type(DimensionsInput.DimensionsType.AREA)
                            .build(),
                    ImeAction.DONE
            )
        );
    }

    private List<MeasurementModel> createLengthWidthItems() {
        return Arrays.asList(
                createInput(
                    DimensionsInputData.builder()
                            .type(DimensionsInput.DimensionsType.LENGTH)
                            .build(),
                    ImeAction.NEXT
                ),
                createInput(
                        DimensionsInputData.builder()
                                .type(DimensionsInput.DimensionsType.WIDTH)
                                .build(),
                        ImeAction.DONE
                )
        );
    }

    private void onItemToggled(DimensionState item) {
        // Requires every row to be a ToggleDimensionState.
        updateToggle((ToggleDimensionState) item);
    }

    @Override
    protected EstimatorStateImpl buildContent(EstimatorStateImpl.Builder builder) {
        // This per-row toggle is set on a builder that the base has already given a hidden toggle,
        // and it starts enabled with its buttons active.
        DualButtonTitleControls controls = this.factory2.create(DualButtonTitleControls.class);
        controls.setTitleText(LocalizationKey.ESTIMATOR_THINSET_TOGGLE_TITLE);
        controls.setButton1Text(LocalizationKey.ESTIMATOR_THINSET_TOGGLE_LENGTH_WIDTH);
        controls.setButton2Text(LocalizationKey.ESTIMATOR_THINSET_TOGGLE_AREA);
        controls.setEnabled(true);
        controls.setButtonsActive(true);
        return builder
                .setDimensionsList(
                    createLengthWidthItems()
                )
            .setToggle(controls)
            .build();
    }

    @Override
    public void updateChoices() {
        super.updateChoices();
        // The toggle sync runs even when the base returned early because there was no listener or
        // no question.
        dimensionItems().forEach(this::onItemToggled);
    }

    @Override
    protected LocalizationKey getAddLabelKey() {
        return LocalizationKey.ESTIMATOR_ADD_DIMENSION_SURFACE;
    }
}
