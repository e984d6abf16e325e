/*
 * Bundles an indicator's parts around one shared IndicatorOptions instance. The drawer and the
 * attribute reader are built on that instance, and measure passes it to MeasureHelper, so all
 * three work on the same settings. Drawing, touch handling, the listener and animation data are
 * forwarded to the IndicatorDrawer.
 */
package app.ui.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;

import canvas.CanvasData;

import indicator.AttributeReader;
import indicator.IndicatorDrawer;
import indicator.MeasureHelper;

import widget.indicator.IndicatorOptions;

public class CanvasView {
    private IndicatorOptions model;
    private IndicatorDrawer renderer;
    private MeasureHelper calculator;
    private AttributeReader initializer;

    public CanvasView() {
        model = new IndicatorOptions();
        renderer = new IndicatorDrawer(model);
        calculator = new MeasureHelper();
        initializer = new AttributeReader(model);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    public IndicatorOptions getModel() {
        if (model == null) {
            model = new IndicatorOptions();
        }
        return model;
    }

    public void init(Context context, AttributeSet attributeSet) {
        initializer.readAttributes(context, attributeSet);
    }

    public Pair<Integer, Integer> measure(int i, int i2) {
        // Passes both arguments unchanged, together with the shared model, and returns the pair
        // MeasureHelper computes.
        return calculator.measure(model, i, i2);
    }

    public void setListener(IndicatorDrawer.Listener listener) {
        renderer.setListener(listener);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        renderer.handleTouch(motionEvent);
    }

    public void setData(CanvasData data) {
        // Hands the data to the drawer as its animation value.
        renderer.setAnimationValue(data);
    }
}
