// Stands in for Lottie's LottieComposition (com.airbnb:lottie): the parsed animation. Here it only
// names the raw resource or asset it was made from; nothing is parsed or drawn.
package com.airbnb.lottie;

public final class LottieComposition {
    private final String source;

    public LottieComposition(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "LottieComposition(" + source + ")";
    }
}
