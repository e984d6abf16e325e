/*
 * Moves floor-plan elements against a wall element, and each step returns the input unchanged if a
 * geometry lookup yields null. trimEndpointToWall translates the element by one vector.
 * buildWallOutline computes four corners from the nearest wall edge and writes them onto the
 * element's points by index.
 */
package clearance

import app.drawing.DrawingFloorPlanElement
import app.drawing3.GeometryUtils
import app.drawing2.Line

object ElementWallTrimmer {
    
    /**
     * Shifts the segments of an element by the perpendicular vector between its centroid and the nearest wall edge.
     */
    fun trimEndpointToWall(
        thisElement: DrawingFloorPlanElement, 
        wallElement: DrawingFloorPlanElement
    ): DrawingFloorPlanElement {
        val elementCentroid = GeometryUtils.centroid(thisElement.points) ?: return thisElement
        
        val nearestWallEdge = wallElement.findNearestLine(elementCentroid) ?: return thisElement
        val shiftVector = GeometryUtils.vectorToLine(elementCentroid, nearestWallEdge) ?: return thisElement
        
        // Every segment gets the same vector, so the shape is only translated, never resized.
        return thisElement.mapSegments { drawingSegment ->
            drawingSegment.moved(shiftVector)
        }
    }
    
    /**
     * Builds an outline polygon for the element aligned to the nearest wall edge.
     */
    fun buildWallOutline(
        thisElement: DrawingFloorPlanElement,
        wallElement: DrawingFloorPlanElement,
        isOppositeSegmentInsideWalls: Boolean,
    ): DrawingFloorPlanElement {
        // Only the first line is used as the edge facing the wall, and its midpoint takes the
        // place of a centroid.
        val edge = thisElement.lines[0]
        val centroid = edge.midpoint

        // Find nearest wall edge and calculate shift from the element edge.
        val nearestWallEdge = wallElement.findNearestLine(centroid) ?: return thisElement
        val shiftVector = GeometryUtils.vectorToLine(centroid, nearestWallEdge) ?: return thisElement
        
        val size = thisElement.size ?: return thisElement
        // Half the width is passed negated to pointAlongLine; for example, a width of 80 gives
        // -40.
        val objectHeight = size.width / 2

        val shiftedEdge = centroid.translate(shiftVector.x, shiftVector.y)
        val edgeToWallStart = GeometryUtils.pointAlongLine(nearestWallEdge.from, shiftedEdge, -objectHeight)
        val edgeToWallEnd = GeometryUtils.pointAlongLine(nearestWallEdge.to, shiftedEdge, -objectHeight)

        val shiftedWallEdge = Line(edgeToWallStart, edgeToWallEnd)
        val wallBasedRectangle = GeometryUtils.perpendicularLineFromMidpoint(shiftedWallEdge, size.height, false, wallElement.points)

        // The endpoint is kept if its inside-walls test matches the flag. Otherwise the segment is
        // mirrored through from, so from (0,0) and to (0,5) give (0,-5).
        val wallBasedRectangleSecondPoint = if (isOppositeSegmentInsideWalls == GeometryUtils.isPointInPolygon(wallElement.points, wallBasedRectangle.to)) {
            wallBasedRectangle.to
        } else {
            val direction = GeometryUtils.subtract(wallBasedRectangle.to,wallBasedRectangle.from)
            wallBasedRectangle.from.translate(-direction.x,-direction.y)
        }

        // The first two corners lie on the wall side. The last two are the chosen point offset by
        // shiftedEdge minus each wall corner, in reverse order, so the four points go around the
        // quad.
        val points = listOf(
            edgeToWallStart,
            edgeToWallEnd,
            GeometryUtils.subtract(shiftedEdge, edgeToWallEnd).let { wallBasedRectangleSecondPoint.translate(it.x, it.y) },
            GeometryUtils.subtract(shiftedEdge, edgeToWallStart).let { wallBasedRectangleSecondPoint.translate(it.x, it.y) }
        )

        // The element needs at most four points, one for each computed corner.
        return thisElement.mapPointsIndexed { index, drawingPoint ->
            drawingPoint.withPosition(points[index].x, points[index].y)
        }
    }   
}
