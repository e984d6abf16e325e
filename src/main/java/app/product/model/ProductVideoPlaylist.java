/*
 * Mutable playlist value holding an id and a title, filled through setters or copied from any
 * PlaylistInfo. Equality and hashing use both fields null-safely, so two playlists with the same
 * id and title match.
 */
package app.product.model;

import org.jetbrains.annotations.NotNull;

public class ProductVideoPlaylist implements PlaylistInfo {

	String playlistId;
	String title;


	public ProductVideoPlaylist() {
	}


	public ProductVideoPlaylist(@NotNull PlaylistInfo from) {
		this();
		copyFrom(from);
	}

	/**
	 * Makes no change and returns the same instance.
	 */
	public ProductVideoPlaylist finish() {
		return this;
	}

	public void copyFrom(PlaylistInfo from) {
		this.playlistId = from.getPlaylistId();
		this.title = from.getTitle();
	}

	@Override
	public String getPlaylistId() {
		return this.playlistId;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	public void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Because of the exact-class test, a subclass instance or another PlaylistInfo type is
		// never equal to this one.
		if (o == null || getClass() != o.getClass()) return false;

		final PlaylistInfo other = (PlaylistInfo) o;
		if (getPlaylistId() != null ? !getPlaylistId().equals(other.getPlaylistId()) : other.getPlaylistId() != null) return false;
		if (getTitle() != null ? !getTitle().equals(other.getTitle()) : other.getTitle() != null) return false;

		return true;
	}


	@Override
	public int hashCode() {
		// Example: with both fields null the hash is 0, and with only the title set it equals the
		// title's own hash.
		int result = getPlaylistId() != null ? getPlaylistId().hashCode() : 0;
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);

		return result;
	}

	@Override
	public String toString() {
		return "ProductVideoPlaylist{" +
			"playlistId=" + playlistId +
			", title=" + title +
			"}";
	}
}
