package app.cart;

import java.util.List;

/**
 * Résultat de la résolution du chemin (utilisé dans le cache)
 */
public class CartResolution {
    /**
     * Both lists are kept as given, without copying. getNames and getNodes return them directly.
     */
    private final List<String> items;
    private final List<QuestionRank> ranks;

    public CartResolution(List<String> items, List<QuestionRank> ranks) {
        this.items = items;
        this.ranks = ranks;
    }

    public List<String> getNames() {
        return items;
    }

    public List<QuestionRank> getNodes() {
        return ranks;
    }
}
