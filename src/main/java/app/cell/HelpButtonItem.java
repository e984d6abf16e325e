/*
 * A help button that shows a question icon and is hidden when the step has no tooltip text. A tap
 * rereads the tooltip and passes it to the registered listener's showError. If there is no tooltip
 * or no listener, the tap does nothing.
 */
package app.cell;

import app.action.ButtonCallback;
import app.question.QuestionListener;
import app.survey2.Step;
import app.ui.icon.Icon;
import app.util.lazy.LazyValue;

public class HelpButtonItem extends BaseButtonItem {
	private LazyValue<QuestionListener> listener;

	public HelpButtonItem (final Step step) {
		super();
		this.listener = new LazyValue<>();
		this.edit().setImageResource(Icon.ICN_QUESTION)
				.setTap(new ButtonCallback<app.cell.HelpButtonItem>(this) {
					@Override
					protected void onTap (final app.cell.HelpButtonItem target) {
						app.cell.HelpButtonItem.onHelpTap(target, step);
					}
				})
				.setIsHidden(step.getTooltipText() == null)
				.apply();
		// Must run after apply: initialize only fills null flags, so the isHidden value set above
		// is kept.
		this.initialize();
	}

	private static void onHelpTap (final app.cell.HelpButtonItem target, final Step step) {
		target.showHelp(step);
	}

	private void showHelp (final Step step) {
		// The tooltip is read again at tap time instead of being captured when the button is
		// built.
		final String help = step.getTooltipText();
		if (help == null) {
			return;
		}
		final QuestionListener currentListener = listener.get();
		if (currentListener == null) {
			return;
		}
		currentListener.showError(help);
	}

	public void setListener (final QuestionListener listener) {
		this.listener = new LazyValue<>(listener);
	}

}
