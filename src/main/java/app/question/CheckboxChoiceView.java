package app.question;

import app.survey2.ChoiceResultItem;

/**
 * Represents a checkbox view. The {@link CheckboxChoiceView.CheckboxSelectionListener} is
 * notified during selection state-changed events.
 */
public interface CheckboxChoiceView extends CountableQuestion {

    public interface CheckboxSelectionListener{
        public void onSelectionChanged();
    }
    public void setListener(CheckboxSelectionListener newlistener);

    /**
     * Selects the item, then applies the count under setCount's rules.
     */
    public void selectWithCount(Integer count);


    /**
     * May return null. CheckboxChoiceItem does so before its arguments are set.
     */
    ChoiceResultItem buildModel();
}
