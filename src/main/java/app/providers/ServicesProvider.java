package app.providers;

import app.auth.AuthManager;
import app.faq.FaqRepository;
import app.injection.keys.InjectionKey;
import app.injection.qualifiers.Qualifiers;
import app.mapping.DateConverter;
import app.mapping.EstimatorRequestMapper;
import app.mapping.EstimatorResponseMapper;
import app.projects.ProjectStore;
import app.projects.api.SyncRepository;
import app.provider.DependentProvider;
import app.task.TaskFactory;

/**
 * Builds a ProjectSyncManager from eight services, each resolved from the registry under the
 * default qualifier.
 */
public final class ServicesProvider extends DependentProvider<ProjectSyncManager> {
    @Override
    public ProjectSyncManager get() {
        // Returns a new manager on every call; nothing is cached here, so each caller gets its own
        // instance.
        return new ProjectSyncManager(registry.resolve(InjectionKey.of(AuthManager.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(SyncRepository.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(TaskFactory.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(EstimatorRequestMapper.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(EstimatorResponseMapper.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(ProjectStore.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(FaqRepository.class), Qualifiers.defaultQualifier()), registry.resolve(InjectionKey.of(DateConverter.class), Qualifiers.defaultQualifier()));
    }
}
