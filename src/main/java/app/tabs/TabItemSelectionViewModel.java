package app.tabs;

/**
 * Set both images before calling setSelected, because the chosen image is copied at that moment.
 */
public class TabItemSelectionViewModel extends TabItemViewModel {

  // Shows the selected or unselected image to match the new selection state.
  @Override
  public void setSelected(Boolean isSelected) {
    if (isSelected) {
      this.setImageResource(this.getSelectedImageResource());
    } else {
      this.setImageResource(this.getUnselectedImageResource());
    }

    super.setSelected(isSelected);
  }

}
