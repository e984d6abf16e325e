/*
 * Forwards analytics events to the ProjectEventListener resolved from Koin. The listener is looked
 * up lazily on the first track call, from the component's scope or the root scope, and each event
 * is then passed to onInputEvent.
 */
package app.injected

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import analytics.events2.AnalyticsEvent
import app.project.bridge.ProjectEventListener
import renderer.AnalyticsService

@OptIn(KoinInternalApi::class)
internal class EventDispatcher : AnalyticsService, KoinComponent {

    // Resolved from the component's own scope when it has one, otherwise from the root scope.
    private val listener: app.project.bridge.ProjectEventListener by lazy {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        scope.get(ProjectEventListener::class, null, null) as ProjectEventListener
    }

    override fun track(event: AnalyticsEvent) = listener.onInputEvent(event)
}
