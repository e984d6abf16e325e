/*
 * Cancels its holder's job when the view model is cleared or onDisappear runs.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel

open class JobViewModel : ViewModel() {

    private val holder = JobHolder()


    override fun onCleared() {
        super.onCleared()
        onDisappear()
    }

    open fun onDisappear() {
        holder.clear()
    }
}
