/*
 * Builds and refreshes the four-row header on an area card: tiled area, heated area, shower heated
 * area and thermostat cable length. The constructor creates the header with zero-valued area
 * labels and stores it through setAreaHeader. Subclasses later call updateAreaValues, which
 * fetches that same header back through getAreaHeader and changes its rows in place by casting
 * them to the concrete TextItemImpl and AreaViewModel types. updateAreaValues formats areas and
 * lengths in the given measurement system, and its two flags choose between formatted numbers and
 * placeholder text.
 */
package app.floorplan;

import app.heating.area.AreaViewModel;
import app.heating.area.HeatingAreas;
import app.heating.area.HeatingAreasViewModel;
import app.localization2.Localizer;
import app.preferences.MeasurementFormatter;
import app.platform.LocalizationKey;
import app.plan.MeasurementSystem2;
import app.ui.icon.Icon;
import app.ui3.ComponentFactory;

import app.text2.TextItemImpl;

public abstract class AbstractAreaView extends AbstractAreaContent {

    private final MeasurementFormatter unitConverter;

    private final Localizer localizer;

    /**
     * Both fields are assigned before createAreaHeader runs, because that method reads them to
     * format the zero area and translate the row titles.
     */
    public AbstractAreaView(
            MeasurementFormatter unitConverter, Localizer translator) {
        this.unitConverter = unitConverter;
        this.localizer = translator;
        setAreaHeader(createAreaHeader());
    }

    /**
     * The first two rows start with an area of 0.0 formatted adaptively. The last two start with
     * empty labels and hidden set to true, so they stay out of view until updateAreaValues reveals
     * them.
     */
    private HeatingAreas createAreaHeader() {
        AreaViewModel tiledArea = AreaViewModel.builder()
                .withImageView(ComponentFactory.createHiddenIcon(Icon.ICN_TILED_AREA))
                .withAreaLabel(ComponentFactory.createHiddenText(this.unitConverter.formatAdaptive(0.0f)))
                .withAreaTitleLabel(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.ROOM_DETAILS_HEADER_TILED_SECTION_TITLE)))
                .build();

        AreaViewModel heatedArea = AreaViewModel.builder()
                .withImageView(ComponentFactory.createHiddenIcon(Icon.ICN_HEATED_AREA))
                .withAreaLabel(ComponentFactory.createHiddenText(this.unitConverter.formatAdaptive(0.0f)))
                .withAreaTitleLabel(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.ROOM_DETAILS_HEADER_HEATED_SECTION_TITLE)))
                .build();

        AreaViewModel showerHeatedArea = AreaViewModel.builder()
                .withImageView(ComponentFactory.createHiddenIcon(Icon.ICN_SHOWER_HEATED_AREA))
                .withAreaLabel(ComponentFactory.createEmptyText())
                .withAreaTitleLabel(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.ROOM_DETAILS_SHOWER_HEADER_HEATED_SECTION_TITLE)))
                .withHidden(Boolean.TRUE)
                .build();

        AreaViewModel thermostatCableLen = AreaViewModel.builder()
                .withImageView(ComponentFactory.createHiddenIcon(Icon.ICN_THERMOSTAT_DISTANCE))
                .withAreaLabel(ComponentFactory.createEmptyText())
                .withAreaTitleLabel(ComponentFactory.createHiddenText(this.localizer.translate(LocalizationKey.ROOM_DETAILS_THERMOSTAT_DISTANCE_SECTION_TITLE)))
                .withHidden(Boolean.TRUE)
                .build();

        return HeatingAreasViewModel.builder()
                .withTiledAreaInfo(tiledArea)
                .withHeatedAreaInfo(heatedArea)
                .withShowerHeatedAreaInfo(showerHeatedArea)
                .withThermostatCableLength(thermostatCableLen)
                .build();
    }

    /**
     * The casts rely on the header built by createAreaHeader, whose rows are AreaViewModel
     * instances with TextItemImpl labels; a header of other types stored through setAreaHeader
     * would make them throw ClassCastException.
     */
    protected void updateAreaValues(
            float tiledArea, float heatedArea, float showerHeatedArea,
            float thermostatShowerDistance, boolean showerIsAdded, boolean bathtubIsAdded,
            MeasurementSystem2 system) {

        ((TextItemImpl) getAreaHeader().getTiledAreaInfo().getAreaLabel()).setText(this.unitConverter.formatArea(tiledArea, system));
        ((TextItemImpl) getAreaHeader().getHeatedAreaInfo().getAreaLabel()).setText(this.unitConverter.formatArea(heatedArea, system));
        // The heated label written just above is rewritten here. With showerIsAdded false it shows
        // the not-applicable placeholder, otherwise the same formatted heated area. For example,
        // heatedArea 4.5 with showerIsAdded false shows the placeholder, not 4.5. The same flag
        // then sets the enabled state of the heated, shower heated and thermostat rows.
        if (!showerIsAdded) {
            ((TextItemImpl) getAreaHeader().getHeatedAreaInfo().getAreaLabel()).setText(this.localizer.translate(LocalizationKey.PLACEHOLDER_NOT_APPLICABLE));
        } else {
            ((TextItemImpl) getAreaHeader().getHeatedAreaInfo().getAreaLabel()).setText(this.unitConverter.formatArea(heatedArea, system));
        }
        ((AreaViewModel) getAreaHeader().getShowerHeatedAreaInfo()).setEnabled(showerIsAdded);

        ((AreaViewModel) getAreaHeader().getHeatedAreaInfo()).setEnabled(showerIsAdded);
        ((AreaViewModel) getAreaHeader().getThermostatCableLength()).setEnabled(showerIsAdded);

        // bathtubIsAdded alone decides whether the shower heated and thermostat rows are visible;
        // when it is false both rows are hidden and their labels keep their earlier text.
        if (bathtubIsAdded) {
            // Inside the visible branch, showerIsAdded picks the formatted shower heated area or
            // the not-available abbreviation.
            if (showerIsAdded) {
                ((TextItemImpl) getAreaHeader().getShowerHeatedAreaInfo().getAreaLabel())
                        .setText(this.unitConverter.formatArea(showerHeatedArea, system));

            } else {
                ((TextItemImpl) getAreaHeader().getShowerHeatedAreaInfo().getAreaLabel())
                        .setText(this.localizer.translate(LocalizationKey.NOT_AVAILABLE_ABBREVIATION));

            }
            ((AreaViewModel) getAreaHeader().getShowerHeatedAreaInfo()).setHidden(Boolean.FALSE);
            ((AreaViewModel) getAreaHeader().getThermostatCableLength()).setHidden(Boolean.FALSE);

            // Only a strictly positive distance is formatted, with formatLength in the given
            // system. Zero, negative values and NaN, which fails the comparison, show the
            // not-available abbreviation. For example, 0.0 shows the abbreviation and 1.2 is
            // formatted as a length.
            if(thermostatShowerDistance > 0.0) {
                ((TextItemImpl) getAreaHeader().getThermostatCableLength().getAreaLabel())
                        .setText(this.unitConverter.formatLength(thermostatShowerDistance, system));
            } else {
                ((TextItemImpl) getAreaHeader().getThermostatCableLength().getAreaLabel())
                        .setText(this.localizer.translate(LocalizationKey.NOT_AVAILABLE_ABBREVIATION));
            }

        } else {
            ((AreaViewModel) getAreaHeader().getShowerHeatedAreaInfo()).setHidden(Boolean.TRUE);
            ((AreaViewModel) getAreaHeader().getThermostatCableLength()).setHidden(Boolean.TRUE);

        }
    }
}
