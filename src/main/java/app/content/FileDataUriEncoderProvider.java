/*
 * Provider that builds a new FileDataUriEncoder each time get is called.
 */
package app.content;

import app.provider.DependentProvider;

public final class FileDataUriEncoderProvider extends DependentProvider<FileDataUriEncoder> {
    @Override
    public FileDataUriEncoder get() {
        return new FileDataUriEncoder();
    }
}
