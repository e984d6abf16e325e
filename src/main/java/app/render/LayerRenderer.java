/*
 * Holds one drawing layer for each visual part of an indicator and forwards canvas draw calls to
 * those layers with the current scale and offsets. Every layer is built from the same options and
 * the same Paint object. setDimensions stores the scale and offsets that each later draw call
 * reads, so it should be called before drawing; until then both are zero. The caller chooses which
 * layers to draw and in what order.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.canvas.CanvasData;
import app.render.layers.BaseLayer;
import app.render.layers.BorderLayer;
import app.render.layers.FillLayer;
import app.render.layers.GlowLayer;
import app.render.layers.HighlightLayer;
import app.render.layers.IconLayer;
import app.render.layers.OverlayLayer;
import app.render.layers.PointerLayer;
import app.render.layers.ShadowLayer;
import app.render.layers.TextLayer;

import widget.indicator.IndicatorOptions;

public class LayerRenderer {
    private BaseLayer baseLayer;
    private BorderLayer borderLayer;
    private FillLayer fillLayer;
    private TextLayer textLayer;
    private IconLayer iconLayer;
    private HighlightLayer highlightLayer;
    private OverlayLayer overlayLayer;
    private PointerLayer pointerLayer;
    private ShadowLayer shadowLayer;
    private GlowLayer glowLayer;

    private int scale;
    private int offsetX;
    private int offsetY;

    /**
     * Creates a single fill-style, anti-aliased Paint and passes it to all ten layers, instead of
     * giving each layer its own.
     */
    public LayerRenderer(IndicatorOptions options) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        baseLayer = new BaseLayer(paint, options);
        borderLayer = new BorderLayer(paint, options);
        fillLayer = new FillLayer(paint, options);
        glowLayer = new GlowLayer(paint, options);
        textLayer = new TextLayer(paint, options);
        iconLayer = new IconLayer(paint, options);
        pointerLayer = new PointerLayer(paint, options);
        shadowLayer = new ShadowLayer(paint, options);
        highlightLayer = new HighlightLayer(paint, options);
        overlayLayer = new OverlayLayer(paint, options);
    }

    /**
     * Passes the drawBorder flag through to the base layer, along with the scale and offsets.
     */
    public void drawBase(Canvas canvas, boolean drawBorder) {
        if (borderLayer != null) baseLayer.draw(canvas, scale, drawBorder, offsetX, offsetY);
    }

    /**
     * The border, fill, icon, overlay and highlight layers get the CanvasData together with the
     * scale and offsets.
     */
    public void drawBorder(Canvas canvas, CanvasData canvasData) {
        if (borderLayer != null) borderLayer.draw(canvas, canvasData, scale, offsetX, offsetY);
    }

    /**
     * The shadow, text, pointer and glow layers receive only the offsets, not the scale.
     */
    public void drawShadow(Canvas canvas, CanvasData canvasData) {
        if (shadowLayer != null) {
            shadowLayer.draw(canvas, canvasData, offsetX, offsetY);
        }
    }

    public void drawIcon(Canvas canvas, CanvasData canvasData) {
        if (iconLayer != null) iconLayer.draw(canvas, canvasData, scale, offsetX, offsetY);
    }

    public void drawFill(Canvas canvas, CanvasData canvasData) {
        if (fillLayer != null)
            fillLayer.draw(canvas, canvasData, scale, offsetX, offsetY);
    }

    public void drawOverlay(Canvas canvas, CanvasData canvasData) {
        if (overlayLayer != null) {
            overlayLayer.draw(canvas, canvasData, scale, offsetX, offsetY);
        }
    }

    public void drawText(Canvas canvas, CanvasData canvasData) {
        if (textLayer != null) textLayer.draw(canvas, canvasData, offsetX, offsetY);
    }

    public void drawHighlight(Canvas canvas, CanvasData canvasData) {
        if (highlightLayer != null) {
            highlightLayer.draw(canvas, canvasData, scale, offsetX, offsetY);
        }
    }

    public void drawPointer(Canvas canvas, CanvasData canvasData) {
        if (pointerLayer != null) pointerLayer.draw(canvas, canvasData, offsetX, offsetY);
    }

    public void drawGlow(Canvas canvas, CanvasData canvasData) {
        if (glowLayer != null) glowLayer.draw(canvas, canvasData, offsetX, offsetY);
    }

    /**
     * The values last until the next call. For example, setDimensions(2, 10, 5) makes each later
     * draw use scale 2, offset x 10 and offset y 5.
     */
    public void setDimensions(int scale, int adjustedOffsetX, int adjustedOffsetY) {
        this.scale = scale;
        offsetX = adjustedOffsetX;
        offsetY = adjustedOffsetY;
    }
}
