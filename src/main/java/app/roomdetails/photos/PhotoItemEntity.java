/*
 * Gives photo items a page identity for Pager. Two items are the same page when their image URLs
 * match after UrlUtils.normalize, and that normalized URL is also the title.
 */
package app.roomdetails.photos;

import app.form.Pager;
import util.UrlUtils;

public class PhotoItemEntity extends PhotoItemImpl implements Pager {
	@Override
	public boolean isSamePage(Pager content) {
		if(!(content instanceof PhotoItemEntity)) {
			return false;
		}
		PhotoItemEntity otherPhotoItem = (PhotoItemEntity) content;
		return UrlUtils.normalize(otherPhotoItem.getImage().getUrl()).equals(UrlUtils.normalize(getImage().getUrl()));
	}

	@Override
	public String getTitle5() {
		return UrlUtils.normalize(getImage().getUrl());
	}
}
