package app.injected

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import app.localization.TranslationKey
import app.drawing2.PlanObjectType
import localization.Localizer
import localization.TranslationStore
import renderer.I18nService

@OptIn(KoinInternalApi::class)
internal class LabelProvider : I18nService, KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val resources: Localizer by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(Localizer::class, null, null) as Localizer
    }

    override fun resolve(key: PlanObjectType): String {
        // Each PlanObjectType name must also be a TranslationKey constant name, or valueOf throws
        // IllegalArgumentException.
        return resources.localize(TranslationKey.valueOf(key.name))
    }

    /**
     * The language the names above are translated in, as the object catalogue keys its cache.
     */
    override fun localeCode(): String = TranslationStore.language
}
