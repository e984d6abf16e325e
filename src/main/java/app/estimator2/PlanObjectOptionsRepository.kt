package app.estimator2

import app.estimator5.LabelEnabledChecker
import app.estimator5.ShowerEstimatorLabel
import app.project.model.EstimatorType
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import support.successOrEmpty
import support.success

/**
 * Provides the list of estimator types, marking the shower entry as new when the
 * [ShowerEstimatorLabel.ESTIMATOR_SHOWER_NEW_LABEL] switch is enabled.
 */
class PlanObjectOptionsRepository(
    private val featureSwitchRepository: LabelEnabledChecker
) : EstimatorListProvider {

  /**
   * Emits an empty result first, then the complete list of estimator items.
   */
  override fun loadItems(): Flow<Resource<List<EstimatorListItemViewData>, Throwable>> {
    return flow {
      // The empty result goes out before the switch is read, so a collector gets a first value
      // without waiting on that lookup.
      emit(successOrEmpty())

      // The switch is read on every collection of this flow, so a later collection picks up a
      // changed value.
      val newLabelEnabled = featureSwitchRepository.isEnabled(ShowerEstimatorLabel.ESTIMATOR_SHOWER_NEW_LABEL)

      val itemsList = listOf(
          EstimatorType.SHOWER,
          EstimatorType.THIN_SET,
          EstimatorType.MEMBRANE,
          EstimatorType.KERDI_BOARD,
          EstimatorType.PROFILE,
          EstimatorType.DITRA_HEAT
      ).map {
        EstimatorListItemViewData(
            estimator = it,
            state = if (it == EstimatorType.SHOWER && newLabelEnabled) {
              ListItemState.NEW
            } else {
              ListItemState.DEFAULT
            }
        )
      }

      emit(success(itemsList))
    }
  }
}
