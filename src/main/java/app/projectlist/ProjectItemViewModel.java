/*
 * Turns one ProjectItemWrapper into a project list row. setArguments keeps the wrapper, its folder
 * and its estimate, and stores the common image, name and unselected state. It then picks a
 * display state: a folder row shows counts from countProductLists and countEstimators, and an
 * estimate row is shaped by its estimate type. The count helpers map zero to an empty label, one
 * to a singular text and other numbers to a plural text carrying the count.
 */
package app.projectlist;

import java.util.Objects;

import app.localization2.Localizer;
import app.platform.LocalizationKey;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.ui.icon.Icon;
import app.estimate.Estimate;
import app.estimate.GenericEstimator;
import app.estimate.ProjectFolder2;
import app.items.ProjectStatusRowItem;
import app.form.Pager;
import app.form.TextImageView;
import app.iconview.IconViewModel;
import util.UrlUtils;
import viewmodel2.ArgumentsReceiver;

public class ProjectItemViewModel extends ProjectItemBase implements ListItem, ArgumentsReceiver<ProjectItemWrapper> {
    private final Localizer dependencies;

    private ProjectItemWrapper projectItem;
    private ProjectFolder2 folder;
    private Estimate project;

    public ProjectItemViewModel(Localizer dependencies) {
        this.dependencies = dependencies;
        // The inherited onInitialize does nothing here, so initialize only commits the empty value
        // set before setArguments fills it.
        this.initialize();
    }

    private TextImageView getProjectCountLabel(int products) {
        // Zero gives an empty switch label, one the singular product text, and any other count the
        // plural text with the number; for example, 5 passes 5 to PROJECT_LIST_MANY_PRODUCTS.
        // Negative counts also fall to the plural branch.
        if (products == 0) {
            return ComponentFactory.createSwitch();
        } else if (products == 1) {
            return ComponentFactory.createSwitchWithIcon(
                    dependencies.translate(LocalizationKey.PROJECT_LIST_ONE_PRODUCT), Icon.ICN_PROJECT_ITEM_LABEL_PRODUCTS);
        } else {
            return ComponentFactory.createSwitchWithIcon(
                    dependencies.translate(LocalizationKey.PROJECT_LIST_MANY_PRODUCTS, products),
                    Icon.ICN_PROJECT_ITEM_LABEL_PRODUCTS);
        }
    }

    /**
     * Same three-way split as getProjectCountLabel, but with the product list texts.
     */
    private TextImageView getProductCountLabel(int products) {
        if (products == 0) {
            return ComponentFactory.createSwitch();
        } else if (products == 1) {
            return ComponentFactory.createSwitchWithIcon(
                    dependencies.translate(LocalizationKey.PROJECT_LIST_ONE_PRODUCT_LIST),
                    Icon.ICN_PROJECT_ITEM_LABEL_PRODUCTS);
        } else {
            return ComponentFactory.createSwitchWithIcon(
                    dependencies.translate(LocalizationKey.PROJECT_LIST_MANY_PRODUCT_LIST, products),
                    Icon.ICN_PROJECT_ITEM_LABEL_PRODUCTS);
        }
    }

    private TextImageView getProjectLabel(Estimate project) {
        return this.getProjectCountLabel(project.getQuantityCount());
    }

    /**
     * Estimator rows show the category name over the quantity count; the badge starts as the
     * unselected round check mark.
     */
    private void setEstimatorState(Estimate project) {
        setLabel(this.getProjectNameLabel(project));
        setSubLabel(this.getProjectLabel(project));
        setBadgeIcon(ComponentFactory.createHiddenIcon(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL));
    }

    private TextImageView getProjectNameLabel(Estimate project) {
        if (UrlUtils.hasText(project.getCategory().getName())) {
            return ComponentFactory.createSwitchWithIcon(
                    project.getCategory().getName(),
                    Icon.ICN_PROJECT_ITEM_LABEL_NAME
            );
        }
        return ComponentFactory.createSwitch();
    }

    private void setEmptyState() {
        setLabel(ComponentFactory.createSwitch());
        setSubLabel(ComponentFactory.createSwitch());
        setBadgeIcon(ComponentFactory.createHiddenIcon(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL));
    }

    /**
     * Folders pass countEstimators here, so estimators are counted with the room texts: 2 becomes
     * PROJECT_LIST_MANY_ROOMS with 2.
     */
    private TextImageView getRoomCountLabel(int rooms) {
        if (rooms == 0) {
            return ComponentFactory.createSwitch();
        } else if (rooms == 1) {
            return ComponentFactory.createSwitchWithIcon(
                    dependencies.translate(LocalizationKey.PROJECT_LIST_ONE_ROOM),
                    Icon.ICN_PROJECT_ITEM_LABEL_ROOMS);
        } else {
            return ComponentFactory.createSwitchWithIcon(
                    dependencies.translate(LocalizationKey.PROJECT_LIST_MANY_ROOMS, rooms),
                    Icon.ICN_PROJECT_ITEM_LABEL_ROOMS

            );
        }
    }

    /**
     * Generic estimator rows show the translated estimator title, or an empty label when the
     * estimate has no generic line.
     */
    private void setSimpleProjectState(Estimate project) {
        setLabel(getDescriptionLabel(project));
        setSubLabel(ComponentFactory.createSwitch());
        setBadgeIcon(ComponentFactory.createHiddenIcon(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL));
    }

    private void setFolderState(ProjectFolder2 folder) {
        setLabel(getFolderProductLabel(folder));
        setSubLabel(getFolderRoomLabel(folder));
        setBadgeIcon(ComponentFactory.createHiddenIcon(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL));
    }

    private void setProductListState(Estimate project) {
        setLabel(this.getProjectLabel(project));
        setSubLabel(ComponentFactory.createSwitch());
        setBadgeIcon(ComponentFactory.createHiddenIcon(Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL));
    }

    private void setProjectTypeState(Estimate project) {
        // Both estimator types get a status row built from the estimate status; product lists and
        // empty estimates get a default status row. A type not listed here leaves the button and
        // labels unset.
        switch (project.getEstimateType()) {
            case DITRA_HEAT_ESTIMATOR:
                setButton(new ProjectStatusRowItem(project.getStatus(), this.dependencies, null, null));
                setEstimatorState(project);
                break;
            case GENERIC_ESTIMATOR:
                setButton(new ProjectStatusRowItem(project.getStatus(), this.dependencies, null, null));
                setSimpleProjectState(project);
                break;
            case PRODUCT_LIST:
                setButton(new ProjectStatusRowItem());
                setProductListState(project);
                break;
            case EMPTY:
                setButton(new ProjectStatusRowItem());
                setEmptyState();
                break;
        }
    }

    private TextImageView getDescriptionLabel(Estimate project) {
        GenericEstimator estimatorLine = project.getGenericLine();

        return estimatorLine == null ? ComponentFactory.createSwitch()
                : ComponentFactory.createSwitchLabel(
                dependencies.translate(estimatorLine.getEstimator().getTitle()));
    }

    private TextImageView getFolderRoomLabel(ProjectFolder2 folder) {
        return this.getRoomCountLabel(folder.countEstimators());
    }

    private TextImageView getFolderProductLabel(ProjectFolder2 folder) {
        return getProductCountLabel(folder.countProductLists());
    }

    @Override
    public ProjectFolder2 getDataSource() {
        return folder;
    }

    @Override
    public boolean isAvailable(FilterType filterType) {
        switch (filterType) {
            case FOLDER:
                // Availability is decided from the row's image icon, compared by identity; ALL and
                // any unlisted type accept every row.
                return getImage().getImage() == Icon.ICN_PROJECT_ITEM_FOLDER;
            case PRODUCT_LIST:
                return getImage().getImage() == Icon.ICN_PROJECT_ITEM_PRODUCT_LIST;
            case ESTIMATORS:
                return getImage().getImage() == Icon.ICN_PROJECT_ITEM_DITRA_HEAT_ESTIMATOR
                        || getImage().getImage() == Icon.ICN_PROJECT_ITEM_GENERIC_ESTIMATOR;
            default:
                return true;
        }
    }

    @Override
    public Estimate getPermissions() {
        return project;
    }

    @Override
    public void setArguments(ProjectItemWrapper data) {
        projectItem = data;
        // The folder is read first and wins: a wrapper with both a folder and a project is shown
        // as a folder.
        folder = data.getCompleteProjectFolder();
        project = data.getProject();
        // The Boolean argument binds to the inherited setter, not the boolean override below, so
        // only IS_SELECTED is stored; the badge icon that the override casts is not set until a
        // state method runs.
        setSelected(Boolean.FALSE);
        setImage(ComponentFactory.createHiddenIcon(data.getIcon()));
        setName(ComponentFactory.createHiddenText(data.getTitle()));

        if (folder != null) {
            setButton(new ProjectStatusRowItem());
            setFolderState(folder);
        } else if (project == null) {
            // A wrapper with neither a folder nor a project fails immediately, with the wrapper in
            // the message.
            throw new IllegalStateException("Cannot create project item with " + data);
        } else {
            setProjectTypeState(project);
        }
    }

    @Override
    public ItemType getType() {
        return folder == null ? ItemType.PROJECT : ItemType.FOLDER;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, then equal stores, then the same Localizer, estimate,
        // folder, wrapper and wrapper name; getTitle5 reads the wrapper, so both rows must have
        // had setArguments called.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ProjectItemViewModel that = (ProjectItemViewModel) o;
        return Objects.equals(dependencies, that.dependencies) && Objects.equals(project, that.project) &&
                Objects.equals(folder, that.folder) && Objects.equals(projectItem, that.projectItem) &&
                getTitle5().equals(that.getTitle5());
    }

    @Override
    public int hashCode() {
        // Hashes the store hash together with the fields equals compares, leaving out the wrapper
        // name.
        return Objects.hash(super.hashCode(), dependencies, project, folder, projectItem);
    }

    @Override
    public boolean isSamePage(Pager page) {
        if (!(page instanceof ProjectItemViewModel)) {
            return false;
        }

        final ProjectItemBase other = (ProjectItemBase) page;
        boolean status = true;
        // Status rows are compared only when both rows have one; if either is missing, status
        // stays true and does not affect the result.
        if (getButton2() != null && other.getButton2() != null) {
            status = ItemDiffer.areSameTitledItems(getButton2().getButton(), other.getButton2().getButton());
        }

        // Every visible property must match: image, name, both labels, badge, status, selection
        // and the tap action's toString text. isSelected is called on this row's value, which
        // setArguments first stores as FALSE.
        return ItemDiffer.areSameButtonItems(getImage(), other.getImage()) &&
                ItemDiffer.areSameTextFields(getName(), other.getName()) &&
                ItemDiffer.areSameTextItems(getLabel(), other.getLabel()) &&
                ItemDiffer.areSameTextItems(getSubLabel(), other.getSubLabel()) &&
                ItemDiffer.areSameButtonItems(getBadgeIcon(), other.getBadgeIcon()) &&
                status && isSelected().equals(other.isSelected()) &&
                getAction().toString().equals(other.getAction().toString());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Assumes the badge set by one of the state methods is an IconViewModel, and switches its
        // image between the selected and unselected round check marks so the flag and the icon
        // stay in step.
        IconViewModel bitmap = (IconViewModel) getBadgeIcon();
        bitmap.setImage(selected ? Icon.ICN_ROUND_CHECK_MARK_SMALL : Icon.ICN_ROUND_CHECK_MARK_UNSELECTED_SMALL);
    }

    @Override
    public String getTitle5() {
        return projectItem.getName();
    }
}
