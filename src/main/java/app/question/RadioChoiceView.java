/*
 * Single-choice item contract: direct select and deselect, access to its Choice, and one listener
 * for selection changes.
 */
package app.question;

import app.survey2.Choice;

public interface RadioChoiceView extends ChoiceItemModel {

    public interface RadioSelectionListener{
        public void onSelected(Choice model);
        public void onDeselected();
    }

    public void select();

    public void deselect();

    public Choice getData();

    public void setListener(RadioSelectionListener listener);


}
