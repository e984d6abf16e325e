/*
 * Handles the product screen when it is reached with a project to edit. The route supplies the
 * product id, a variant id kept as projectName, a project id used to load the project, and a cloud
 * entry id kept as projectId. At construction the project is loaded once from the repository,
 * keeping the first state that ActivePredicate accepts. submit builds an added-product entry from
 * the selected variant and, once the project has loaded, hands the updated Estimate to the task
 * factory. The button and placeholder are hidden, and bind ignores its listener.
 */
package app.product.action;

import app.button.ButtonModel;
import com.dralanor.scratch.core.event.CancellableGroup;
import app.ui3.ComponentFactory;
import app.product.configurator.ProductVariant;
import app.estimate.Estimate;
import app.events3.StateData;
import app.events3.ValidatedChildEvent;
import filter.ActivePredicate;
import app.ui.icon.Icon;
import app.obrorix.ConfiguratorListener;
import app.localization2.Localizer;
import app.navigation.ParamReader;
import app.product3.AddedProduct;
import app.faq.FaqRepository;
import app.platform.LocalizationKey;
import net.soltezo.Route;
import app.task.TaskFactory;
import app.text2.TextItem;

public class ProductEditProjectAction implements ProductAction {

  private final FaqRepository projectRepository;
  private final Localizer appContext;
  private final String productId;
  private final String projectName;
  private final String projectId;
  private final TaskFactory presenter;
  private final CancellableGroup eventBus;
  private ProductVariant productInfo;
  private Estimate project;

  public ProductEditProjectAction(Route it,
      Localizer appContext,
      FaqRepository projectRepository,
      TaskFactory presenter,
      CancellableGroup eventBus) {
    this.appContext = appContext;
    this.productId = ParamReader.getProductId(it);
    this.projectName = ParamReader.getVariantId(it);
    // Two ids are read here. The route's project id is used only for loading, while the projectId
    // field holds the cloud entry id passed to withAdditionFor.
    String projectId = ParamReader.getProjectId(it);
    this.projectId = ParamReader.getCloudEntryId(it);
    this.projectRepository = projectRepository;
    this.presenter = presenter;
    this.eventBus = eventBus;

    // Without a project id nothing is loaded, so project stays null and submit never reaches
    // markCompleted.
    if (projectId != null) {
      loadProject(projectId);
    }
  }

  /**
   * Takes the first state that passes ActivePredicate and stores its data in project. The
   * subscription goes through eventBus, and the handler receives this action as its parent.
   */
  private void loadProject(String projectId) {
    this.projectRepository
        .getProject(projectId)
        .observe()
        .filter(new ActivePredicate())
        .first()
        .subscribe(new ValidatedChildEvent<StateData<Estimate>, ProductEditProjectAction>(eventBus, this) {
          @Override
          protected void handleValidWithParent(StateData<Estimate> stateData,
              ProductEditProjectAction parent) {
            parent.project = stateData.getData();
          }
        });
  }

  @Override
  public ButtonModel createItem() {
    return ComponentFactory.createHiddenImageButton(
        Icon.ICN_ADD_TO_PROJECT);
  }

  @Override
    public TextItem createPlaceholderItem() {
        return ComponentFactory
                .createHiddenText(appContext.translate(LocalizationKey.PRODUCT_DETAILS_CONFIGURE_EDIT_MODE_MESSAGE));
  }

  /**
   * Ignores the listener; submit reports through presenter instead.
   */
  @Override
  public void bind(ConfiguratorListener configuratorListener) {

  }

  @Override
  public void setProductInfo(ProductVariant productInfo) {
    this.productInfo = productInfo;
  }

  @Override
  public void submit() {
    // Needs a selected variant and a route product id; otherwise submit does nothing.
    if (productInfo != null && productId != null) {
      AddedProduct addedProduct =
          AddedProduct.builder()
              .withVariantId(productInfo.getVariantCode())
              .withProductId(productId)
              .withName(productInfo.getName())
              .withImageUrl(productInfo.getImage())
              .withUnitPrice(productInfo.getPrice())
              .build();

      // The project is only available once it has been loaded.
      if (project != null) {
        // The project field is never reassigned, so a second submit starts again from the loaded
        // project rather than from the previous result.
        Estimate newProject =
            project.withAdditionFor(productId,
                projectName,
                projectId,
                addedProduct);
        presenter.markCompleted(newProject, eventBus);
      }
    }
  }
}
