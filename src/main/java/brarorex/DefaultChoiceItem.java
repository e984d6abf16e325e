/*
 * Concrete choice item that adds page comparison and a non-null title string to
 * AbstractChoiceItem's stored state.
 */
package brarorex;

import app.form.Pager;
import util.UrlUtils;

public class DefaultChoiceItem extends AbstractChoiceItem {

	@Override
	public boolean isSamePage(Pager otherPage) {
		if (!(otherPage instanceof DefaultChoiceItem)) return false;
		DefaultChoiceItem item = (DefaultChoiceItem) otherPage;
		return UrlUtils.normalize(item.getTitle().getText())
				.equals(UrlUtils.normalize(getTitle().getText()))
				&& UrlUtils.normalize(item.getImage().getText())
				.equals(UrlUtils.normalize(getImage().getText()))
				&& item.isSelected().equals(isSelected());
	}

	@Override
	public String getTitle5() {
		// A null title text becomes the empty string, so callers always get a String.
		String title = getTitle().getText();
		return title == null ? "" : title;
	}
}
