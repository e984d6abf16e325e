/*
 * Mutable PdfLink holding a link and its text; PdfLinkConverter fills it when reading, and it can
 * also serve as a copy of any PdfLink.
 */
package app.product.configurator;

public class MutablePdfLink implements PdfLink {

  String link;
  String text;

  /**
   * Copy constructor; org must be non-null.
   */
  public MutablePdfLink(PdfLink org) {
    this();
    copyFrom(org);
  }

  public MutablePdfLink() {
  }
  
  public String getText() {
		return this.text;
	}

  public MutablePdfLink self() {
    return this;
  }

  public void copyFrom(PdfLink org) {
    link = org.getLink();
    text = org.getText();
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getLink() {
		return this.link;
	}


  /**
   * Equal only to another MutablePdfLink whose link and text are both equal, where null matches
   * only null.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    PdfLink that = (PdfLink) o;

	    if (getLink() != null ? !getLink().equals(that.getLink()) : that.getLink() != null) return false;
	    if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) return false;
	    
	    return true;
  }

  /**
   * Mixes link then text with the factor 31; both null gives 0, and a null link with text t gives
   * t's own hash.
   */
  public int hashCode() {
    int result = 0;
	    result = 31 * result + (getLink() != null ? getLink().hashCode() : 0);
	    result = 31 * result + (getText() != null ? getText().hashCode() : 0);
	    return result;
  }

  public String toString() {
    return "PdfLink{" +
        "link=" + link +
        ", text=" + text +
    '}';
  }
}
