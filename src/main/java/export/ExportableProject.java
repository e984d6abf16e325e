package export;

import com.annimon.stream.Stream;

import app.estimate.Estimate;
import app.plan.Plan;

import java.util.List;

public abstract class ExportableProject extends Estimate {


  /**
   * Status, trash flag, trash-can items and photos are not taken from the estimate; build() gives
   * them defaults. Line items and cloud data stay null.
   */
  public static ExportableProject fromProject(Estimate estimate) {
    return ExportableProjectImpl.builder()
        .withUniqueId(estimate.getUniqueId())
        .withName(estimate.getCode())
        .withClientInformation(estimate.getCategory())
        .withCreationDate(estimate.getCreationDate())
        .withModificationDate(estimate.getModificationDate())
        .withExportedPlanList(copyExportedPlans(estimate.getItemList()))
        .withAddedProductList(estimate.getFee())
        .withOtherProductLists(estimate.getLinePricing())
        .withDitraHeatEstimator(estimate.getDimensionsInfo())
        .withGenericEstimator(estimate.getGenericLine())
        .withRoom(estimate.getDimensions())
        .withNote(estimate.getLabel2())
        .build();
  }

  // Clears the undo history of every plan before it is exported.
  private static List<Plan> copyExportedPlans(List<Plan> list) {
    // Each plan is exported as a copy with an empty undo stack; the estimate's own plans keep
    // their history.
    return Stream.of(list).map(Plan::clearUndoStack).toList();
  }


  public abstract List<Plan> getExportedPlanList();
}
