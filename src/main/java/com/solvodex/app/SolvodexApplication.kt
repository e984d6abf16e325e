/*
 * Sets up the app's dependency graph, view-model configuration and translations at process start,
 * and tracks whether a MainActivity exists. onCreate configures the container first. It then
 * builds the application dependencies from InjectionScope and the shared preferences and hands
 * them to AppInitializer. Only after that does it inject this object's own fields, which the later
 * steps read. The companion flag isMainActivityVisible is written by the activity lifecycle
 * callbacks and read by activities such as ProjectImportActivity.
 */
package com.solvodex.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bootstrap.AppInitializer
import app.share2.ActivityLifecycleAdapter
import com.dralanor.scratch.core.event.CancellableGroup
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelControllerFactory
import com.dralanor.trikot.viewmodels.declarative.controller.factory.ViewModelControllerFactoryProvidingApplication
import com.solvodex.app.base.MainActivity
import configuration.ViewModelConfiguration
import app.res.InjectionScope
import app.subscribers.AppModule
import app.subscribers.AppComponent as ApplicationDependencies
import javax.inject.Inject
import app.localization2.Localizer
import app.init.AppInitializer as AppServices
import app.settings.SettingsService
import app.source.SourceRegistry
import translations.TranslationLoader

class SolvodexApplication : Application(), ViewModelControllerFactoryProvidingApplication
{

    private val dependencies = AppInitializer


    @Inject
    lateinit var localizedStringSource: Localizer

    @Inject
    lateinit var settingsService: SettingsService

    // The view-model controller factory is the settings object held by AppInitializer, so it is
    // only usable after initialize has run in onCreate.
    override fun getViewModelControllerFactory(): VMDViewModelControllerFactory = dependencies.settings

    override fun onCreate()
    {
        super.onCreate()

        // This one preferences instance feeds both the container and the application dependencies.
        val preferences = getSharedPreferences("prefs_solvodex", MODE_PRIVATE)

        app.di3.AppModule.configureContainer(AppModule(this, preferences))

        val applicationDependencies = ApplicationDependencies(InjectionScope.get(), this, preferences)

        dependencies.initialize(applicationDependencies)

        TrikotViewModelDeclarative.initialize(ViewModelConfiguration())

        // The fields are injected here, after the dependencies are initialized;
        // localizedStringSource and settingsService are read only below this point.
        InjectionScope.get().injectMembers(this)

        SourceRegistry.setSource(localizedStringSource)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter()
        {
            // The flag is set when a MainActivity is created and cleared when one is destroyed, so
            // it follows creation rather than what is on screen.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)
            {
                if (activity is MainActivity)
                {
                    isMainActivityVisible = true
                }
            }

            override fun onActivityDestroyed(activity: Activity)
            {
                if (activity is MainActivity)
                {
                    isMainActivityVisible = false
                }
            }
        })

        AppServices.initialize(this)

        // Each non-null locale emitted loads the translation for its language, and null values are
        // ignored.
        settingsService.getLocaleObservable().subscribeNext(CancellableGroup()) {
            it?.let {
                TranslationLoader.loadTranslation(it.language)
            }
        }
    }

    companion object
    {
        // Shared across the process and changed only by the lifecycle callbacks registered in
        // onCreate.
        var isMainActivityVisible = false
    }
}
