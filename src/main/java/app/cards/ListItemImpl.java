/*
 * Turns a ProjectItemWrapper into a list row. setArguments fills the icon, title, formatted date
 * label and a tap action from the wrapper. On a tap, the action looks up the listener held at that
 * moment and routes the project or the folder to it. isSamePage lets list diffing treat two rows
 * as the same page when their name and date-label texts match.
 */
package app.cards;

import app.action.ButtonCallback;
import app.action.TapAction;
import app.preferences.RelativeDateFormatter;
import app.estimate.Estimate;
import app.estimate.ProjectFolder2;
import app.form.Pager;
import app.projectlist.ProjectItemWrapper;
import app.ui3.ComponentFactory;
import app.ui3.ItemDiffer;
import app.util.lazy.LazyValue;
import viewmodel2.ArgumentsReceiver;

public class ListItemImpl extends ListItemBase implements ListItemWithListener, ArgumentsReceiver<ProjectItemWrapper> {
    private final RelativeDateFormatter dateFormatter;
    /**
     * Starts out holding null, so taps before setListener do nothing.
     */
    private LazyValue<ListItemListener> listener = new LazyValue<>(null);
    private ProjectItemWrapper item;

    public ListItemImpl(RelativeDateFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    @Override
    public void setListener(ListItemWithListener.ListItemListener listener) {
        this.listener = new LazyValue<>(listener);
    }

    /**
     * Keeps the wrapper for getTitle5, then sets all four row values. Each text and icon is
     * wrapped by ComponentFactory before it is stored.
     */
    @Override
    public void setArguments(ProjectItemWrapper wrapper) {
        this.item = wrapper;
        this.setImage(ComponentFactory.createHiddenIcon(wrapper.getIcon()));
        this.setName(ComponentFactory.createHiddenText(wrapper.getTitle()));
        this.setDateLabel(ComponentFactory.createHiddenText(this.formatDate(wrapper)));
        this.setTapAction(this.createTapAction(wrapper));
    }

    /**
     * The callback captures this row and the wrapper, so a tap always dispatches the wrapper
     * passed to setArguments.
     */
    private TapAction createTapAction(ProjectItemWrapper wrapper) {
        return new ButtonCallback<ListItemImpl>(this) {
            @Override
            protected void onTap(ListItemImpl itemImpl) {
                ListItemImpl.dispatchTo(itemImpl, wrapper);
            }

        };
    }

    private String formatDate(ProjectItemWrapper wrapper) {
        long timestamp = wrapper.getTimestamp();
        return this.dateFormatter.format(timestamp);
    }

    /**
     * A project takes precedence: when the wrapper has a project, only showAlert runs. showFailure
     * runs only when the project is null and a folder exists. With neither, or with no listener,
     * nothing happens.
     */
    private void dispatchEvent(ProjectItemWrapper wrapper) {
        ListItemListener itemListener = this.listener.get();
        if (itemListener != null) {
            Estimate project = wrapper.getProject();
            ProjectFolder2 folder = wrapper.getCompleteProjectFolder();
            if (project != null) {
                itemListener.showAlert(project);
            } else if (folder != null) {
                itemListener.showFailure(folder);
            }

        }
    }

    /**
     * Returns false for anything that is not a ListItem. Image and tap action are ignored, so two
     * rows with the same name and date but different icons count as the same page.
     */
    @Override
    public boolean isSamePage(Pager other) {
        if (other instanceof ListItem) {
            ListItem listItem = (ListItem) other;
            return ItemDiffer.areSameTextFields(this.getName(), listItem.getName()) && ItemDiffer.areSameTextFields(this.getDateLabel(), listItem.getDateLabel());
        } else {
            return false;
        }
    }

    /**
     * Static entry point that the anonymous tap callback calls.
     */
    static void dispatchTo(ListItemImpl itemImpl, ProjectItemWrapper wrapper) {
        itemImpl.dispatchEvent(wrapper);
    }

    /**
     * Returns an empty string until setArguments has run.
     */
    @Override
    public String getTitle5() {
        return this.item != null ? this.item.getName() : "";
    }
}
