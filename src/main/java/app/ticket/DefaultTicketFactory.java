/*
 * Builds new estimates and estimate folders. Each one gets a fresh id from the IdGenerator, and
 * the clock's current time in milliseconds serves as both its creation and its modification date.
 * The variants differ only in what they add: empty client information, an in-progress status with
 * an estimator, or an empty added-product list. createTicketFromDraft rebuilds a project from a
 * draft and can give both the project and each of its plans new ids.
 */
package app.ticket;

import app.content.IdGenerator;
import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.MutableClientInformation;
import app.estimate.MutableGenericEstimator;
import app.estimate.Project;
import app.estimate.ProjectFolder;
import app.plan.Plan;
import app.plan.PlanImpl;
import app.product3.AddedProductList;
import com.annimon.stream.Stream;
import app.survey2.EstimatorType;
import time.Clock;
import export.ExportableProject;

import java.util.List;

public class DefaultTicketFactory implements TicketFactory {

    private final Clock clock;
    private final IdGenerator settings;

    DefaultTicketFactory(Clock clock, IdGenerator settings) {
        this.clock = clock;
        this.settings = settings;
    }

    /**
     * Copies the plan, points it at the given project id and gives it its own new unique id.
     */
    private Plan decorateItem(String ticketId, Plan item) {
        return PlanImpl.builderFrom(item).setProjectId(ticketId).setUniqueId(settings.generate()).build();
    }

    private List<Plan> decorateItems(List<Plan> items, final String ticketId) {
        return Stream.of(items).map(item -> decorateItem(ticketId, item)).toList();
    }

    @Override
    public Estimate createTicket(String name) {
        // The time is read once, so the creation and modification dates are identical.
        long now = clock.now().getTime();

        return Project.newBuilder()
                .withName(name)
                .withUniqueId(settings.generate())
                .withCreationDate(now)
                .withModificationDate(now)
                .withClientInformation(MutableClientInformation.builder().build())
                .build();
    }

    @Override
    public EstimateAttributes createSummary(String name) {
        long now = clock.now().getTime();

        // A folder gets no client information, unlike the estimates built by the other methods.
        return ProjectFolder.newBuilder()
                .setName(name)
                .setUniqueId(settings.generate())
                .setCreationDate(now)
                .setModificationDate(now)
                .build();
    }

    @Override
    public Estimate createInProgressTicket(String name, EstimatorType estimatorType) {
        long now = clock.now().getTime();

        return Project.newBuilder()
                .withName(name)
                .withUniqueId(settings.generate())
                .withCreationDate(now)
                .withModificationDate(now)
                .withClientInformation(MutableClientInformation.builder().build())
                .withProjectStatus(Estimate.EstimateStatus.IN_PROGRESS_INTERNAL)
                .withGenericEstimator(MutableGenericEstimator.builder().estimator(estimatorType).build())
                .build();
    }

    @Override
    public Estimate createTicketAtLocation(String name) {
        long now = clock.now().getTime();

        return Project.newBuilder()
                .withName(name)
                .withUniqueId(settings.generate())
                .withCreationDate(now)
                .withModificationDate(now)
                .withClientInformation(MutableClientInformation.builder().build())
                .withAddedProductList(AddedProductList.builder().build())
                .build();
    }

    @Override
    public Estimate createTicketFromDraft(ExportableProject draft, boolean regenerateId) {
        // With regeneration, the project and each of its plans get new ids. A draft with 2 plans
        // calls generate 3 times, and both plans get the new project id. Without regeneration, the
        // draft's id and plans are used unchanged.
        String id = regenerateId ? settings.generate() : draft.getUniqueId();
        List<Plan> items = regenerateId ? decorateItems(draft.getExportedPlanList(), id) : draft.getExportedPlanList();

        // The item list is applied to the built project, so the rebuilt or original plans replace
        // those carried over from the draft.
        return Project.newBuilderFrom(draft)
                .withUniqueId(id)
                .build()
                .withItemList(items);
    }
}
