/*
 * Receives a file passed to the app by intent, copies it to a temporary file and passes that
 * copy's path to an import view model. onCreate injects the fields before super.onCreate, builds a
 * StreamRequest from the injected LocalStorage, then gets the ImportProjectsModel from a
 * ViewModelProvider. The model comes wrapped in a ViewModelHolder, or in a LifecycleViewModel
 * bound to the lifecycle when one exists. The shared flag
 * SolvodexApplication.isMainActivityVisible decides whether the window gets its own background and
 * whether onShow sends the user to MainActivity instead.
 */
package com.solvodex.app

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.solvodex.app.base.BaseActivity
import com.solvodex.app.base.MainActivity
import app.res.InjectionScope
import app.res.DividerSpacing
import app.storage2.FilePathFactory
import importprojects.ImportProjectsModel
import importprojects.ImportProjectsView
import javax.inject.Inject
import app.navigation.NavigationLinks
import resource.StreamRequest
import net.soltezo.Route
import app.storage.LocalStorage
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class ProjectImportActivity : BaseActivity(), ImportProjectsView
{
    @Inject
    lateinit var fileDescriptorBuilder: FilePathFactory

    @Inject
    lateinit var localStorage: LocalStorage

    // Built in onCreate from localStorage, so it can only be created after injection has run.
    private lateinit var fileDiskStorage: StreamRequest

    private lateinit var viewModel: ImportProjectsModel

    override fun getBinding(): ViewDataBinding? = null

    override fun getNavigator(): ImportProjectsModel = viewModel

    override fun onShow(route: Route)
    {
        // When no MainActivity exists, the route is not shown here; MainActivity is started with
        // an empty link instead.
        if (!SolvodexApplication.isMainActivityVisible)
        {
            val startingIntent = NavigationLinks.emptyLink()

            startActivityWithRoute(MainActivity::class.java, startingIntent, true)
        }
        else
        {
            super.onShow(route)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection must come before the localStorage read below, because reading an unset
        // lateinit property throws.
        InjectionScope.get().injectMembers(this)

        super.onCreate(savedInstanceState)

        fileDiskStorage = StreamRequest(localStorage)

        val viewModelFactory = ViewModelProviders.of(this, ViewModelFactory(viewModelComponentFactory, ImportProjectsModel::class.java, lifecycle, NavigationLinks.emptyLink()))

        // canonicalName is nullable, so the elvis operator supplies a key when it is null.
        val viewModelKey = ImportProjectsModel::class.java.canonicalName ?: ""

        // Which wrapper type is requested depends on whether lifecycle is null, and only the
        // LifecycleViewModel is given the lifecycle.
        viewModel = if (lifecycle == null)
        {
            viewModelFactory.get(viewModelKey, ViewModelHolder::class.java).wrappedViewModel as ImportProjectsModel
        }
        else
        {
            val lifecycleViewModel = viewModelFactory.get(viewModelKey, LifecycleViewModel::class.java)
            lifecycleViewModel.setLifecycle(lifecycle)
            lifecycleViewModel.wrappedViewModel as ImportProjectsModel
        }

        viewModel.validate(this)

        // The background is set only when no MainActivity exists behind this screen.
        if (!SolvodexApplication.isMainActivityVisible)
        {
            setWindowBackground()
        }

        // Copies the shared file to a temporary location before importing it
        val data = intent.data
        if (data != null)
        {
            val fileDescriptor = fileDescriptorBuilder.createTempDescriptor("tempPlanList.json")
            fileDiskStorage.write(contentResolver.openInputStream(data), fileDescriptor)
            // The view model receives only the path of the temporary copy, never the incoming data
            // URI.
            viewModel.importFile(fileDescriptor.getFullPath())
        }
        else
        {
            // With no data URI nothing is imported, and MainActivity is opened with an empty link.
            startActivityWithRoute(MainActivity::class.java, NavigationLinks.emptyLink())
        }
    }

    private fun setWindowBackground()
    {
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, DividerSpacing.background))
    }
}
