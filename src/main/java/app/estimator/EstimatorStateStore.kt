package app.estimator

import com.solvodex.app.common.estimator.model.EstimatorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 *  Store to hold states for estimator
 */
class EstimatorStateStore {
    private val stateFlows = mutableMapOf<String, MutableStateFlow<EstimatorState>>()

    /**
     * Retrieve [Flow] to collect state changes
     * @param token token to be able to identify the flow for state changes
     */
    fun flowFor(token: String) : Flow<EstimatorState> {
        // Throws NullPointerException until a state with this token has been published.
        return stateFlows[token]!!
    }

    /**
     * Pushes [EstimatorState] to publish a new state to all observers
     * @param state [EstimatorState] represents the new state for its token
     */
    fun publishState(state: EstimatorState) {
        val projectToken = state.token
        if (stateFlows.containsKey(projectToken)) {
            stateFlows[projectToken]?.value = state
        } else {
            // The first state for a token creates its flow; later states replace the value, so
            // existing collectors keep receiving updates.
            stateFlows[projectToken] = MutableStateFlow(state)
        }
    }
}
