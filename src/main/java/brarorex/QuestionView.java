/*
 * Lifecycle listener that QuestionPresenter asks to show the previous or next question through a
 * Route.
 */
package brarorex;

import app.listeners.LifecycleListener;
import net.soltezo.Route;

public interface QuestionView extends LifecycleListener {

	void showPreviousQuestion(Route o);

	void showNextQuestion(Route o);
}
