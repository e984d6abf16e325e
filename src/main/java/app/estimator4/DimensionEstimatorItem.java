/*
 * Dimension estimator whose rows each hold a length input followed by a width input, both built
 * through the base createInput so they show the current unit. The length field's keyboard action
 * is NEXT and the width field's is DONE. The add button uses the ESTIMATOR_ADD_DIMENSION_SURFACE
 * label.
 */
package app.estimator4;

import app.localization2.Localizer;

import app.survey2.DimensionsInput;
import app.survey2.DimensionsInputData;

import app.settings.SettingsService;

import app.platform.LocalizationKey;

import java.util.Arrays;

import app.input.ImeAction;

import viewmodel2.ViewModelFactory;

public class DimensionEstimatorItem extends AbstractDimensionItem {
    public DimensionEstimatorItem(ViewModelFactory factory, SettingsService settings, Localizer resources) {
        super(factory, settings, resources);
    }

    @Override
    protected EstimatorStateImpl buildContent(EstimatorStateImpl.Builder builder) {
        return builder
                .setDimensionsList(
                  Arrays.asList(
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
                  )
                )
                .build();
    }

    @Override
    protected LocalizationKey getAddLabelKey() {
        return LocalizationKey.ESTIMATOR_ADD_DIMENSION_SURFACE;
    }
}
