package app.projects.ui

import android.view.View
import app.projectlist.ScreenMode

/**
 * Keeps the projects list, the manage-projects tools row and the add button in step with the
 * list's mode: the tools row shows only while editing, the add button only outside it.
 */
object ProjectTabViewHelper {

    /**
     * The tools row starts hidden; it appears once the list enters edit mode.
     */
    fun trackRecyclerViewScroll(toolsView: View) {
        toolsView.visibility = View.GONE
    }

    fun attach(mode: ScreenMode, adapter: ProjectsListAdapter, toolsView: View, fab: View) {
        adapter.setMode(mode)
        val editing = mode == ScreenMode.EDIT_MODE
        toolsView.visibility = if (editing) View.VISIBLE else View.GONE
        fab.visibility = if (editing) View.GONE else View.VISIBLE
    }
}
