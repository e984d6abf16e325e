/*
 * Bottom sheet dialog fragment that applies the app's bottom sheet theme and, when a bool resource
 * is set, fixes the window width. On every start it sets the sheet's peek height to the measured
 * height of its container, so the collapsed sheet shows the whole container. It also keeps a
 * view-scoped subscription group, renewed in onViewCreated and cancelled in onDestroyView, and
 * forwards commands to the host BaseActivity.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.listeners.CommandListener
import app.ui.dpToPx
import app.ui.resBool
import app.res.AppThemes
import app.res.BoolResources
import app.ui3.ResultStatus
import com.dralanor.scratch.core.event.CancellableGroup
import com.solvodex.app.base.BaseActivity
import viewmodel2.ViewModelFactory

open class BottomSheetFragment : BottomSheetDialogFragment(), CommandListener {
    lateinit var viewModelComponentFactory: ViewModelFactory

    /**
     * Sets the peek height of the bottom sheet to match the measured height of its parent container.
     *
     * This method will register an OnLayoutChangeListener to do so as soon as the size is measured.
     * If view is ready, it will just set the peek.
     */
    private fun adjustBottomSheetHeight() {
        view?.apply {
            if (isLaidOut && !isLayoutRequested) {
                // The parent must have CoordinatorLayout.LayoutParams with a BottomSheetBehavior;
                // otherwise the casts throw ClassCastException.
                val parentView = view?.parent as View?
                parentView?.apply {
                    ((parentView.layoutParams as CoordinatorLayout.LayoutParams)
                        .behavior as BottomSheetBehavior<*>).peekHeight = parentView.measuredHeight
                }
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on its first callback, so the peek height is set once, after the
                        // first layout that follows registration.
                        view.removeOnLayoutChangeListener(this)
                        val parentView = this@BottomSheetFragment.view?.parent as View?
                        parentView?.apply {
                            ((parentView.layoutParams as CoordinatorLayout.LayoutParams)
                                .behavior as BottomSheetBehavior<*>).peekHeight = parentView.measuredHeight
                        }
                    }
                })
            }
        }
    }

    private var viewSubscriptions = CancellableGroup()

    /**
     * Plain cast: a host that is not a BaseActivity throws ClassCastException.
     */
    override fun onCommand(messageType: ResultStatus, title: String, message: String) {
        (activity as BaseActivity).onCommand(messageType, title, message)
    }

    override fun getTheme(): Int {
        return AppThemes.BOTTOM_SHEET
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // theme here is the value returned by getTheme, so the dialog uses AppThemes.BOTTOM_SHEET.
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // cancel subscriptions
        viewSubscriptions.cancel()
    }

    override fun onStart() {
        super.onStart()
        // use a fixed width when the bool resource is set
        if (resBool(BoolResources.sheetFullWidth)) {
            // The width becomes 600 dp converted to pixels, while the window height matches its
            // parent.
            dialog?.window?.setLayout(600.dpToPx(), ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Called on every start; a call made while a layout is still pending adds another one-shot
        // listener.
        adjustBottomSheetHeight()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewSubscriptions = CancellableGroup()
    }
}
