package enums;

/** A value known by a key string (the one the backend and the stored settings use). */
public interface Keyed {
    String getKey();
}
