/*
 * Exposes a stream of ConnectionType values through the method observeProjects.
 */
package app.project.bridge

import app.project.model.ConnectionType
import support.DelegatingFlow

interface ProjectStateSource {
    fun observeProjects(): DelegatingFlow<ConnectionType>
}
