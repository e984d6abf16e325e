/*
 * One tutorial page's image, title and body text, usable as a Pager.
 */
package onboarding;

import app.form.Pager;
import app.icon.IconModel;
import app.text2.TextItem;

public interface PageViewModel extends Pager {
  IconModel getImage();

  TextItem getContent();

  TextItem getTitle();
}
