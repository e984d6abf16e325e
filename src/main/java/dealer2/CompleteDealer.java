/*
 * Pairs a dealer with a nullable distance in kilometres.
 */
package dealer2;

public interface CompleteDealer {

    Double getDistanceInKilometres();

    Dealer2 getDealer();
}
