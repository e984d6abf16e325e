/*
 * Draws one indicator item per position with a LayerRenderer built from the shared
 * IndicatorOptions. draw() loops over getOffscreenLimit() positions and gets each item's
 * coordinates from IndicatorMath. drawItem then decides whether that item counts as selected. A
 * selected item is drawn through a renderer method chosen by the transition type when animation
 * data has been stored through setAnimationValue; every other item goes through drawBase.
 */
package indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import animation.CanvasData;

import app.animation4.TransitionType;
import app.pageindicator.IndicatorMath;
import app.render.LayerRenderer;

import widget.indicator.IndicatorOptions;

public class IndicatorDrawer {

    private IndicatorOptions config;
    private LayerRenderer drawer;

    /**
     * Null until setAnimationValue is called; while it is null, every item is drawn through
     * drawBase.
     */
    private CanvasData animationValue;

    public IndicatorDrawer(IndicatorOptions config) {
        this.config = config;
        this.drawer = new LayerRenderer(config);
    }

    public void setListener(Listener listener) {
    }

    public void draw(Canvas canvas) {
        int offscreenLimit = config.getOffscreenLimit();

        // A limit of 0 or less draws nothing.
        for (int position = 0; position < offscreenLimit; position++) {
            int x = IndicatorMath.getHorizontalCoordinate(config, position);
            int y = IndicatorMath.getVerticalCoordinate(config, position);
            drawItem(canvas, position, x, y);
        }
    }

    public void handleTouch(MotionEvent event) {
        if (event == null)
            return;

        int action = event.getAction();
        // getAction() is compared without masking, and only ACTION_UP reaches onTouchPoint.
        if (action == MotionEvent.ACTION_UP)
            onTouchPoint(event.getX(), event.getY());
    }

    public void setAnimationValue(CanvasData value) {
        this.animationValue = value;
    }

    private void drawItem(Canvas canvas, int position, int x, int y) {
        boolean autoVisibility = config.getShowIndicators();
        int selectedPosition = config.getDotHeight();
        int selectingPosition = config.getDotWidth();
        int lastPosition = config.getItemCount();

        // Without auto visibility, an item is selected when its position equals getDotHeight() or
        // getItemCount(); with it, when it equals getDotHeight() or getDotWidth(). For example,
        // with autoVisibility false, dotHeight 1 and itemCount 2, positions 1 and 2 are selected.
        boolean centerIsSelected = (!autoVisibility && (position == selectedPosition || position == lastPosition));
        boolean centerSelected = (autoVisibility && (position == selectedPosition || position == selectingPosition));
        boolean isSelectedItem = centerIsSelected | centerSelected;

        // Set before either draw path so that the renderer uses this item's position and
        // coordinates.
        drawer.setDimensions(position, x, y);

        if (animationValue != null && isSelectedItem)
            drawAnimated(canvas);
        else
            drawer.drawBase(canvas, isSelectedItem);
    }

    private void drawAnimated(Canvas canvas) {
        TransitionType type = config.getTransition();

        switch (type) {
            // With animation data present, NONE still draws the base in its selected form.
            case NONE:
                drawer.drawBase(canvas, true);
                break;

            case COLOR:
                drawer.drawBorder(canvas, animationValue);
                break;

            case SCALE:
                drawer.drawFill(canvas, animationValue);
                break;

            case WORM:
                drawer.drawGlow(canvas, animationValue);
                break;

            case SLIDE:
                drawer.drawText(canvas, animationValue);
                break;

            case FILL:
                drawer.drawIcon(canvas, animationValue);
                break;

            case THIN_WORM:
                drawer.drawPointer(canvas, animationValue);
                break;

            case DROP:
                drawer.drawShadow(canvas, animationValue);
                break;

            case SWAP:
                drawer.drawHighlight(canvas, animationValue);
                break;

            case SCALE_DOWN:
                drawer.drawOverlay(canvas, animationValue);
                break;

            default:
                break;
        }
    }

    private void onTouchPoint(float x, float y) {
    }

    public interface Listener {
    }

}
