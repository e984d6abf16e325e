/*
 * Image size choices; DEFAULT, the only one, is the name ImageModel uses as the default size.
 */
package image;

public enum ImageSize {
    DEFAULT
}
