package app.bridge

import app.network.ConnectionTypeSource
import app.project.bridge.ProjectStateSource
import app.project.model.ConnectionType
import kotlinx.coroutines.flow.map
import support.DelegatingFlow
import support.toDelegatingFlow

/**
 * Adapts [ConnectionTypeSource] to the neutral [ProjectStateSource] contract.
 *
 * Exposes connection type observation as a [DelegatingFlow] of [ConnectionType].
 *
 * Source: [ConnectionTypeSource.getConnectionTypeObservable] → SCRATCHObservable<ConnectionType>
 * Output: ProjectStateSource.observeProjects() → DelegatingFlow<ConnectionType>
 */
class ConnectivityAdapter(
    connectivityService: ConnectionTypeSource,
) : ProjectStateSource {

    /**
     * Built once at construction, so every observeProjects call returns this same flow instance;
     * each raw connection type is mapped through toModeEnum.
     */
    private val connectionState: DelegatingFlow<ConnectionType> = connectivityService
        .getConnectionTypeObservable()
        .toFlow()
        .map { it.toCommon() }
        .toDelegatingFlow()

    override fun observeProjects(): DelegatingFlow<ConnectionType> = connectionState
}
