/*
 * Callback that is handed a LottieComposition through onCompositionLoaded.
 */
package app.animation3;

public interface CompositionListener {

  void onCompositionLoaded(LottieComposition composition);
}
