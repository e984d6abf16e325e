/*
 * Read-only view of one selectable choice: its code, texts, image URL, next step code and two
 * string lists.
 */
package brinorex;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public interface Choice extends Serializable {

  String getCode();

  String getHeadline();

  String getDescriptionText();

  String getPreviewImageUrl();

  String getNextStep();

  List<String> getObstacles();

  List<String> getHighlightedOnSelectedChoices();

}
