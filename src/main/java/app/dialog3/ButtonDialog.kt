/*
 * Shows a floating-button layout as a fragment with the shared dialog theme, where each of its
 * three views dismisses it and the subtitle also opens the store page. onCreateView injects
 * members and inflates the binding, and onViewCreated, which runs afterwards, attaches the click
 * handlers.
 */
package app.dialog3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingFragment
import app.res.InjectionScope
import app.res.AppThemes
import app.share2.IntentHelper
import app.ui.binding.FloatingButtonBinding

class ButtonDialog : BaseBindingFragment() {

  private lateinit var binding: FloatingButtonBinding

  override fun getViewBinding(): FloatingButtonBinding = binding

  override fun getTheme(): Int {
    return AppThemes.dialogTheme
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    InjectionScope.get().injectMembers(this)
    binding = FloatingButtonBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.titleView.setOnClickListener { dismiss() }

    binding.subtitleView.setOnClickListener {
      dismiss()
      // activity is null once the fragment is detached, and then nothing is opened.
      activity?.run {
        IntentHelper.openPlayStore(this)
      }
    }

    binding.fab.setOnClickListener { dismiss() }
  }
}
