/*
 * Drives the measurement overlay from cursor updates and taps. onCursorMoved records the cursor's
 * floor position, publishes the current step, snaps to the first point once three points exist,
 * and redraws the live edge, height guides and length label. addPoint pushes a PointEntry holding
 * the new point and the ids of everything drawn for it, or, near the first point, a closing entry
 * with a null point that ends the loop. undo and reset pop entries and remove their ids from the
 * renderer. undo, addPoint, reset, toggleUnit and onCursorMoved do nothing until setRenderer
 * supplies a renderer.
 */
package app.galrilix;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.Subject;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;

import app.content.LengthFormatter;

import app.floorplan4.FloorPlanItem;
import app.floorplan4.PlanAttributesValue;

import app.preferences.MeasurementFormatter;

import app.plan.MeasurementSystem2;

import platform.LoadingListener;

import app.platform.AppConstants;

import util.Lists;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Core measurement logic for tapping points and updating measurement UI.
 */
public class MeasurementPresenterImpl implements MeasurementPresenter {
    /**
     * Only X and Z are set, so the snap radius is this vector's length, 0.06 * sqrt(2) ≈ 0.085,
     * measured in the floor plane by isWithinSnap.
     */
    private static final Point3D SNAP_TOLERANCE = new Point3D(0.06f, 0, 0.06f);
    private static final long RESET_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(2);

    /**
     * HIGHLIGHT is dashed green, GUIDE solid orange, PLAIN solid green; this dash flag is separate
     * from the isDashed argument drawLine and drawSegment also receive.
     */
    private static final LineStyle HIGHLIGHT_STYLE = new LineStyle(true, AppConstants.greenAccent);
    private static final LineStyle GUIDE_STYLE = new LineStyle(false, AppConstants.orangeAccent);
    private static final LineStyle PLAIN_STYLE = new LineStyle(false, AppConstants.greenAccent);

    /**
     * One id sequence for every line, label and marker; reset sets it back so ids restart at "0".
     */
    private final AtomicInteger idCounter = new AtomicInteger(0);
    /**
     * Top entry is the latest point; once the loop is closed the top entry has a null point, which
     * isComplete relies on.
     */
    private final Stack<PointEntry> history = new Stack<>();
    private final MeasurementBuilder builder = new MeasurementBuilder();
    private final Subject<MeasurementStep> stepState =
            new Subject<>(true, MeasurementStep.DETECTING_FLOOR);
    private final MeasurementFormatter unitFormatter;
    private final AnalyticsTracker tracker;
    private final LoadingListener loadingListener;

    private Point3D floorPosition;
    /**
     * Equals firstPoint while the cursor is in snap range of it and at least three points exist,
     * null otherwise.
     */
    private Point3D snappedPoint = null;
    /**
     * 0 makes the first showCursor call fire onRetry at once.
     */
    private long lastResetTime = 0;
    /**
     * Raw lengths by label id, so toggleUnit can reformat every label; undo removes the popped
     * entry's ids and reset clears it.
     */
    private final Map<String, Float> lengthValues = new HashMap<>();
    private String activeLabelId = null;
    private MeasurementRenderer renderer;
    /**
     * Has no initial value; formatLength treats anything but METRIC as imperial.
     */
    private final Subject<MeasurementSystem2> unitState = new Subject<>(true);
    /**
     * Set on the first addPoint and cleared when undo empties the history, so it is non-null
     * whenever history has entries; later points take its height.
     */
    private Point3D firstPoint;

    /**
     * These six are created with the first point and stored in its entry; guideLine's position
     * carries the guide height drawGuides reuses.
     */
    private Marker guideLine = null;
    private Marker guideDiagonal = null;
    private Marker guideLabel = null;
    private Marker cornerMarker = null;
    private Marker edgeLine = null;
    private Marker edgeLabel = null;

    MeasurementPresenterImpl(MeasurementFormatter unitFormatter, AnalyticsTracker tracker, LoadingListener loadingListener) {
        this.unitFormatter = unitFormatter;
        this.tracker = tracker;
        this.loadingListener = loadingListener;
    }

    private boolean isSnapped() {
        return snappedPoint != null;
    }

    private boolean isFloorPending() {
        return floorPosition == null;
    }

    /**
     * closeLoop is the only path that pushes a null-point entry, and it requires three entries
     * first.
     */
    private boolean isComplete() {
        return history.size() >= 3 && history.peek().getPoint() == null;
    }

    /**
     * Draws the vertical guide at the cursor, from guideLine's stored height down to the first
     * point's height, with the guide label at the top; the snap flag goes in as isDashed and
     * isHidden.
     */
    private void drawGuides() {
        if (renderer == null) return;
        if (guideLine == null || guideLabel == null) return;
        if (firstPoint == null) return;
        //use snap or floor position
        Point3D basePoint = isSnapped() ? snappedPoint : floorPosition;
        //align it to the first point's height
        Point3D basePoint2 = Point3DMath.withY(basePoint, firstPoint.getY());

        //same horizontal position, at the guide line's height
        Point3D pointFromGuide = new Point3D(basePoint2.getX(), guideLine.getPosition().getY(), basePoint2.getZ());

        renderer.drawSegment(guideLine.getKey(), pointFromGuide, basePoint2, isSnapped() , HIGHLIGHT_STYLE);
        renderer.drawLabel(guideLabel.getKey(), pointFromGuide, isSnapped());
    }

    /**
     * Stretches the orange edge from the last placed point to the cursor or snapped point at the
     * first point's height, plus a copy 0.15 higher along the same path.
     */
    private void drawEdges() {
        if (renderer == null) return;
        if (Lists.isEmpty(history)) return;

        PointEntry last = history.peek();
        Point3D currentPoint = last.getPoint();
        Point3D basePoint = isSnapped() ? Point3DMath.withY(snappedPoint, firstPoint.getY()) : Point3DMath.withY(floorPosition, firstPoint.getY());

        if (currentPoint == null) return;
        if (edgeLine == null) return;
        if (edgeLabel == null) return;

        Point3D fromPoint = new Point3D(currentPoint.getX(), currentPoint.getY(), currentPoint.getZ());
        Point3D toPoint = new Point3D(basePoint.getX(), basePoint.getY(), basePoint.getZ());

        renderer.drawSegment(edgeLine.getKey(), fromPoint, toPoint, isSnapped(), GUIDE_STYLE);

        Point3D labelFrom = new Point3D(currentPoint.getX(), currentPoint.getY() + 0.15f, currentPoint.getZ());
        Point3D labelTo = new Point3D(basePoint.getX(), currentPoint.getY() + 0.15f, basePoint.getZ());

        renderer.drawSegment(edgeLabel.getKey(), labelFrom, labelTo, isSnapped(), HIGHLIGHT_STYLE);
    }

    /**
     * Moves the short vertical tick and corner marker to 0.15 above lastPoint.
     */
    private void updateGuides(Point3D lastPoint, Point3D lastPointWithHeight) {
        if (renderer == null) return;

        if (guideDiagonal != null) {
            renderer.drawSegment(guideDiagonal.getKey(), lastPoint, lastPointWithHeight, false, HIGHLIGHT_STYLE);
        }

        if (cornerMarker != null) {
            renderer.drawLabel(cornerMarker.getKey(), lastPointWithHeight, false);
        }
    }

    /**
     * If the popped entry was the closing one, the guide ids go to hideLabel; the tick then moves
     * to the new last point.
     */
    private void redrawLastSegment(boolean wasComplete) {
        if (!Lists.isNotEmpty(history)) return;

        if (wasComplete) clearGuides();

        Point3D lastPoint = history.peek().getPoint();
        if (lastPoint == null) return;

        Point3D lastPointWithHeight = raisedPoint(lastPoint);
        updateGuides(lastPoint, lastPointWithHeight);
    }

    /**
     * Snapping requires three points, so a closed loop has at least three corners.
     */
    private boolean isSnapClose(Point3D point, Point3D last) {
        return isWithinSnap(last, point) && history.size() >= 3;
    }

    private void clearGuides() {
        if (renderer == null) return;

        if (guideLine != null) renderer.hideLabel(guideLine.getKey());
        if (guideDiagonal != null) renderer.hideLabel(guideDiagonal.getKey());
        if (guideLabel != null) renderer.hideLabel(guideLabel.getKey());
        if (cornerMarker != null) renderer.hideLabel(cornerMarker.getKey());
        if (edgeLine != null) renderer.hideLabel(edgeLine.getKey());
        if (edgeLabel != null) renderer.hideLabel(edgeLabel.getKey());
        if (activeLabelId != null) renderer.hideLabel(activeLabelId);
        renderer.commitHide();
    }

    /**
     * onRetry fires only when more than 2000 ms have passed since the last call; the outer dot is
     * drawn only while not snapped.
     */
    private void showCursor(Point3D point) {
        if (renderer == null) return;

        long currentTime = System.currentTimeMillis();

        if (currentTime - lastResetTime > RESET_INTERVAL_MILLIS) {
            loadingListener.onRetry();
            lastResetTime = currentTime;
        }

        if (!isSnapped()) {
            renderer.drawDot(point, true);
        }
    }

    private void updateSnap(Point3D point) {
        if (firstPoint != null && isSnapClose(point, firstPoint)) {
            if (isSnapped()) return;
            // showCursor runs before snappedPoint is set, so it still sees no snap and draws the
            // outer dot at firstPoint; an already snapped cursor returned above, so this happens
            // only on entering snap range.
            showCursor(firstPoint);
            snappedPoint = firstPoint;
        } else {
            snappedPoint = null;
        }
    }

    private void updateLengthLabel() {
        if (UrlUtils.isEmpty(activeLabelId)) return;
        if (Lists.isEmpty(history)) return;
        if (renderer == null) return;

        Point3D lastPoint = history.peek().getPoint();
        Point3D currentPoint = isSnapped() ? snappedPoint : floorPosition;

        if (lastPoint == null) return;
        if (currentPoint == null) return;

        Point3D midPoint = Point3DMath.midpoint(lastPoint, currentPoint);
        // Last (0,0,0) and cursor (3,0,4) put the label at (1.5,0.025,2.025) reading a length of
        // 5.
        Point3D labelPosition = new Point3D(midPoint.getX(), midPoint.getY() + 0.025f, midPoint.getZ() + 0.025f);
        renderer.drawLabel(activeLabelId, labelPosition, false );

        float distance = Point3DMath.distance(lastPoint, currentPoint);

        lengthValues.put(activeLabelId, distance);

        renderer.updateLabel(activeLabelId, formatLength(distance));
    }

    /**
     * Checks run in priority order: no cursor, then a closed loop, then point count; only with
     * three or more open points does snap state choose, published with nextDistinct instead of
     * next.
     */
    private void updateStep() {
        if (isFloorPending()) {
            stepState.next(MeasurementStep.DETECTING_FLOOR);
            return;
        }

        if (isComplete()) {
            stepState.next(MeasurementStep.DONE);
            return;
        }

        if (Lists.isEmpty(history)) {
            stepState.next(MeasurementStep.EMPTY);
            return;
        }

        if (history.size() == 1) {
            stepState.next(MeasurementStep.FIRST_POINT_PLACED);
            return;
        }

        if (history.size() == 2) {
            stepState.next(MeasurementStep.SECOND_POINT_PLACED);
            return;
        }

        if (isSnapped()) {
            stepState.nextDistinct(MeasurementStep.IS_SNAPPED_ON_FIRST_POINT);
        } else {
            stepState.nextDistinct(MeasurementStep.THIRD_POINT_PLACED);
        }
    }

    /**
     * history does not hold the new entry yet, so the isEmpty checks in the helpers below mean
     * this is the first point.
     */
    private PointEntry buildStep(Point3D floorPosition) {
        Point3D point = Point3DMath.withY(floorPosition, firstPoint.getY());

        List<Marker> allMarkers = new ArrayList<>();

        // The first point gets this marker, the six guides and the live label; later points get
        // this marker plus the segment from the previous point with its length label.
        allMarkers.add(drawPoint(point, PLAIN_STYLE));
        allMarkers.addAll(guideMarkers(point));
        allMarkers.addAll(edgeMarkers(point));
        allMarkers.addAll(floorMarkers(point));

        return new PointEntry(allMarkers, point);
    }

    private List<Marker> floorMarkers(Point3D point) {
        List<Marker> pointMarkers = new ArrayList<>();

        if (Lists.isEmpty(history)) {
            List<Marker> labelMarkers = lengthLabelMarkers(point, floorPosition);
            pointMarkers.addAll(labelMarkers);
            // addPoint has checked the renderer, so lengthLabelMarkers returned exactly one label.
            activeLabelId = labelMarkers.get(0).getKey();
        }

        return Collections.unmodifiableList(pointMarkers);
    }

    private List<Marker> edgeMarkers(Point3D point) {
        List<Marker> guideMarkers = new ArrayList<>();
        Point3D lastPointWithHeight = raisedPoint(point);

        if (Lists.isEmpty(history)) {
            // edgeLine runs from the point to the cursor, guideDiagonal is the 0.15 tick, and
            // edgeLabel and guideLine meet at a spot 0.45 above the point's height over the
            // cursor.
            Point3D lastFloorPositionWithExtraHeight = diagonalPoint(point);

            edgeLine = drawLine(point, floorPosition, GUIDE_STYLE);
            guideMarkers.add(edgeLine);

            edgeLabel = drawLine(lastPointWithHeight, lastFloorPositionWithExtraHeight, HIGHLIGHT_STYLE);
            guideMarkers.add(edgeLabel);

            guideDiagonal = drawLine(point, lastPointWithHeight, HIGHLIGHT_STYLE);
            guideMarkers.add(guideDiagonal);

            guideLine = drawLine(lastFloorPositionWithExtraHeight, floorPosition, HIGHLIGHT_STYLE);
            guideMarkers.add(guideLine);

            cornerMarker = drawPoint(lastPointWithHeight, HIGHLIGHT_STYLE);
            guideMarkers.add(cornerMarker);

            guideLabel = drawPoint(lastFloorPositionWithExtraHeight, HIGHLIGHT_STYLE);
            guideMarkers.add(guideLabel);
        } else {
            updateGuides(point, lastPointWithHeight);
        }

        return Collections.unmodifiableList(guideMarkers);
    }

    /**
     * The marker sits at lastPoint while the label text is drawn at the offset midpoint.
     */
    private List<Marker> lengthLabelMarkers(Point3D lastPoint, Point3D currentPoint) {
        if (renderer == null) return Collections.unmodifiableList(Collections.emptyList());

        Marker label = new Marker(nextId(), lastPoint);

        Point3D midPoint = Point3DMath.midpoint(lastPoint, currentPoint);
        Point3D labelPosition = new Point3D(midPoint.getX(), midPoint.getY() + 0.025f, midPoint.getZ() + 0.025f);

        float distance = Point3DMath.distance(lastPoint, currentPoint);

        lengthValues.put(label.getKey(), distance);
        renderer.addLabel(label.getKey(), labelPosition, formatLength(distance));

        return Collections.unmodifiableList(Collections.singletonList(label));
    }

    private List<Marker> segmentMarkers(Point3D lastPoint, Point3D currentPoint) {
        List<Marker> segmentMarkers = new ArrayList<>();

        Marker line = drawLine(lastPoint, currentPoint, PLAIN_STYLE);
        segmentMarkers.add(line);

        segmentMarkers.addAll(lengthLabelMarkers(lastPoint, currentPoint));

        return Collections.unmodifiableList(segmentMarkers);
    }

    /**
     * Its segment runs from firstPoint to the last point, and the null point makes isComplete
     * true.
     */
    private void closeLoop(Point3D point) {
        if (history.size() < 3) return;
        if (firstPoint == null) return;
        if (!isWithinSnap(firstPoint, point)) return;

        Point3D lastPoint = history.peek().getPoint();
        if (lastPoint == null) return;

        List<Marker> segmentMarkers = segmentMarkers(firstPoint, lastPoint);

        history.add(new PointEntry(segmentMarkers, null));
    }

    private Marker drawLine(Point3D from, Point3D to, LineStyle lineStyle) {
        String id = nextId();
        Marker markers = new Marker(id, from);
        // Dashed when the end equals the current cursor position, as for edgeLine and guideLine.
        boolean isDashed = to.equals(floorPosition);

        if (renderer != null) renderer.drawLine(markers.getKey(), from, to, isDashed, lineStyle);

        return markers;
    }

    private List<Marker> guideMarkers(Point3D currentPoint) {
        if (renderer == null) return Collections.unmodifiableList(Collections.emptyList());
        List<Marker> guideMarkers = new ArrayList<>();

        if (Lists.isNotEmpty(history)) {
            Point3D lastPoint = history.peek().getPoint();

            if (lastPoint != null) {
                Marker line = drawLine(lastPoint, currentPoint, PLAIN_STYLE);
                guideMarkers.add(line);

                List<Marker> labelMarkers = lengthLabelMarkers(lastPoint, currentPoint);
                guideMarkers.addAll(labelMarkers);
            }
        }

        return Collections.unmodifiableList(guideMarkers);
    }

    private Marker drawPoint(Point3D point, LineStyle lineStyle) {
        Marker marker = new Marker(nextId(), point);

        if (renderer != null) renderer.drawMarker(marker.getKey(), point, lineStyle);

        return marker;
    }

    private String formatLength(float length) {
        MeasurementSystem2 unit = unitState.getLastValue();

        if (unit == MeasurementSystem2.METRIC) {
            return unitFormatter.formatMetres(length);
        }

        return unitFormatter.formatFeetAndInches(LengthFormatter.toFeetInches(length));
    }

    private String nextId() {
        return String.valueOf(idCounter.getAndIncrement());
    }

    private Point3D diagonalPoint(Point3D point) {
        return new Point3D(floorPosition.getX(), point.getY() + 0.45000002f, floorPosition.getZ());
    }

    private Point3D raisedPoint(Point3D p) {
        return new Point3D(p.getX(), p.getY() + 0.15f, p.getZ());
    }

    /**
     * Runs when the loop closes: each guide id and the live label id go to showLabel, then
     * commitShow applies them.
     */
    private void clearRenderer() {
        if (renderer == null) return;

        if (guideLine != null) renderer.showLabel(guideLine.getKey());
        if (guideDiagonal != null) renderer.showLabel(guideDiagonal.getKey());
        if (guideLabel != null) renderer.showLabel(guideLabel.getKey());
        if (cornerMarker != null) renderer.showLabel(cornerMarker.getKey());
        if (edgeLine != null) renderer.showLabel(edgeLine.getKey());
        if (edgeLabel != null) renderer.showLabel(edgeLabel.getKey());
        if (activeLabelId != null) renderer.showLabel(activeLabelId);
        renderer.commitShow();
    }

    /**
     * Setting Y to 0 drops height; points 0.05 apart in both X and Z are 0.071 apart, within the
     * ≈0.085 radius.
     */
    private boolean isWithinSnap(Point3D point1, Point3D point2) {
        Point3D onFloorPoint1 = Point3DMath.withY(point1, 0);
        Point3D onFloorPoint2 = Point3DMath.withY(point2, 0);
        Point3D onFloorTolerance = new Point3D(0, 0, 0);

        float distance = Point3DMath.distance(onFloorPoint1, onFloorPoint2);
        float tolerance = Point3DMath.distance(onFloorTolerance, SNAP_TOLERANCE);

        return distance <= tolerance;
    }

    @Override
    public void undo() {
        if (renderer == null || Lists.isEmpty(history)) return;

        // Read before popping, since removing the closing entry changes isComplete.
        boolean wasComplete = isComplete();

        PointEntry entry = history.pop();
        List<Marker> markers = entry.getMarkers();

        //remove point
        for (Marker marker : markers) {
            renderer.removeLabel(marker.getKey());
            lengthValues.remove(marker.getKey());
        }

        if (Lists.isEmpty(history)) firstPoint = null;

        redrawLastSegment(wasComplete);

        loadingListener.onRetry();

        updateStep();
    }

    @Override
    public MeasurementSystem2 getUnit() {
        return unitState.getLastValue();
    }

    @Override
    public void addPoint() {
        if (renderer == null) return;
        // A closed loop takes no more points and a tap before any cursor update is ignored.
        if (isComplete() || floorPosition == null) return;

        if (firstPoint == null) {
            firstPoint = floorPosition;
        }

        // Runs before the complete check so a tap near the first point closes the loop instead of
        // adding another point.
        closeLoop(floorPosition);

        if (!isComplete()) {
            PointEntry entry = buildStep(floorPosition);
            history.add(entry);
        } else {
            clearRenderer();
        }

        loadingListener.onRetry();

        updateStep();
    }

    @Override
    public void reset() {
        if (renderer == null) return;

        while (history.size() > 0) {
            PointEntry entry = history.pop();
            List<Marker> markers = entry.getMarkers();

            for (Marker marker : markers) {
                renderer.removeLabel(marker.getKey());
            }
        }

        renderer.clearAll();

        idCounter.set(0);
        stepState.next(MeasurementStep.DETECTING_FLOOR);
        snappedPoint = null;
        lastResetTime = 0;
        floorPosition = null;
        lengthValues.clear();
        activeLabelId = null;


        guideLine = null;
        guideDiagonal = null;
        guideLabel = null;
        cornerMarker = null;
        edgeLine = null;
        edgeLabel = null;
        firstPoint = null;
    }

    @Override
    public FloorPlanItem getResult() {
        // Stack iterates oldest first, so the builder sees points in tap order.
        return builder.build(history, unitState.getLastValue(), PlanAttributesValue.builder().build());
    }

    @Override
    public void toggleUnit() {
        if (renderer == null) return;

        // Anything but METRIC becomes METRIC; every stored length is then redrawn in the new unit.
        MeasurementSystem2 unit = unitState.getLastValue() == MeasurementSystem2.METRIC ? MeasurementSystem2.IMPERIAL : MeasurementSystem2.METRIC;
        unitState.next(unit);
        tracker.trackEvent(AnalyticsEvents.arMeasurementSystemChanged(unit));

        for (Map.Entry<String, Float> entries : lengthValues.entrySet()) {
            Float value = entries.getValue();
            renderer.updateLabel(entries.getKey(), formatLength(value));
        }
    }

    @Override
    public SCRATCHObservable<MeasurementStep> getStepObservable() {
        return stepState;
    }

    @Override
    public void onCursorMoved(Point3D point) {
        if (renderer == null || isComplete()) return;

        floorPosition = point;

        // Runs before updateSnap, so the step reflects the snap state from the previous cursor
        // update.
        updateStep();

        updateSnap(point);

        if (!isSnapped()) renderer.drawDot(point, false);

        drawEdges();
        drawGuides();
        updateLengthLabel();
    }

    @Override
    public void setRenderer(MeasurementRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setUnit(MeasurementSystem2 unitType) {
        unitState.next(unitType);
    }

    @Override
    public SCRATCHObservable<MeasurementSystem2> getUnitObservable() {
        return unitState;
    }
}
