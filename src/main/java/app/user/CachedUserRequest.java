/*
 * Caches one user's record per email on top of CachedDataSource. The live read goes to the
 * repository, the stored copy gets its own descriptor for each email, and a stored result counts
 * as valid for ten minutes.
 */
package app.user;

import app.operation.OperationResult;
import app.datasource.CachedDataSource;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import java.util.concurrent.TimeUnit;

public class CachedUserRequest extends CachedDataSource<User> {
    private static final long CACHE_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Package-private so that UserModule can fill it in, and it must be set before fetch runs.
     */
    UserRepository userRepository;
    private final String email;

    public CachedUserRequest(String email) {
        this.email = email;
    }

    @Override // app.datasource.CachedDataSource
    protected SCRATCHObservable<OperationResult<User>> fetch(com.dralanor.scratch.core.event.CancellableGroup group) {
        return userRepository.fetchUser(this.email);
    }

    @Override // app.datasource.CachedDataSource
    protected ResourcePath createRequest(FilePathFactory pathFactory) {
        return pathFactory.createDescriptor("data/user", "user_" + this.email);
    }

    @Override // app.datasource.CachedDataSource
    protected Class<User> getResponseClass() {
        return User.class;
    }

    @Override // app.datasource.CachedDataSource
    protected boolean isCacheValid(FileResult<User> result) {
        return isFresh(result, CACHE_DURATION_MILLIS);
    }
}
