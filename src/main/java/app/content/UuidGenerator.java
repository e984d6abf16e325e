/*
 * Generates IDs as random version-4 UUID strings in the canonical 36-character form.
 */
package app.content;

import java.util.UUID;

public class UuidGenerator implements IdGenerator {
    @Override
    public String generate() {
        return UUID.randomUUID().toString();
    }
}
