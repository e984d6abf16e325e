/*
 * Binds a Toggle to a CompoundButton both ways: the model sets the checked state, and user changes
 * write back to isOn.
 */
package app.binding2

import android.widget.CompoundButton
import app.toggle.Toggle

open class SwitchBinder: EnabledViewBinder<CompoundButton, Toggle> {

    override fun bind(view: CompoundButton, viewModel: Toggle) {
        EnabledViewBinder.Defaults.bindEnabledState(this, view, viewModel)
        // Detaching the listener before setting isChecked keeps this programmatic change from
        // being written back into the model.
        view.setOnCheckedChangeListener(null)
        view.isChecked = viewModel.isOn
        view.setOnCheckedChangeListener { _, isChecked ->
            viewModel.isOn = isChecked
        }
    }
}
