/*
 * Collects named float samples into one MeanCalculator per name while enabled, and forwards every
 * "__container" sample to the registered listeners. Enabling is package-private and driven by
 * LottieComposition.setPerformanceTrackingEnabled.
 */
package app.animation3;

import collection.CompactSet;

import core.SharedElementPair;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import utils.MeanCalculator;

public class PerformanceTracker {
  public interface Listener {
    void onValue(float frameValue);
  }

  private boolean enabled = false;

  private final Set<Listener> listeners = new CompactSet<>();

  private final Map<String, MeanCalculator> values = new HashMap<>();

  /**
   * Orders pairs by their Float value, largest first: for 3.0 against 1.5 it returns -1, so 3.0
   * sorts ahead.
   */
  private final Comparator<SharedElementPair<String, Float>> keyValueComparator = new Comparator<SharedElementPair<String, Float>>() {
    @Override
    public int compare(SharedElementPair<String, Float> o1, SharedElementPair<String, Float> o2) {
      float val1 = o1.second;
      float val2 = o2.second;
      if (val2 > val1) {
        return 1;
      } else if (val1 > val2) {
        return -1;
      }
      return 0;
    }
  };

  public void addValue(String name, float value) {
    if (!enabled) {
      return;
    }
    // Creates the calculator on the first sample for a name, so names need no registration.
    MeanCalculator movingAverage = values.get(name);
    if (movingAverage == null) {
      movingAverage = new MeanCalculator();
      values.put(name, movingAverage);
    }
    movingAverage.add(value);
    // Listeners hear only the "__container" name, and only while enabled, since the early return
    // skips this step too.
    if (name.equals("__container")) {
      for (Listener l : listeners) {
        l.onValue(value);
      }
    }
  }

  void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
