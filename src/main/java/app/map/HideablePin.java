/*
 * Adds a hidden flag to MapPin; because it is a Boolean, it may be null.
 */
package app.map;

public interface HideablePin extends MapPin {
    Boolean isHidden();
}
