/*
 * Shortens stack traces by collapsing back-to-back repeats of a frame sequence. maxRepeats, 1 by
 * default, is how many copies of a repeating run are kept, counting the first one; values below 1
 * act like 1.
 */
package app.trace;

import java.util.HashMap;
import java.util.Map;

public class StackTraceCollapser implements StackTraceFilter {
    private final int maxRepeats;

    public StackTraceCollapser() {
        this(1);
    }

    public StackTraceCollapser(int n) {
        this.maxRepeats = n;
    }

    /**
     * True when the run from i up to i2 is followed immediately by an identical run starting at i2
     * that fits inside the array.
     */
    private static boolean isRepeatingSequence(StackTraceElement[] stackTraceElementArr, int i, int i2) {
        int i3 = i2 - i;
        if (i2 + i3 > stackTraceElementArr.length) {
            return false;
        }
        for (int i4 = 0; i4 < i3; i4++) {
            if (!stackTraceElementArr[i + i4].equals(stackTraceElementArr[i2 + i4])) {
                return false;
            }
        }
        return true;
    }

    // Keeps at most the given number of consecutive copies of a repeating frame sequence.
    private static StackTraceElement[] collapseRepeats(StackTraceElement[] stackTraceElementArr, int i) {
        // Maps each frame to the last index the loop visited it at; frames inside a skipped run
        // are never visited.
        Map hashMap = new HashMap<>();
        StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[stackTraceElementArr.length];
        int i2 = 0;
        int repeats = 1;
        int i3;

        for (int i5 = 0; i5 < stackTraceElementArr.length; i5 = i3 + 1) {
            StackTraceElement stackTraceElement = stackTraceElementArr[i5];
            Integer num = (Integer) hashMap.get(stackTraceElement);
            // Example with maxRepeats 1 and frames A B A B A B C: at index 2, A was last seen at 0
            // and A B repeats, so the run is skipped and the loop jumps to 4; the same happens
            // there, leaving A B C.
            if (num == null || !isRepeatingSequence(stackTraceElementArr, num, i5)) {
                stackTraceElementArr2[i2] = stackTraceElementArr[i5];
                i2++;
                repeats = 1;
                i3 = i5;
            } else {
                int length = i5 - num;
                // With maxRepeats 2, the first repeat at index 2 is copied instead, giving A B A B
                // C.
                if (repeats < i) {
                    System.arraycopy(stackTraceElementArr, i5, stackTraceElementArr2, i2, length);
                    i2 += length;
                    repeats++;
                }
                i3 = i5 + length - 1;
            }
            hashMap.put(stackTraceElement, i5);
        }
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[i2];
        System.arraycopy(stackTraceElementArr2, 0, stackTraceElementArr3, 0, i2);
        return stackTraceElementArr3;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTraceElementArr) {
        // The original array is returned when no frame was dropped.
        StackTraceElement[] collapseRepeats = collapseRepeats(stackTraceElementArr, this.maxRepeats);
        return collapseRepeats.length < stackTraceElementArr.length ? collapseRepeats : stackTraceElementArr;
    }
}
