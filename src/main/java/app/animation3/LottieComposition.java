/*
 * Holds one parsed animation: bounds, frame range and rate, layers, precomps, fonts, glyphs,
 * images and markers, all supplied together by init and then read through getters. Frame values
 * are converted to a duration and to progress positions using startFrame, endFrame and frameRate.
 * The font map is rescaled lazily on read whenever the screen scale differs from the scale it last
 * matched. A usage counter, a dash-pattern flag and a set of warnings are kept alongside, and each
 * composition owns its own performance tracker.
 */
package app.animation3;

import android.graphics.Rect;

import collection.ActionButton;
import collection.LongSparseMap;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import layer.Layer;

import model.FontCharacter;
import model.ImageAsset;
import model.Marker;

import utils.Logs;
import utils.MathUtils;
import utils.ScreenUtils;

@SuppressWarnings("unused")
public class LottieComposition {
    private final PerformanceTracker performanceTracker = new PerformanceTracker();
    /**
     * A set, so a repeated warning is stored once even though addWarning logs it on every call.
     */
    private final HashSet<String> warnings = new HashSet<>();
    private Rect bounds;
    private float startFrame;
    private float endFrame;
    private float frameRate;
    private List<Layer> layers;
    private LongSparseMap<Layer> layersById;
    private Map<String, List<Layer>> precomps;
    private Map<String, FlowExtensionsKt> fontMap;
    /**
     * Screen scale that the fontMap entries currently match; set by init and refreshed by
     * getFontMap.
     */
    private float scale;
    private int width;
    private int height;
    private List<Marker> markers;
    private ActionButton<FontCharacter> characters;
    private Map<String, ImageAsset> images;
    private boolean dashPattern;
    /**
     * Changed only through incrementUsage, which does not check its amount, so a negative amount
     * lowers the count.
     */
    private int usageCount = 0;

    public void addWarning(String warning) {
        Logs.warning(warning);
        warnings.add(warning);
    }

    public Rect getBounds() {
        return bounds;
    }

    public ActionButton<FontCharacter> getCharacters() {
        return characters;
    }

    /**
     * Get the duration in milliseconds, truncated to a whole number.
     */
    public float getDurationMs() {
        // Example: frames 0 to 45 at 30 fps give 45 / 30 * 1000 = 1500; 46 frames give 1533.33,
        // which is cast to 1533 and returned as 1533.0.
        return (long) (getDurationFrames() / frameRate * 1000);
    }

    /**
     * Get the duration in frames.
     */
    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public Map<String, ImageAsset> getImages() {
        return images;
    }

    public float getProgressFrame(float progress) {
        return MathUtils.lerp(startFrame, endFrame, progress);
    }

    public float getFrameRate() {
        return frameRate;
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    /**
     * Rescales the entries when the screen scale has changed since the last call.
     */
    public Map<String, FlowExtensionsKt> getFontMap() {
        // Example: entries last scaled for 2, read at a current scale of 3, are each replaced by
        // copyWithScale(2 / 3). put only replaces the values of keys that are already present, so
        // the key set does not change during the loop.
        float scale = ScreenUtils.getScale();
        if (scale != this.scale) {
            for (Map.Entry<String, FlowExtensionsKt> entry : fontMap.entrySet()) {
                fontMap.put(entry.getKey(), entry.getValue().copyWithScale(this.scale / scale));
            }
        }
        // Recorded after the loop, so a second call at the same scale returns the map untouched.
        this.scale = scale;
        return fontMap;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public Marker getMarker(String markerName) {
        // Linear scan in list order: the first marker whose matchesName accepts the name wins, and
        // null means that none matched.
        int size = markers.size();
        for (int i = 0; i < size; i++) {
            Marker marker = markers.get(i);
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    public int getUsageCount() {
        return usageCount;
    }

    @SuppressWarnings("WeakerAccess")
    public List<Layer> getPrecompLayers(String refId) {
        // Returns whatever precomps maps refId to, or null when the map has no entry for it.
        return precomps.get(refId);
    }

    public float getStartFrame() {
        return startFrame;
    }

    public boolean hasDashPattern() {
        return dashPattern;
    }

    public boolean hasImages() {
        return !images.isEmpty();
    }

    public void incrementUsage(int amount) {
        usageCount += amount;
    }

    /**
     * Must run before the getters are used. It stores the passed collections by reference and
     * leaves dashPattern, usageCount and warnings untouched.
     */
    public void init(Rect bounds, float startFrame, float endFrame, float frameRate,
                     List<Layer> layers, LongSparseMap<Layer> layersById, Map<String, List<Layer>> precomps,
                     Map<String, FlowExtensionsKt> fontMap, float scale, ActionButton<FontCharacter> characters,
                     Map<String, ImageAsset> images,
                     List<Marker> markers, int width, int height) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layersById = layersById;
        this.precomps = precomps;
        this.fontMap = fontMap;
        this.scale = scale;
        this.characters = characters;
        this.images = images;
        this.markers = markers;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Each layer renders itself with a single tab of indent after the header line already in
        // the builder.
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

    public Layer getLayerById(long id) {
        return layersById.get(id);
    }

    public void setHasDashPattern(boolean dashPattern) {
        this.dashPattern = dashPattern;
    }

    public void setPerformanceTrackingEnabled(boolean enabled) {
        performanceTracker.setEnabled(enabled);
    }
}
