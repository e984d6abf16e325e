/*
 * Concrete tutorial page: pages match through store equality, and getTitle5 turns a null title
 * text into an empty string.
 */
package onboarding;

import app.form.Pager;

public class PageViewModelImpl extends AbstractPageViewModel {

  @Override
  public boolean isSamePage(Pager pager) {
    return pager.equals(this);
  }

  @Override
  public String getTitle5() {
    String title = getTitle().getText();
    return title == null ? "" : title;
  }
}
