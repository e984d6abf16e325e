/*
 * A question row that compares its displayed content for paging and reports the title text as its
 * label.
 */
package brarorex;

import app.form.Pager;
import util.UrlUtils;

public class QuestionItemViewModel extends BaseQuestionViewModel {
    // Two items are the same page when their displayed content matches
    @Override
    public boolean isSamePage(Pager other) {
        if (other instanceof QuestionItemViewModel) {
            QuestionItemViewModel otherQuestionViewModel = (QuestionItemViewModel) other;
            // The four checks run in order and stop at the first mismatch. The tap action and
            // right arrow are left out of the comparison.
            return UrlUtils.orEmpty(otherQuestionViewModel.getTitle().getText()).equals(UrlUtils.orEmpty(getTitle().getText())) &&
                    UrlUtils.orEmpty(otherQuestionViewModel.getAnswer().getText()).equals(UrlUtils.orEmpty(getAnswer().getText())) &&
                    otherQuestionViewModel.isAnswered().equals(isAnswered()) &&
                    UrlUtils.orEmpty(otherQuestionViewModel.getImage().getText()).equals(UrlUtils.orEmpty(getImage().getText()));
        }
        return false;
    }

    @Override
    public String getTitle5() {
        String title = getTitle().getText();
        // A title item whose text is null yields "" rather than null.
        return (title == null) ? "" : title;
    }
}
