/*
 * Supplies replacement text for animation text layers. It is tied to either a LottieAnimationView
 * or an o_2, and the other is left null. getText remembers results per source text, and subclasses
 * change the output by overriding getTextInternal or transform, which by default returns its
 * input.
 */
package app.animation3;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.o_2;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public class TextDelegate {
  private final LottieAnimationView animationView;
  private final o_2 lottieDelegate;
  private final Map<String, String> cachedText = new HashMap<>();
  private boolean cacheText = true;

  public TextDelegate(LottieAnimationView animationView) {
    this.animationView = animationView;
    lottieDelegate = null;
  }

  public TextDelegate(o_2 lottieDelegate) {
    this.animationView = null;
    this.lottieDelegate = lottieDelegate;
  }

  public final String getText(String sourceId, String sourceText) {
    if (cacheText) {
      // Keyed by sourceText, not sourceId, so two layers with the same text share one entry;
      // containsKey lets a cached null be returned as well.
      if (cachedText.containsKey(sourceText)) {
        return cachedText.get(sourceText);
      }
    }
    String delegated = getTextInternal(sourceId, sourceText);
    if (cacheText) {
      cachedText.put(sourceText, delegated);
    }
    return delegated;
  }

  public String getTextInternal(String sourceId, String sourceText) {
    return transform(sourceText);
  }

  public String transform(String input) {
    return input;
  }
}
