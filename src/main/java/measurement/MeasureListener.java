/*
 * Callback receiving a parsed length value and the typed character count.
 */
package measurement;

public interface MeasureListener {
    void update(float value, int textLength);
}
