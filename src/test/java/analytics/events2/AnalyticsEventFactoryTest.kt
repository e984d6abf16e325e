/*
 * Checks the add-point event built from a floor plan of type WALL. It must be named
 * floorPlanAddPoint and carry two entries in order: the plan type as "Wall", then the item type as
 * "WALL".
 */
package analytics.events2

import app.drawing.DrawingFloorPlan
import app.drawing2.PlanAttributes
import app.drawing2.PlanType
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventFactoryTest {

    @Test
    fun addPointEventSendsThePlansTypeAndTheWallsKindWhenNoObjectIsSelected() {
        val plan = DrawingFloorPlan(planAttributes = PlanAttributes(floorPlanType = PlanType.WALL))

        val event = AnalyticsEventFactory.floorPlanAddPointEvent(plan)

        assertEquals("floorPlanAddPoint", event.name)
        assertEquals(AnalyticsEventData(AnalyticsEventDataType.PLAN_TYPE, "Wall"), event.data[0])
        assertEquals(
            AnalyticsEventData(AnalyticsEventDataType.ITEM_TYPE, "WALL"),
            event.data[1]
        )
    }
}
