/*
 * Supplies a new path factory on each call, with both roots resolved through the injector's
 * configuration at that moment.
 */
package app.storage2;

import app.provider.DependentProvider;

public final class FilePathFactoryProvider extends DependentProvider<FilePathFactoryImpl> {
    @Override
    public FilePathFactoryImpl get() {
        return new FilePathFactoryImpl(
                injector.getConfiguration().resolve("{LOCAL_STORAGE_BASE_PATH}"),
                injector.getConfiguration().resolve("{EXTERNAL_TEMP_STORAGE_PATH}")
        );
    }
}
