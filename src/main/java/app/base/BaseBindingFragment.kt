/*
 * Base dialog fragment that ties a subscription group and a data binding to each view lifetime.
 * onViewCreated starts a fresh group, and onDestroyView cancels it and unbinds the binding
 * returned by getViewBinding.
 */
package app.base

import androidx.databinding.ViewDataBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import app.listeners.CommandListener
import app.display.getStatusBarHeight
import app.ui3.ResultStatus
import app.ui.dpToPx
import com.dralanor.scratch.core.event.CancellableGroup
import viewmodel2.ViewModelFactory

abstract class BaseBindingFragment : androidx.fragment.app.DialogFragment(), CommandListener {
    companion object {
        @JvmStatic
        fun getStatusBarHeight(context: Context): Int {
            // Returns the system status bar height plus 25 dp converted to pixels.
            return context.getStatusBarHeight() + 25.dpToPx()
        }
    }

    lateinit var viewModelComponentFactory: ViewModelFactory

    protected abstract fun getViewBinding(): ViewDataBinding

    private var viewSubscriptions = CancellableGroup()

    override fun onCommand(messageType: ResultStatus, title: String, message: String) = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        // cancel subscriptions and remove references to views and bindings
        viewSubscriptions.cancel()
        getViewBinding().unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewSubscriptions = CancellableGroup()
    }
}
