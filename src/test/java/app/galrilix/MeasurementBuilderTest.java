package app.galrilix;

import static org.junit.Assert.assertEquals;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.FloorPlanSegment;
import app.floorplan4.FloorType;
import app.floorplan4.PlanAttributesValue;
import app.plan.MeasurementSystem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The room the AR measurement makes from the corners placed on the floor: turned square to the
 * plan's axes and moved to the origin, whatever the camera's heading was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeasurementBuilderTest {

    private static List<PointEntry> corners(double angleRad, double[][] xz) {
        List<PointEntry> entries = new ArrayList<>();
        double cos = Math.cos(angleRad);
        double sin = Math.sin(angleRad);
        for (double[] p : xz) {
            float x = (float) (p[0] * cos - p[1] * sin + 4.0);
            float z = (float) (p[0] * sin + p[1] * cos - 1.5);
            entries.add(new PointEntry(Collections.<Marker>emptyList(), new Point3D(x, 1.2f, z)));
        }
        return entries;
    }

    @Test
    public void aTurnedRoomComesOutSquareToTheAxesAtTheOrigin() {
        // A 2 m by 3 m room measured with the camera turned 30 degrees away from the room's walls.
        List<PointEntry> entries = corners(Math.toRadians(30), new double[][]{{0, 0}, {2, 0}, {2, 3}, {0, 3}});

        FloorPlanItem plan = new MeasurementBuilder().build(entries, MeasurementSystem2.METRIC,
                PlanAttributesValue.builder().floorPlanType(FloorType.FLOOR).heatable(true).build());

        List<FloorPlanSegment> walls = plan.getElement().getSegments();
        assertEquals(4, walls.size());
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (FloorPlanSegment wall : walls) {
            double dx = wall.getTo().getX() - wall.getFrom().getX();
            double dy = wall.getTo().getY() - wall.getFrom().getY();
            // every wall runs along one axis
            assertEquals(0.0, Math.min(Math.abs(dx), Math.abs(dy)), 1e-3);
            minX = Math.min(minX, wall.getFrom().getX());
            minY = Math.min(minY, wall.getFrom().getY());
            maxX = Math.max(maxX, wall.getFrom().getX());
            maxY = Math.max(maxY, wall.getFrom().getY());
        }
        assertEquals(0.0, minX, 1e-3);
        assertEquals(0.0, minY, 1e-3);
        // the longest wall lies along x
        assertEquals(3.0, maxX, 1e-3);
        assertEquals(2.0, maxY, 1e-3);
    }
}
