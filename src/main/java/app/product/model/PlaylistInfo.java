/*
 * Read-only view of a playlist: its identifier and its title.
 */
package app.product.model;

public interface PlaylistInfo {
    String getPlaylistId();
    String getTitle();
}
