package app.dialog2;

/**
 * Contract implemented by a dialog with title, description and a close button.
 */
public interface BasicDialogView extends TitleBarView {

}
