/*
 * Produces the question codes and their ranks from a configurator response.
 */
package app.cart;

import brinorex.AbstractResponse;

public interface QuestionRankSource {
    CartResolution computeRanks(AbstractResponse response);
}
