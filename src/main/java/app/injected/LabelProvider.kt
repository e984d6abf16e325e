package app.injected

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import app.localization.TranslationKey
import app.project.bridge.ProjectInfoProvider
import app.drawing2.PlanObjectType
import localization.Localizer
import renderer.I18nService

@OptIn(KoinInternalApi::class)
internal class LabelProvider : I18nService, KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val resources: Localizer by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(Localizer::class, null, null) as Localizer
    }

    /**
     * Resolved on its own, so calling localeCode never resolves the Localizer.
     */
    private val labels: app.project.bridge.ProjectInfoProvider by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(ProjectInfoProvider::class, null, null) as ProjectInfoProvider
    }

    override fun resolve(key: PlanObjectType): String {
        // Each PlanObjectType name must also be a TranslationKey constant name, or valueOf throws
        // IllegalArgumentException.
        return resources.localize(TranslationKey.valueOf(key.name))
    }

    override fun localeCode(): String = labels.projectName.orEmpty()
}
