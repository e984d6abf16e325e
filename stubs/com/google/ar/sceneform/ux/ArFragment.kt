// Stands in for Sceneform UX's ArFragment (com.google.ar.sceneform.ux): a fragment whose view is an
// ArSceneView (no camera), with a plane-discovery hint controller that shows or hides a view.
package com.google.ar.sceneform.ux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.ar.sceneform.ArSceneView

class PlaneDiscoveryController {
    private var instructionView: View? = null

    fun setInstructionView(view: View?) {
        instructionView = view
    }

    fun show() {
        instructionView?.visibility = View.VISIBLE
    }

    fun hide() {
        instructionView?.visibility = View.GONE
    }
}

open class ArFragment : Fragment() {
    lateinit var arSceneView: ArSceneView
        private set
    val planeDiscoveryController = PlaneDiscoveryController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arSceneView = ArSceneView(inflater.context)
        return arSceneView
    }
}
