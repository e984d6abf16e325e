/*
 * Contract for note field models: bindable through Observable, pageable through Pager, and
 * exposing a form model and a header.
 */
package app.notes;

import androidx.databinding.Observable;

import app.form.Pager;
import app.form.TextFieldLabelBase;

import app.text2.TextItem;

import app.property.ViewModelHolder;

public interface NoteFieldModel extends ViewModelHolder, Observable, Pager {
    TextFieldLabelBase getFormModel();

    TextItem getHeader();
}
