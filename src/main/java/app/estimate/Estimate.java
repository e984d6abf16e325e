/*
 * Abstract estimate record that exposes its id and its creation and modification dates as a date
 * range, works out what kind of estimate it is from which parts are present, and derives item
 * lists, counts and totals from its product summaries. Changes are made by copying through
 * Project.newBuilderFrom. Most with-methods then pass the copy through withItems so that it
 * carries this instance's plan list, the one piece of state held in a field here. The kind chosen
 * by getEstimateType steers getItems and withItemsFor between the DitraHeat estimator path and the
 * generic line-item path. Fee, line-pricing and trash-can lists are edited together when products
 * are added, discounted or replaced.
 */
package app.estimate;

import com.annimon.stream.Stream;
import app.cloud.CloudDataBase;
import app.floorplan3.RoomType;
import app.floorplan4.FloorType;
import app.geo.DateRange;
import app.mapping.DomainConverters;
import app.plan.MeasurementSystem2;
import app.plan.MutableRoom;
import app.plan.Plan;
import app.plan.PlanHeader;
import app.plan.PlanType;
import app.product3.AbstractAddedProductList;
import app.product3.AbstractAddedProduct;
import app.product3.AddedProduct;
import app.product3.AddedProductList;
import checkout.CalculationResponse;
import checkout.ProductEntry;
import app.util.ItemComparator;
import util.Lists;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class Estimate extends DateRange<Estimate> {
    public abstract String getUniqueId();

    public abstract Long getCreationDate();

    public abstract Long getModificationDate();

    /** The range's label, start and end are this record's id, creation and modification dates. */
    @Override
    public String getLabel() {
        return getUniqueId();
    }

    @Override
    public Long getStartMillis() {
        return getCreationDate();
    }

    @Override
    public Long getEndMillis() {
        return getModificationDate();
    }

    /**
     * Plans attached to this estimate. The list is set by withItemList and handed on to copies by
     * withItems, so those copies share the same list object rather than each holding its own.
     */
    private List<Plan> items = new ArrayList<>();

    /**
     * Used for non-generic estimates. When no DitraHeat estimator exists yet, a default one is
     * built to hold the recommended products. A PRODUCT_LIST estimate therefore comes back with a
     * DitraHeat estimator set, and getEstimateType on the result reports DITRA_HEAT_ESTIMATOR. The
     * copy is returned as built, without going through withItems.
     */
    private Estimate withDefaultDimensions(final List<ProductEntry> items) {
        DitraHeatEstimator dimensions = getDimensionsInfo();

        if (dimensions == null) {
            dimensions = MutableDitraHeatEstimator.builder()
                    .build();
        }

        return Project.newBuilderFrom(this)
                .withDitraHeatEstimator(dimensions.withRecommendedProducts(items))
                .build();
    }

    /**
     * Replaces the primary generic line's recommended products; with no generic line the estimate
     * is returned unchanged. An IN_PROGRESS_INTERNAL status becomes IN_PROGRESS on the copy, and
     * every other status is kept.
     */
    private Estimate withLaborDimensions(final List<ProductEntry> items) {
        GenericEstimator original = getGenericLine();
        if (original == null) {
            return this;
        }

        EstimateStatus status = getStatus();
        if (status == EstimateStatus.IN_PROGRESS_INTERNAL) {
            status = EstimateStatus.IN_PROGRESS;
        }

        return Project.newBuilderFrom(this)
                .withGenericEstimator(original.withRecommendedProducts(items))
                .withProjectStatus(status)
                .build();
    }

    private AbstractAddedProductList buildCostSummary() {
        final List<ProductEntry> items = getItems();
        if (items.isEmpty()) {
            return null;
        }

        return AddedProductList.builder()
                .withAddedProducts(Stream.of(items).map(DomainConverters::toDomainItem).toList())
                .withIsEditable(Boolean.FALSE)
                .build();
    }

    /**
     * A plan counts as floor only when its floor plan type is FLOOR; isNotFloor is the negation.
     */
    private static boolean isFloor(final Plan value) {
        return value.getFloorPlanType() == FloorType.FLOOR;
    }

    public abstract GenericEstimator getGenericLine();

    public abstract CloudDataBase getCurrency();

    public abstract List<AbstractAddedProductList> getLinePricing();

    /**
     * Sets the application type and measurement system on the room header. It starts from the
     * existing header when there is one, so that header's other values carry over; otherwise it
     * starts from an empty builder.
     */
    public Estimate withPricing(final PlanType type, final MeasurementSystem2 units) {
        PlanHeader dimensions = getDimensions();
        if (dimensions != null) {
            dimensions = MutableRoom.builderFrom(dimensions)
                    .applicationType(type)
                    .measurementSystem(units)
                    .build();
        } else {
            dimensions = MutableRoom.builder()
                    .applicationType(type)
                    .measurementSystem(units)
                    .build();
        }

        final Estimate resolved = Project.newBuilderFrom(this)
                .withRoom(dimensions)
                .build();

        return withItems(resolved);
    }

    /**
     * The order is the cost summary built from getItems, then the fee list, then every
     * line-pricing list, and lists whose isEmpty is true are dropped. getLinePricing must not
     * return null, since addAll on null throws. The count and total methods below all sum over
     * this result.
     */
    public List<AbstractAddedProductList> getSummaries() {
        List<AbstractAddedProductList> items = new ArrayList<>();

        AbstractAddedProductList summary = buildCostSummary();
        if (summary != null) {
            items.add(summary);
        }

        if (getFee() != null) {
            items.add(getFee());
        }

        items.addAll(getLinePricing());
        return Stream.of(items).filterNot(AbstractAddedProductList::isEmpty).toList();
    }

    public Estimate withStatus(EstimateStatus status) {
        return withItems(Project.newBuilderFrom(this)
                .withProjectStatus(status)
                .build());
    }

    /**
     * Dispatches on getEstimateType: GENERIC_ESTIMATOR goes to withLaborDimensions, and every
     * other type, including PRODUCT_LIST and EMPTY, goes to withDefaultDimensions.
     */
    public Estimate withItemsFor(final List<ProductEntry> items) {
        if (getEstimateType() == EstimateType.GENERIC_ESTIMATOR) {
            return withLaborDimensions(items);
        }

        return withDefaultDimensions(items);
    }

    /**
     * Puts the primary generic line first, followed by any extra lines from getLineItemList. The
     * result is empty when there is no primary line, even if extras exist.
     */
    public List<GenericEstimator> getLineItems() {
        final GenericEstimator original = getGenericLine();
        if (original == null) {
            return Collections.emptyList();
        }

        List<GenericEstimator> estimators = new ArrayList<>();
        estimators.add(original);

        List<GenericEstimator> items = getLineItemList();
        if (items != null) {
            estimators.addAll(items);
        }

        return estimators;
    }

    public abstract List<AbstractAddedProduct> getAdditions();

    /**
     * Scans the plan list in order and returns the first floor plan, or null when there is none.
     */
    public Plan findFloorItem() {
        return Stream.of(items)
                .filter(item -> isFloor(item))
                .findFirst()
                .orElse(null);
    }

    public enum EstimateType {
        PRODUCT_LIST,
        DITRA_HEAT_ESTIMATOR,
        EMPTY,
        GENERIC_ESTIMATOR
    }

    /**
     * DITRA_HEAT_ESTIMATOR wins whenever a DitraHeat estimator or a room header is present, even
     * if a generic line also exists. GENERIC_ESTIMATOR needs only a non-null generic line, and
     * anything else is PRODUCT_LIST. EMPTY is never returned here.
     */
    public EstimateType getEstimateType() {
        if (getDimensionsInfo() != null || getDimensions() != null) {
            return EstimateType.DITRA_HEAT_ESTIMATOR;
        }

        if (getGenericLine() != null) {
            return EstimateType.GENERIC_ESTIMATOR;
        }

        return EstimateType.PRODUCT_LIST;
    }

    /**
     * Marks the copy as trashed through withIsTrashed and returns it as built, without going
     * through withItems.
     */
    public Estimate withLocked() {
        return Project.newBuilderFrom(this)
                .withIsTrashed(Boolean.TRUE)
                .build();
    }

    public abstract ClientInformation getCategory();

    public Estimate withName(final String value) {
        final Estimate estimate = Project.newBuilderFrom(this)
                .withName(value)
                .build();

        return withItems(estimate);
    }

    /**
     * Returns the DitraHeat estimator's room type, or RoomType.UNDEFINED when there is no
     * estimator.
     */
    public RoomType getUnit() {
        final DitraHeatEstimator info = getDimensionsInfo();
        if (info != null) {
            return info.getRoomType();
        } else {
            return RoomType.UNDEFINED;
        }
    }

    public abstract PlanHeader getDimensions();

    public abstract String getLabel2();

    public abstract DitraHeatEstimator getDimensionsInfo();

    public abstract EstimateStatus getStatus();

    /**
     * For generic estimates this is the recommended products of every line from getLineItems,
     * primary first, flattened in order. Otherwise it is the DitraHeat estimator's static
     * recommended products, or an empty list when that estimator is absent. For example, a primary
     * line with 2 products and one extra line with 3 gives 5 entries.
     */
    public List<ProductEntry> getItems() {
        if (getEstimateType() == EstimateType.GENERIC_ESTIMATOR) {
            return Stream.of(getLineItems())
                    .flatMap(item -> valuesOf(item))
                    .toList();
        }

        DitraHeatEstimator estimator = getDimensionsInfo();
        if (estimator == null) {
            return Collections.emptyList();
        } else {
            return estimator.getStaticRecommendedProducts();
        }
    }

    public boolean hasFloorItem() {
        return findFloorItem() != null;
    }

    /**
     * Looks only at the extra lines, so an estimate with just a primary generic line reports
     * false.
     */
    public boolean hasLineItems() {
        return Lists.isNotEmpty(getLineItemList());
    }

    /**
     * True only when no plan is a floor plan and at least one plan that is not a floor plan
     * exists; an empty plan list gives false.
     */
    public boolean isMixedOnly() {
        return !hasFloorItem() && hasNonFloorItems();
    }

    public Estimate withDimensions(final DitraHeatEstimator source) {
        return withItems(Project.newBuilderFrom(this)
                .withDitraHeatEstimator(source)
                .build());
    }

    public boolean hasNonFloorItems() {
        return Stream.of(items)
                .anyMatch(plan -> isNotFloor(plan));
    }

    private static boolean isNotFloor(final Plan value) {
        return !isFloor(value);
    }

    public Estimate withLineItem(final GenericEstimator source) {
        return withItems(Project.newBuilderFrom(this)
                .withGenericEstimator(source)
                .build());
    }

    /**
     * Stricter than getEstimateType: the generic line must exist and must also report recommended
     * products.
     */
    public boolean isGeneric() {
        GenericEstimator estimator = getGenericLine();
        return estimator != null && estimator.hasRecommendedProducts();
    }

    /**
     * Counts product entries across getSummaries, so summaries holding 3 and 2 products give 5.
     * getQuantityCount differs by adding each list's sumCounts instead of its number of entries.
     */
    public int getItemCount() {
        return Stream.of(getSummaries())
                .reduce(0, (state, value) -> sumItemCounts(state, value));
    }

    private static Integer sumItemCounts(final Integer state, final AbstractAddedProductList summary) {
        return state + summary.getAddedProducts().size();
    }

    public int getQuantityCount() {
        return Stream.of(getSummaries())
                .reduce(0, (state, value) -> sumQuantities(state, value));
    }

    private static Integer sumQuantities(final Integer state, final AbstractAddedProductList summary) {
        return state + summary.sumCounts();
    }

    public List<Plan> getItemList() {
        return items;
    }

    /**
     * Returns false only for EMPTY, which getEstimateType in this class never produces.
     */
    public boolean isSupportedType() {
        switch (getEstimateType()) {
            case PRODUCT_LIST:
            case DITRA_HEAT_ESTIMATOR:
            case GENERIC_ESTIMATOR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Starts from 0.0 and adds each summary's totalPrice, so an estimate with no summaries totals
     * 0.0.
     */
    public double getTotal() {
        return Stream.of(getSummaries()).reduce(0.0, (state, value) -> sumTotals(state, value));
    }

    private static Double sumTotals(final Double state, final AbstractAddedProductList value) {
        return state + value.totalPrice();
    }

    public abstract AbstractAddedProductList getFee();

    public Estimate withCategory(final ClientInformation value) {
        return withItems(Project.newBuilderFrom(this)
                .withClientInformation(value)
                .build());
    }

    /**
     * Only floor plans receive the new plan type and units through withPlanType, and other plans
     * are kept as they are. withItemList then stores the new list on this instance and returns it,
     * so no copy of the estimate is made.
     */
    public Estimate withAppliedPricing(final PlanType type, final MeasurementSystem2 units) {
        final List<Plan> plans = Stream.of(getItemList())
                .map(plan -> applyPricing(type, units, plan))
                .toList();

        return withItemList(plans);
    }

    private static Plan applyPricing(final PlanType type, final MeasurementSystem2 units, final Plan value) {
        if (isFloor(value)) {
            return value.withPlanType(type, units);
        } else {
            return value;
        }
    }

    /**
     * Moves the end of the range by setting the modification date; the creation date, which is the
     * start, is left as it is.
     */
    @Override
    public Estimate fromDate(final Date date) {
        return withItems(Project.newBuilderFrom(this)
                .withModificationDate(date.getTime())
                .build());
    }

    public abstract List<GenericEstimator> getLineItemList();

    /**
     * Each response becomes a new line built from the primary's estimator, with the response's
     * entries and token. Existing lines, primary first, take the products of the first new line
     * whose token matches, and that new line leaves the pool; any leftovers are appended. The
     * first element becomes the primary and the rest the extras. Example: lines A and B with
     * responses for B and C give A, then B carrying the response's products, then a new C line, so
     * A stays primary.
     */
    public Estimate withMergedItems(final List<CalculationResponse> items) {
        if (items.isEmpty()) {
            return this;
        }

        GenericEstimator primary = getGenericLine();
        if (primary == null) {
            return this;
        }

        final List<GenericEstimator> estimators = new ArrayList<>(Stream.of(items)
                .map(item -> createLineItem(primary, item))
                .toList());

        final List<GenericEstimator> newItems = new ArrayList<>();
        for (GenericEstimator original : Lists.nullToEmpty(getLineItems())) {
            GenericEstimator existing = Stream.of(estimators)
                    .filter(estimator -> isSameItem(original, estimator))
                    .findFirst()
                    .orElse(null);

            if (existing != null) {
                newItems.add(original.withRecommendedProducts(existing.getRecommendedProducts()));
                estimators.remove(existing);
            } else {
                newItems.add(original);
            }
        }

        newItems.addAll(estimators);

        // subList is a view backed by newItems, not a separate list; it is null when only the
        // primary remains.
        List<GenericEstimator> subList = newItems.size() > 1 ? newItems.subList(1, newItems.size()) : null;
        EstimateStatus status = getStatus();
        if (status == EstimateStatus.IN_PROGRESS_INTERNAL) {
            status = EstimateStatus.IN_PROGRESS;
        }

        return Project.newBuilderFrom(this)
                .withGenericEstimator(newItems.get(0))
                .withExtraGenericEstimators(subList)
                .withProjectStatus(status)
                .build();
    }

    private static GenericEstimator createLineItem(final GenericEstimator estimator, final CalculationResponse item) {
        return MutableGenericEstimator.builder()
                .estimator(estimator.getEstimator())
                .recommendedProducts(item.getEntries())
                .estimatorToken(item.getToken())
                .build();
    }

    public Estimate withNote(final String value) {
        return Project.newBuilderFrom(this)
                .withNote(value)
                .build();
    }

    /**
     * Requires getCategory to be non-null. The email address is passed through
     * UrlUtils.nullToEmpty.
     */
    public String getDisplayName() {
        return UrlUtils.nullToEmpty(getCategory().getEmailAddress());
    }

    public Estimate withOptions(final List<PhotoSource> options) {
        return withItems(Project.newBuilderFrom(this)
                .withPhotos(options)
                .build());
    }

    /**
     * Mutates and returns this instance, storing the given list itself. Every estimate that later
     * receives it through withItems shares that same list.
     */
    public Estimate withItemList(final List<Plan> items) {
        this.items = items;
        return this;
    }

    /**
     * Appends to the fee list, starting a new empty AddedProductList when there is none.
     * withAdditions does the same for several products, in order.
     */
    public Estimate withAddition(final AbstractAddedProduct addition) {
        AbstractAddedProductList items = getFee();
        if (items == null) {
            items = AddedProductList.builder().build();
        }

        return withItems(Project.newBuilderFrom(this)
                .withAddedProductList(items.addItem(addition))
                .build());
    }

    /**
     * Removes the product from the fee list, when present, and from each line-pricing list. A
     * product with a cloud entry id is also appended to a copy of getAdditions that becomes the
     * trash can, so the list from getAdditions itself is not modified.
     */
    public Estimate withDiscount(final AbstractAddedProduct addition) {
        final Project.ProjectBuilder builder = Project.newBuilderFrom(this);

        AbstractAddedProductList items = getFee();
        if (items != null) {
            builder.withAddedProductList(items.removeItem(addition));
        }

        builder.withOtherProductLists(Stream.of(getLinePricing())
                .map(list -> applyDiscount(addition, list))
                .toList());

        if (addition.getCloudEntryId() != null) {
            final List<AbstractAddedProduct> additions = new ArrayList<>(getAdditions());
            additions.add(addition);
            builder.withAddedProductTrashCan(additions);
        }

        return withItems(builder.build());
    }

    private static AbstractAddedProductList applyDiscount(final AbstractAddedProduct addition, final AbstractAddedProductList list) {
        return list.removeItem(addition);
    }

    /**
     * Finds the item matching the name, selected option and parent id in the fee list and in every
     * line-pricing list, and inserts the new product before each match. Matches that have a cloud
     * entry id are collected into the trash-can list. That list is set in all cases, so with no
     * matches it is simply a copy of getAdditions.
     */
    public Estimate withAdditionFor(final String name, final String selectedOption, final String parentId,
                                    final AddedProduct newAddition) {
        final Project.ProjectBuilder builder = Project.newBuilderFrom(this);

        List<AbstractAddedProduct> additions = new ArrayList<>(getAdditions());
        AbstractAddedProductList items = getFee();

        if (items != null) {
            AbstractAddedProduct addition = items.findItem(name, selectedOption, parentId);
            if (addition != null) {
                if (addition.getCloudEntryId() != null) {
                    additions.add(addition);
                }

                builder.withAddedProductList(items.insertBefore(addition, newAddition));
            }
        }

        // applyAddition appends to additions while this stream runs, so the list is complete only
        // after toList returns; setting the trash can must stay after this step.
        builder.withOtherProductLists(Stream.of(getLinePricing())
                .map(list -> applyAddition(name, selectedOption, parentId, additions, newAddition, list))
                .toList());

        builder.withAddedProductTrashCan(additions);

        return withItems(builder.build());
    }

    private static AbstractAddedProductList applyAddition(
            final String name,
            final String selectedOption,
            final String parentId,
            final List<AbstractAddedProduct> additions,
            final AddedProduct addition,
            final AbstractAddedProductList list) {
        AbstractAddedProduct item = list.findItem(name, selectedOption, parentId);
        if (item != null) {
            if (item.getCloudEntryId() != null) {
                additions.add(item);
            }

            return list.insertBefore(item, addition);
        } else {
            return list;
        }
    }

    /**
     * Replaces the matching product, through replaceMatching, in the fee list when present and in
     * each line-pricing list.
     */
    public Estimate withFee(final AbstractAddedProduct newFee) {
        final Project.ProjectBuilder builder = Project.newBuilderFrom(this);

        AbstractAddedProductList items = getFee();
        if (items != null) {
            builder.withAddedProductList(items.replaceMatching(newFee));
        }

        builder.withOtherProductLists(Stream.of(getLinePricing())
                .map(list -> applyFee(newFee, list))
                .toList());

        return withItems(builder.build());
    }

    /**
     * Hands this instance's plan list to the freshly built estimate so that the copy keeps the
     * plans.
     */
    private Estimate withItems(final Estimate estimate) {
        return estimate.withItemList(getItemList());
    }

    private static AbstractAddedProductList applyFee(final AbstractAddedProduct newFee, final AbstractAddedProductList list) {
        return list.replaceMatching(newFee);
    }

    /**
     * Returns the first line, primary first, whose estimator token equals the value. The value
     * must be non-null because equals is called on it.
     */
    public GenericEstimator findLineItem(final String value) {
        return Stream.of(getLineItems())
                .filter(item -> matchesName(value, item))
                .findFirst()
                .orElse(null);
    }

    private static boolean matchesName(final String value, final GenericEstimator item) {
        return value.equals(item.getEstimatorToken());
    }

    private static Stream valuesOf(final GenericEstimator item) {
        return Stream.of(item.getRecommendedProducts());
    }

    public abstract Boolean getFlag();

    public abstract String getCode();

    public Estimate withAdditions(final List<AddedProduct> products) {
        AbstractAddedProductList items = getFee();
        if (items == null) {
            items = AddedProductList.builder().build();
        }
        for (AddedProduct addition : products) {
            items = items.addItem(addition);
        }
        return withItems(Project.newBuilderFrom(this)
                .withAddedProductList(items)
                .build());
    }

    public abstract List<PhotoSource> getOptionsList();

    /**
     * Tokens are compared through ItemComparator.areEqual.
     */
    private static boolean isSameItem(final GenericEstimator item, final GenericEstimator entry) {
        return ItemComparator.areEqual(entry.getEstimatorToken(), item.getEstimatorToken());
    }

    /**
     * withLaborDimensions and withMergedItems turn IN_PROGRESS_INTERNAL into IN_PROGRESS.
     */
    public enum EstimateStatus {
        PENDING_APPROVAL,
        APPROVED,
        IN_PROGRESS,
        PAYMENT_PENDING,
        COMPLETED,
        IN_PROGRESS_INTERNAL;
    }
}
