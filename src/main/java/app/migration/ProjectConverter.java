/*
 * Turns old-model projects into folders of estimates. Each room becomes an estimate with its own
 * id, name, note and room header, a DitraHeat estimator holding the room's answers, and a single
 * floor plan when the room has one. A project with no rooms, or one that has its own added product
 * list, also gets a default estimate carrying the project's id and product list. The folder
 * summary comes from TicketFactory.createSummary using the project name, then records each
 * estimate's label through withEstimate.
 */
package app.migration;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.Collections;
import java.util.List;

import app.estimate.Estimate;
import app.estimate.EstimateAttributes;
import app.estimate.MutableDitraHeatEstimator;
import app.estimate.MutableProjectFolder;
import app.estimate.ProjectFolder2;
import app.floorplan4.FloorPlanItem;
import app.plan.MutableRoom;
import app.plan.PlanHeader;
import app.plan.PlanImpl;
import app.ticket.TicketFactory;
import app.v1.model.Project;
import app.v1.model.Room;

public class ProjectConverter {

    static ProjectFolder2 convertProject(final Project project, TicketFactory ticketFactory) {
        return convertProjectToEstimate(project, ticketFactory);
    }

    static Estimate convertProjectItem(final Room item, final Project project) {
        return convertItemToEstimate(item, project);
    }

    private static ProjectFolder2 buildEstimate(final Project project, List<Estimate> items, TicketFactory ticketFactory) {
        EstimateAttributes attributes = ticketFactory.createSummary(project.getName());
        for (Estimate item : items) {
            attributes = attributes.withEstimate(item);
        }

        return MutableProjectFolder.builder()
                .folder(attributes)
                .projects(items)
                .build();
    }

    /**
     * The default estimate reuses the project's unique id, name, client information, dates and
     * added product list, and sets no room header or DitraHeat estimator.
     */
    private static List<Estimate> buildDefaultItems(final Project project) {
        return Collections.singletonList(app.estimate.Project.newBuilder()
                .withName(project.getName())
                .withUniqueId(project.getUniqueId())
                .withClientInformation(project.getClientInformation())
                .withCreationDate(project.getCreationDate())
                .withModificationDate(project.getModificationDate())
                .withAddedProductList(project.getAddedProductList())
                .build());
    }

    private static List<Estimate> convertItems(final Project project, final List<Room> items) {
        return Stream.of(items).map(new Function<Room, Estimate>() {
            @Override
            public Estimate apply(Room source) {
                return convertProjectItem(source, project);
            }
        }).toList();
    }

    public static List<ProjectFolder2> convertProjects(final List<Project> projects, final TicketFactory ticketFactory) {
        return Stream.of(projects)
                .map(new Function<Project, ProjectFolder2>() {
                    @Override
                    public ProjectFolder2 apply(Project source) {
                        return convertProject(source, ticketFactory);
                    }
                })
                .toList();
    }

    /**
     * With rooms, the default estimate is appended only when the project has an added product
     * list, so two rooms plus such a list yield three estimates. Without rooms, only the default
     * estimate is produced.
     */
    private static ProjectFolder2 convertProjectToEstimate(final Project project, TicketFactory ticketFactory) {
        List<Room> items = project.getRooms();
        final List<Estimate> estimates;
        if (items.isEmpty()) {
            estimates = buildDefaultItems(project);
        } else {
            estimates = convertItems(project, items);

            if (project.getAddedProductList() != null) {
                estimates.addAll(buildDefaultItems(project));
            }
        }

        if (!estimates.isEmpty()) {
            return buildEstimate(project, estimates, ticketFactory);
        }

        return null;
    }

    /**
     * Dates and client information come from the project, while the floor plan takes the room's
     * own dates. The plan's unique id and project id are both the room's id, which is also the
     * estimate's id, and this ties the plan to the estimate.
     */
    private static Estimate convertItemToEstimate(final Room item, final Project project) {
        Estimate estimate = app.estimate.Project.newBuilder()
                .withName(item.getName())
                .withNote(item.getNote())
                .withUniqueId(item.getUniqueId())
                .withRoom(buildPlanHeader(item))
                .withClientInformation(project.getClientInformation())
                .withCreationDate(project.getCreationDate())
                .withDitraHeatEstimator(MutableDitraHeatEstimator.builder()
                        .questionUserAnswers(item.getQuestionUserAnswers())
                        .build())
                .withModificationDate(project.getModificationDate())
                .withAddedProductList(item.getAddedProductList())
                .build();

        FloorPlanItem floorItem = item.getFloorPlan();
        // A room without a floor plan leaves the estimate's plan list untouched.
        if (floorItem != null) {
            estimate = estimate.withItemList(Collections.singletonList(PlanImpl.builder()
                    .setFloorPlan(floorItem)
                    .setUndoStack(item.getUndoStack())
                    .setCreationDate(item.getCreationDate())
                    .setModificationDate(item.getModificationDate())
                    .setUniqueId(item.getUniqueId())
                    .setProjectId(item.getUniqueId())
                    .setMeasurementSystem(item.getMeasurementSystem())
                    .build()));
        }

        return estimate;
    }

    private static PlanHeader buildPlanHeader(final Room value) {
        return MutableRoom.builder()
                .applicationType(value.getApplicationType())
                .measurementSystem(value.getMeasurementSystem())
                .build();
    }
}
