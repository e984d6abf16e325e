package app.observer;

import encoding.ObjectEncoder;

/**
 * Registry of encoders keyed by class.
 */
public interface Registry<T extends Registry<T>> {
    /**
     * Registers an encoder for values of the given class.
     *
     * @param clazz the class of the values handled by the encoder
     * @param encoder the encoder to register
     * @param <U> type of the values handled by the encoder
     */
    <U> T register(Class<U> clazz, ObjectEncoder<? super U> encoder);
}
