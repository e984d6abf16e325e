/*
 * Enumerates object categories and says how each behaves on a given plan type. Most rules key on
 * PlanType through isWall. needsClearance builds on isFloorMounted, so changing one alters the
 * other.
 */
package app.drawing2

enum class PlanObjectType2 {
    FURNITURE,
    HEAT_SOURCES,
    PLUMBING_DRAINS,
    TOILET,
    BATHTUB,
    SHOWER,
    BENCH,
    APPLIANCE,
    THERMOSTAT,
    WINDOW,
    DOOR;

    /**
     * Only BENCH, SHOWER and DOOR follow planAttributes.isHeatable; every other type returns false
     * whatever the attributes say.
     */
    fun isHeatable(planAttributes: PlanAttributes): Boolean {
        return when (this) {
            BENCH -> planAttributes.isHeatable
            SHOWER -> planAttributes.isHeatable
            DOOR -> planAttributes.isHeatable
            TOILET -> false
            THERMOSTAT -> false
            BATHTUB -> false
            HEAT_SOURCES -> false
            else -> false
        }
    }

    /**
     * True only for a DOOR on a floor plan.
     */
    fun isFloorDoor(planType: PlanType): Boolean {
        return planType == PlanType.FLOOR && this == DOOR
    }



    // Thermostats are only valid on wall plans; every other type is valid everywhere.
    fun isValidFor(planType: PlanType): Boolean {
        when (planType) {
            PlanType.FLOOR ->
                return when (this) {
                    THERMOSTAT -> false
                    else -> true
                }
            else -> return true
        }
    }

    /**
     * Example: a WINDOW on a floor plan is floor-mounted and needs no clearance, while on a wall
     * plan it needs clearance; a DOOR never needs it.
     */
    fun needsClearance(planType: PlanType): Boolean {
        return !this.isFloorMounted(planType) && this != DOOR
    }

    /**
     * THERMOSTAT, DOOR and WINDOW count as floor-mounted on any non-wall plan; every other type
     * never does.
     */
    fun isFloorMounted(planType: PlanType): Boolean {
        when (this) {
            THERMOSTAT -> return !planType.isWall()
            DOOR -> return !planType.isWall()
            WINDOW -> return !planType.isWall()
            else -> return false
        }
    }

    /**
     * isFloorOpening and isFloorAperture give the same result: true for a WINDOW or DOOR on a
     * non-wall plan.
     */
    fun isFloorOpening(planType: PlanType): Boolean {
        return when(this) {
            WINDOW -> true
            DOOR -> true
            else -> false
        } && !planType.isWall()
    }

    fun isFloorAperture(planType: PlanType): Boolean {
        return when(this) {
            WINDOW -> true
            DOOR -> true
            else -> false
        } && !planType.isWall()
    }

    /**
     * Like isFloorOpening but also includes THERMOSTAT, so it matches isFloorMounted for every
     * type.
     */
    fun isFloorMountable(planType: PlanType): Boolean {
        return when(this) {
            THERMOSTAT -> true
            WINDOW -> true
            DOOR -> true
            else -> false
        } && !planType.isWall()
    }


}
