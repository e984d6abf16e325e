/*
 * Concrete section whose page identity is its header text plus its item list, and whose page title
 * is the header text.
 */
package app.obrorix;

import app.form.Pager;

import util.UrlUtils;

public class SectionViewModel extends SectionModel {

  @Override
  public boolean isSamePage(Pager pager) {
    if(pager instanceof SectionViewModel) {
      SectionViewModel sectionViewModel = (SectionViewModel)pager;

      // Items compare by List.equals, element by element in order. Both headers and the other
      // section's item list must be non-null.
      return UrlUtils.emptyIfNull(sectionViewModel.getHeader().getText()).equals(UrlUtils.emptyIfNull(getHeader().getText())) &&
              sectionViewModel.getItems().equals(getItems());
    }
    return false;
  }

  @Override
  public String getTitle5() {
    String text = getHeader().getText();
    return text == null ? "" : text;
  }

}
