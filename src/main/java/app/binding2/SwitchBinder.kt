package app.binding2

import android.widget.Switch
import app.toggle.Toggle

open class SwitchBinder: EnabledViewBinder<Switch, Toggle> {

    override fun bind(view: Switch, viewModel: Toggle) {
        EnabledViewBinder.Defaults.bindEnabledState(this, view, viewModel)
        // Set before the new listener is attached, so this change is not reported to viewModel.
        view.isChecked = viewModel.isChecked
        view.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onCheckedChange(isChecked)
        }
    }
}
