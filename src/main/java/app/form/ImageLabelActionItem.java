/*
 * An image-label-action item adds nothing to ImageLabelActionView's getters.
 */
package app.form;

public interface ImageLabelActionItem extends ImageLabelActionView {
}
