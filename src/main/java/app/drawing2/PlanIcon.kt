/*
 * Lists the icons that PlanObjectDefinition uses as its image.
 */
package app.drawing2

enum class PlanIcon{
    ICN_SHOWER,
    ICN_TOILET,
    ICN_PLUMBING_DRAINS,
    ICN_BATHTUB,
    ICN_BENCH,
    ICN_THERMOSTAT,
    ICN_KITCHEN,
    ICN_FURNITURE,
    ICN_HEATER,
    ICN_DOOR,
    ICN_WINDOW
}
