/*
 * Describes a measured item by surface type, length, width, thickness, measured area and size, and
 * converts between that shape and lists of typed DimensionsInput entries. The get*Entries methods
 * turn set values into text entries, skipping nulls; the static apply*Entries methods read such
 * lists back into a DimensionItemValue builder. Surface entries carry surface type and thickness,
 * dimension entries the numeric measures.
 */
package app.survey2;

import java.util.ArrayList;
import java.util.List;

public abstract class DimensionItem {
    public abstract SurfaceType getSurfaceType();
    public abstract Double getLength();
    public abstract Double getWidth();
    public abstract Double getThickness();
    public abstract Double getMeasuredArea();
    public abstract Double getSize();

    /**
     * Commas are turned into dots before parsing, so "2,5" becomes 2.5; text that is still not a
     * number makes Double.valueOf throw NumberFormatException. Types other than SURFACE_TYPE and
     * THICKNESS are ignored.
     */
    public static void applySurfaceEntries(final DimensionItemValue.DimensionItemValueBuilder builder, final List<DimensionsInput> inputs) {
        for (DimensionsInput entry : inputs) {
            String value = entry.getValue().replace(",", ".");

            switch(entry.getType()) {
                case SURFACE_TYPE: builder.withSurfaceType(DimensionItemValue.SurfaceTypeValue.builder().withCode(value).build()); break;
                case THICKNESS: builder.withThickness(Double.valueOf(value)); break;
                default:
            }
        }
    }

    /**
     * Reads only LENGTH, WIDTH, AREA and SIZE; every other type, THICKNESS included, falls to
     * default and is skipped, so thickness reaches the builder only through applySurfaceEntries.
     */
    public static void applyDimensionEntries(final DimensionItemValue.DimensionItemValueBuilder builder, final List<DimensionsInput> inputs) {
        for (DimensionsInput entry : inputs) {
            String value = entry.getValue().replace(",", ".");

            switch(entry.getType()) {
                case LENGTH: builder.withLength(Double.valueOf(value)); break;
                case WIDTH: builder.withWidth(Double.valueOf(value)); break;
                case AREA: builder.withMeasuredArea(Double.valueOf(value)); break;
                case SIZE: builder.withSize(Double.valueOf(value)); break;
                default:
            }
        }
    }

    /**
     * A value of 2.5 becomes the entry "2.5", which the apply methods parse back to 2.5; a null
     * value adds nothing.
     */
    private void addDoubleEntry(List<DimensionsInput> entries, Double value, DimensionsInput.DimensionsType type) {
        if (value != null) { addStringEntry(entries,String.valueOf(value), type); }
    }

    private void addStringEntry(List<DimensionsInput> entries, String value, DimensionsInput.DimensionsType type) {
        if (value != null) {
            entries.add(DimensionsInputData.builder().type(type).value(value).build());
        }
    }

    public List<DimensionsInput> getSurfaceEntries() {
        List<DimensionsInput> entries = new ArrayList<>();

        SurfaceType surfaceType = getSurfaceType();
        addStringEntry(entries, surfaceType == null ? null : surfaceType.getCode(), DimensionsInput.DimensionsType.SURFACE_TYPE);
        addDoubleEntry(entries, getThickness(), DimensionsInput.DimensionsType.THICKNESS);

        return entries;
    }

    public List<DimensionsInput> getDimensionEntries() {
        List<DimensionsInput> entries = new ArrayList<>();

        addDoubleEntry(entries, getLength(), DimensionsInput.DimensionsType.LENGTH);
        addDoubleEntry(entries, getWidth(), DimensionsInput.DimensionsType.WIDTH);
        addDoubleEntry(entries, getThickness(), DimensionsInput.DimensionsType.THICKNESS);
        addDoubleEntry(entries, getMeasuredArea(), DimensionsInput.DimensionsType.AREA);
        addDoubleEntry(entries, getSize(), DimensionsInput.DimensionsType.SIZE);

        return entries;
    }

    public static abstract class SurfaceType {
        public abstract String getCode();
    }
}
