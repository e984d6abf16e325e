/*
 * Maps playlists to and from JSON objects with playlistId and title keys. fromObject always builds
 * a ProductVideoPlaylist, while writeTo accepts any PlaylistInfo and reads it through the
 * interface getters. parse and serialize route the BodySerializer calls through these two methods.
 */
package app.product.model;

import app.http.BodySerializer;
import configuration.AppConfiguration;
import json.JsonObject;
import json.JsonValue;
import json.MutableJsonObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import util.Preconditions;

public class ProductVideoPlaylistConverter extends BodySerializer<PlaylistInfo> {


	public static PlaylistInfo fromObject(@Nullable JsonObject jsonObject) {
		if (jsonObject == null) return null;
		final ProductVideoPlaylist model = new ProductVideoPlaylist();
		model.setPlaylistId(jsonObject.getNullableString("playlistId"));
		model.setTitle(jsonObject.getNullableString("title"));
		// finish returns the same instance, so ignoring its result loses nothing.
		model.finish();
		return model;
	}


	@Nullable
	public static JsonObject toObject(@Nullable PlaylistInfo obj) {
		return writeTo(obj, AppConfiguration.getJsonFactory().createObject());
	}

	// Fills the given object with the playlist's fields; returns null when there is no playlist.
	@Nullable
	public static JsonObject writeTo(@Nullable PlaylistInfo obj, @NotNull MutableJsonObject jsonObject) {
		// This runs before the obj test, so a null target fails even for a null playlist.
		Preconditions.checkNotNull(jsonObject);
		if (obj == null) return null;
		jsonObject.putString("playlistId", obj.getPlaylistId());
		jsonObject.putString("title", obj.getTitle());

		return jsonObject;
	}

	@Nullable
	@Override
	public PlaylistInfo parse(@Nullable JsonValue jsonValue) {
		return fromObject(jsonValue.asObject());
	}

	@Nullable
	@Override
	public String serialize(@Nullable PlaylistInfo obj) {
		return toObject(obj).toString();
	}
}
