/*
 * Base bottom-sheet dialog whose subclasses only supply a view model. onCreateView injects members
 * and inflates DialogBinding, then onViewCreated binds the subclass's model, passes this dialog to
 * validate as its ResultListener and focuses the input with the keyboard shown. A result route is
 * navigated to and the sheet dismissed.
 */
package app.projects.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BottomSheetFragment
import app.ext.navigateToDialogRoute
import app.listeners.ResultListener
import app.res.InjectionScope
import app.res.AppThemes
import app.ui.binding.DialogBinding
import app.ui.focusAndShowKeyboard
import app.ui3.ProfessionPickerItem
import net.soltezo.Route

abstract class BaseBindingDialog : BottomSheetFragment(), ResultListener {

    private lateinit var binding: DialogBinding

    override fun getTheme(): Int {
        return AppThemes.DIALOG_THEME
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        InjectionScope.get().injectMembers(this)
        binding = DialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = createViewModel()
        binding.setModel(viewModel)
        viewModel.validate(this)
        binding.input.editText.focusAndShowKeyboard(200L)
    }

    /**
     * Called to indicate that the result of the view model action
     */
    override fun onResult(route: Route) {
        navigateToDialogRoute(route)
        dismiss()
    }

    /**
     * Called once per onViewCreated, after the binding exists; the returned model receives this
     * dialog as its listener.
     */
    abstract fun createViewModel() : ProfessionPickerItem<ResultListener>

}
