/*
 * Shows the screen built by Product360View inside the app theme. The view model comes from Koin
 * and is built from the productName and product360ImageUrls route parameters. The activity
 * registers itself as the view model's navigation delegate in onCreate and removes itself in
 * onDestroy, so dismissal requests reach close() only between those two calls.
 */
package com.solvodex.app.product

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.product.details.Dismissable
import app.product.details.ProductDetailsViewModel
import app.ext.extraRoute
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import app.product.Product360View
import app.theme2.ProvideAppTheme
import app.ui.setLightNavigationBar

class Product360ViewActivity : AppCompatActivity(), KoinComponent, Dismissable {
    /**
     * The Koin delegate is lazy, so extraRoute() is first read when onCreate touches the view
     * model. Both route params are passed to parameters in this order.
     */
    private val viewModel: ProductDetailsViewModel by viewModel {
        ProductDetailsViewModel.parameters(
            extraRoute().getParam("productName"),
            extraRoute().getParam("product360ImageUrls")
        )
    }

    /**
     * Dismissable callback: the view model closes this screen by finishing the activity.
     */
    override fun close() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.viewModel.setNavigationDelegate(this)
        setContent {
            ProvideAppTheme {
                Product360View(viewModel)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A view model can outlive its activity, so the delegate is cleared here to stop close()
        // from reaching a destroyed instance.
        this.viewModel.setNavigationDelegate(null)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        window.setLightNavigationBar(true)
    }
}
