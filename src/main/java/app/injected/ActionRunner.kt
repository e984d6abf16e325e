package app.injected

import app.project.bridge.Command
import services.VibrationService

internal class ActionRunner : VibrationService, Dg.a_2 {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val refresher: app.project.bridge.Command by lazy {
        val component: Dg.a_2 = this
        val scope = if (component is Dg.b_2) component.c() else component.m().d().b()
        scope.b(Command::class, null, null) as Command
    }

    /**
     * Every call runs the same Command, which is resolved once on the first run.
     */
    override fun run() {
        refresher.execute()
    }
}
