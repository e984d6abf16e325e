/*
 * Read-only contract for one question row: title, answer, image, answered flag, right arrow and
 * tap action.
 */
package brarorex;

import app.action.TapAction;
import app.form.Pager;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.icon.IconModel;

public interface QuestionViewModel extends Pager {
    TapAction getTapAction();

    TextItem getAnswer();

    IconItem getImage();

    TextItem getTitle();

    Boolean isAnswered();

    IconModel getRightArrow();
}
