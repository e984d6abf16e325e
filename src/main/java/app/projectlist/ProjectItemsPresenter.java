/*
 * Builds tappable button items for a picker dialog and reports the chosen item to the
 * ResultListener set through setDelegate. createItem labels a button with a translated key and
 * answers with an item-picker link for that same key. createEmptyItem shows only an icon and
 * answers with the empty link. Route arguments and dismissal are accepted and ignored.
 */
package app.projectlist;

import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.button.ButtonModel;
import app.listeners.ResultListener;
import app.localization2.Localizer;
import app.navigation.NavigationLinks;
import app.platform.LocalizationKey;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;
import net.soltezo.Route;

public class ProjectItemsPresenter extends ProjectItemsModel implements ArgumentsReceiver<Route> {
  private final Localizer strings;

  /**
   * Wraps null until setDelegate is called, and taps before then are dropped.
   */
  private LazyValue<ResultListener> itemsRef = new LazyValue<>(null);

  public ProjectItemsPresenter(Localizer strings) {
    this.strings = strings;
  }

  @Override
  public void setArguments(Route model) {
  }

  @Override
  public void onDismiss() {
  }

  ButtonModel createItem(LocalizationKey key, Icon icon) {
    // The key captured by the callback is used for both the label and the link, so each button
    // reports the key it displays.
    return ButtonControl.builder().label(strings.translate(key)).icon(icon).callback(new ButtonCallback<ProjectItemsPresenter>(this) {
      @Override
      protected void onTap(ProjectItemsPresenter parent) {
        // Read at tap time, so a delegate set after the button was built still receives the
        // result.
        ResultListener callback = parent.itemsRef.get();
        if(callback == null) {
          return;
        }
        callback.onResult(NavigationLinks.itemPickerLink(key));
      }
    }).build();
  }

  ButtonModel createEmptyItem(Icon icon) {
    return ButtonControl.builder().icon(icon).callback(new ButtonCallback<ProjectItemsPresenter>(this) {
      @Override
      protected void onTap(ProjectItemsPresenter parent) {
        ResultListener callback = parent.itemsRef.get();
        if(callback == null) {
          return;
        }
        callback.onResult(NavigationLinks.emptyLink());
      }
    }).build();
  }

  @Override
  public void setDelegate(ResultListener value) {
    itemsRef = new LazyValue<>(value);
  }
}
