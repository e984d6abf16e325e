/*
 * Starts Koin from an AppComponent. Each settings read resolves the controller factory from Koin
 * again, so read it only after initialize.
 */
package app.bootstrap

import app.viewmodel.ViewModelControllerFactoryImpl
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AppInitializer : KoinComponent {

    fun initialize(bootstrap: AppComponent) {
        KoinBootstrap.startKoinWith(bootstrap)
    }

    val settings: ViewModelControllerFactoryImpl
        get() = get<ViewModelControllerFactoryImpl>()
}
