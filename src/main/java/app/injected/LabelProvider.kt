package app.injected

import app.localization.TranslationKey
import app.project.bridge.ProjectInfoProvider
import app.drawing2.PlanObjectType
import i18n.Localizer
import services.I18nService

internal class LabelProvider : I18nService, Dg.a_2 {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val resources: Localizer by lazy {
        val component: Dg.a_2 = this
        val scope = if (component is Dg.b_2) component.c() else component.m().d().b()
        scope.b(Localizer::class, null, null) as Localizer
    }

    /**
     * Resolved on its own, so calling getDefaultLabel never resolves the Localizer.
     */
    private val labels: app.project.bridge.ProjectInfoProvider by lazy {
        val component: Dg.a_2 = this
        val scope = if (component is Dg.b_2) component.c() else component.m().d().b()
        scope.b(ProjectInfoProvider::class, null, null) as ProjectInfoProvider
    }

    override fun resolve(key: PlanObjectType): String {
        // Each PlanObjectType name must also be a TranslationKey constant name, or valueOf throws
        // IllegalArgumentException.
        return resources.localize(TranslationKey.valueOf(key.name))
    }

    override fun getDefaultLabel(): String = labels.getProjectName()
}
