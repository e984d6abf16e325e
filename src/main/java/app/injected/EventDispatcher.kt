package app.injected

import analytics.events2.AnalyticsEvent
import app.project.bridge.ProjectEventListener
import services.AnalyticsService

internal class EventDispatcher : AnalyticsService, Dg.a_2 {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val listener: app.project.bridge.ProjectEventListener by lazy {
        val component: Dg.a_2 = this
        val scope = if (component is Dg.b_2) component.c() else component.m().d().b()
        // The cast throws on first dispatch if the scope yields null or an object of another type.
        scope.b(ProjectEventListener::class, null, null) as ProjectEventListener
    }

    /**
     * The listener is resolved on the first dispatch and then reused for later calls.
     */
    override fun dispatch(event: AnalyticsEvent) = listener.onInputEvent(event)
}
