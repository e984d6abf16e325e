/*
 * Supplies the estimator list as a flow of loading results.
 */
package app.estimator2

import app.resource.Resource
import kotlinx.coroutines.flow.Flow

interface EstimatorListProvider {

    fun loadItems(): Flow<Resource<List<EstimatorListItemViewData>, Throwable>>
}
