/*
 * Project notes field: the constructor fills in a localized header and an empty multi-line text
 * field, setText loads an estimate's label as the baseline, and isChanged compares the text
 * field's current contents with that baseline.
 */
package app.notes;

import app.estimate.Estimate;

import app.form.Pager;
import app.form.TextFieldLabelBase;

import app.util.ItemComparator;

import app.localization2.Localizer;

import app.platform.LocalizationKey;

import app.ui3.ComponentFactory;

public class ProjectNotesField extends BaseNoteField implements EditableNotesField {

    /**
     * Baseline from the last setText call; null until setText is first called.
     */
    private String text;

    public ProjectNotesField(Localizer localizer) {
        // The header text is upper-cased with the default locale before it is wrapped.
        setHeader(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.PROJECT_NOTES_HEADER).toUpperCase()));
        setMultiLineTextField(ComponentFactory.createTitleItemWithSubtitle("", localizer.translate(LocalizationKey.PROJECT_NOTES_TITLE)));
    }

    @Override
    public void setText(Estimate estimate) {
        String label = estimate.getLabel2();
        TextFieldLabelBase formModel = getFormModel();
        formModel.getTextField().setText(label);
        this.text = label;
    }

    @Override
    public boolean isSamePage(Pager o) {
        return true;
    }

    @Override
    public String getTitle5() {
        // Fully qualified class name, identical for every instance.
        return ProjectNotesField.class.getName();
    }

    @Override
    public boolean isChanged() {
        String text2 = getFormModel().getTextField().getText();
        return !ItemComparator.areEqual(this.text, text2);
    }

    @Override
    public String value() {
        return getFormModel().getTextField().getText();
    }
}
