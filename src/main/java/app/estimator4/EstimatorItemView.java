/*
 * View contract for estimator items: a question controller that also exposes its rows, its add
 * button and its unit toggle.
 */
package app.estimator4;

import app.button.ButtonModel;

import app.question.QuestionController;

import java.util.List;

import app.ui3.DualButtonTitleView;

public interface EstimatorItemView extends QuestionController {
    List<EstimatorState2> getItems();

    ButtonModel getAddItemButton();

    DualButtonTitleView getUnitToggle();
}
