/*
 * Source of string identifiers; UuidGenerator returns a random one per call.
 */
package app.content;

public interface IdGenerator {
    String generate();
}
