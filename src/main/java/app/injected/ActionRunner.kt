package app.injected

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import app.project.bridge.Command
import renderer.VibrationService

@OptIn(KoinInternalApi::class)
internal class ActionRunner : VibrationService, KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val refresher: app.project.bridge.Command by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(Command::class, null, null) as Command
    }

    /**
     * Every call runs the same Command, which is resolved once on the first run.
     */
    override fun vibrate() {
        refresher.execute()
    }
}
