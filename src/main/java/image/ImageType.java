/*
 * Kinds of image an ImageModel can carry in its type property.
 */
package image;

public enum ImageType {
	RESOURCE_IMAGE,
	NAMED_IMAGE,
	LOCAL_IMAGE,
	REMOTE_IMAGE
}
