/*
 * Surface estimator whose rows each carry two choice inputs, a surface type (wall or ceiling) and
 * a thickness, alongside length and width measurement inputs. Both choices are SurfaceView models
 * that the factory builds from DimensionsChoiceData. The thickness choice has no fixed items and
 * instead filters the thickness list of the current question's step. Because getLayers reads the
 * question, a row built before setArguments stores it gets an empty thickness list.
 */
package app.estimator4;

import app.localization2.Localizer;

import app.survey2.DimensionsChoiceData;
import app.survey2.DimensionsChoiceDataItem;
import app.survey2.DimensionsInput;
import app.survey2.QuestionBase;
import app.survey2.DimensionsInputData;
import app.survey2.ThicknessItem;

import app.settings.SettingsService;

import app.platform.LocalizationKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.cell.PropertyItem;
import app.cell.SurfaceView;

import app.input.ImeAction;

import viewmodel2.ViewModelFactory;

public class SurfaceEstimatorItem extends AbstractDimensionItem {
    /**
     * These hold the same factory and localizer that the base class keeps in private fields.
     */
    private final ViewModelFactory factory3;
    private final Localizer resources2;

    public SurfaceEstimatorItem(ViewModelFactory factory, SettingsService settings, Localizer resources) {
        super(factory, settings, resources);
        this.factory3 = factory;
        this.resources2 = resources;
    }

    /**
     * The "CEILING" code is the value MeasurementField.onSurfaceTypeChanged checks when it
     * relabels a length input.
     */
    private PropertyItem createSurfaceTypeInput() {
        return this.factory3.createWithArgs(
            SurfaceView.class,
                DimensionsChoiceData.builder()
                        .type(DimensionsInput.DimensionsType.SURFACE_TYPE)
                        .placeholderText(this.resources2.translate(LocalizationKey.ESTIMATOR_SURFACE_TYPE_PLACEHOLDER))
                        .title(this.resources2.translate(LocalizationKey.ESTIMATOR_SURFACE_TYPE))
                        .items(Arrays.asList(
                                DimensionsChoiceDataItem.builder()
                                        .code("WALL")
                                        .displayValue(this.resources2.translate(LocalizationKey.ESTIMATOR_SURFACE_TYPE_WALL))
                                        .build(),
                                DimensionsChoiceDataItem.builder()
                                        .code("CEILING")
                                        .displayValue(this.resources2.translate(LocalizationKey.ESTIMATOR_SURFACE_TYPE_CEILING))
                                        .build()
                                )
                        )
                    .build()
        );
    }

    /**
     * Starts with no fixed items; its options come from filterableItems, which are read from the
     * question when the row is built.
     */
    private PropertyItem createThicknessInput() {
        return this.factory3.createWithArgs(
                SurfaceView.class,
                DimensionsChoiceData.builder()
                        .type(DimensionsInput.DimensionsType.THICKNESS)
                        .placeholderText(this.resources2.translate(LocalizationKey.ESTIMATOR_KERDIBOARD_THICNKESS_PLACEHOLDER))
                        .title(this.resources2.translate(LocalizationKey.THICKNESS))
                        .items(Collections.emptyList())
                        .filterableItems(
                                getLayers()
                        )
                        .build()
        );
    }

    private List<ThicknessItem> getLayers() {
        // Returns an empty list before setArguments has stored the question.
        QuestionBase question = this.estimate;
        if(question == null) {
            return Collections.emptyList();
        }
        return question.getQuestion().getStep().getThicknessList();
    }

    @Override
    protected EstimatorStateImpl buildContent(EstimatorStateImpl.Builder builder) {
        return builder
                .setItems(
                    Arrays.asList(

                            createSurfaceTypeInput(),
                            createThicknessInput()
                    )
                )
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
