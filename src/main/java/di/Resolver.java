/*
 * Maps a class to a BodySerializer for values of that type.
 */
package di;

import app.http.BodySerializer;

public interface Resolver {
    <T> BodySerializer<T> resolve(Class<T> clazz);
}
