package app.view

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.R

/**
 * Binds the estimator's question list again, so a question still shown as loading is redrawn
 * with its current state, on the screen's thread (the list's state may change on a network
 * thread). Does nothing on a screen without that list.
 */
fun Activity.refreshQuestions() {
    runOnUiThread { findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged() }
}
