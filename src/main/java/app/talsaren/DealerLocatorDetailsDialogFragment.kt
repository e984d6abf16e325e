/*
 * Shows a details card over a dimmed overlay as a dialog and carries out the requests its view
 * model makes through the MapNavigator interface. On view creation it injects members, inflates
 * the binding, fetches the view model from a ViewModelProvider, binds it to the layout, passes
 * itself to the view model's validate call and then plays the entrance animation. Entry and exit
 * both move the card and two buttons by the same 100 dp amount and fade the overlay. The real
 * dismissal happens only when the exit animation ends, and back press and close both go through
 * that animated path.
 */
package app.talsaren

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.base.BaseBindingFragment
import app.dialog3.BaseDialog
import app.ext.argumentRoute
import app.geo.GeoPoint
import app.map.MapScreenContract
import app.map.MapNavigator
import app.res.InjectionScope
import app.res.AppThemes
import app.res.LayoutIds
import app.share2.DampedSineInterpolator
import app.share2.openCustomTab
import app.ui.binding.FabPanelBinding
import app.ui2.ExternalIntents
import app.ui.dpToPx
import com.google.android.material.floatingactionbutton.FloatingActionButton
import viewmodel.LifecycleViewModel
import viewmodel.ViewModelFactory
import viewmodel.ViewModelHolder

class DealerLocatorDetailsDialogFragment : BaseBindingFragment(), MapNavigator {
    /**
     * Set in onCreateView, so reading it earlier, including through getViewBinding, throws.
     */
    private lateinit var binding: FabPanelBinding
    private lateinit var viewModel: MapScreenContract

    override fun getViewBinding(): FabPanelBinding = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before inflation so that injected members are filled before onViewCreated builds
        // the ViewModelFactory.
        InjectionScope.get().injectMembers(this)
        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.dealerLocatorDetails, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentLifecycle: Lifecycle? = lifecycle
        val provider: ViewModelProvider = ViewModelProviders
            .of(this, ViewModelFactory(viewModelComponentFactory, MapScreenContract::class.java, lifecycle, argumentRoute()))
        val key = MapScreenContract::class.java.canonicalName ?: ""
        // With no lifecycle a plain ViewModelHolder is used. Otherwise the LifecycleViewModel
        // holder gets the fragment lifecycle before its wrapped view model is read.
        viewModel = if (fragmentLifecycle == null) {
            provider.get(key, ViewModelHolder::class.java).viewModel as MapScreenContract
        } else {
            val holder = provider.get(key, LifecycleViewModel::class.java)
            holder.setLifecycle(fragmentLifecycle)
            holder.wrappedViewModel as MapScreenContract
        }

        // Gives the layout's bindings the view model as their state source.
        binding.fabState = viewModel

        // dismiss dialog on anywhere clicked
        binding.overlay.setOnClickListener { dismiss() }

        // Registers this fragment as the navigator, so the view model's requests arrive at close,
        // openUrl, showDialog, showMessage and openMapApp below.
        viewModel.validate(this)
        playEntranceAnimation()
    }

    /**
     * Sets the start state for the entrance. Overlay and card become invisible and the card is
     * pushed down by translateBy. Each button is shifted by translateBy on top of its current
     * offset, and hardware layers are turned on for the four views.
     */
    private fun prepareForAnimation(translateBy: Float) {
        binding.overlay.alpha = 0f
        binding.card.alpha = 0f
        binding.card.translationY = translateBy
        binding.dealerDetailsCloseButton.translationY = binding.dealerDetailsCloseButton.translationY + translateBy
        binding.dealerDetailsNavigateButton.translationY = binding.dealerDetailsNavigateButton.translationY + translateBy

        binding.overlay.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.card.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.dealerDetailsCloseButton.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.dealerDetailsNavigateButton.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }

    private fun playEntranceAnimation() {
        // The same amount is added by prepareForAnimation and subtracted again by the button
        // animators, so the buttons end at their original offset.
        val translationAmount = dpToPx(100f)

        prepareForAnimation(translationAmount)

        val backgroundAnimator = ObjectAnimator
            .ofFloat(binding.overlay, View.ALPHA, 1f)
            .setDuration(200)

        val cardAlphaAnimator = ObjectAnimator
            .ofFloat(binding.card, View.ALPHA, 1f)
            .setDuration(100)

        val cardAnimator = createCardSlideAnimator()

        // Targets the button's resting offset. For example, with a resting translationY of 0 and
        // an amount of 200 px, prepare sets it to 200 and this animator returns it to 200 - 200 =
        // 0.
        val primaryFabAnimator = createTranslationAnimator(
            binding.dealerDetailsCloseButton.translationY - translationAmount,
            binding.dealerDetailsCloseButton,
        )

        val secondaryFabAnimator = createTranslationAnimator(
            binding.dealerDetailsNavigateButton.translationY - translationAmount,
            binding.dealerDetailsNavigateButton,
        )

        // All five animators start together. The overlay fades over 200 ms and the card fades over
        // 100 ms while sliding for 300 ms. The buttons wait 100 ms and then move for 400 ms, so
        // the set runs about 500 ms.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            listOf(backgroundAnimator, cardAlphaAnimator, cardAnimator, primaryFabAnimator, secondaryFabAnimator),
        )
        animatorSet.start()
    }

    private fun createTranslationAnimator(translate: Float, view: FloatingActionButton): ObjectAnimator {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        return ObjectAnimator
            .ofFloat(view, View.TRANSLATION_Y, translate)
            .setDuration(400)
            .apply {
                // Lets the card begin moving before the buttons follow.
                startDelay = 100
                interpolator = DampedSineInterpolator(0.3, 5.0)
            }
    }

    private fun createCardSlideAnimator(): ObjectAnimator {
        // Animates from the card's current offset, set by prepareForAnimation, back to 0 with
        // deceleration.
        return ObjectAnimator
            .ofFloat(binding.card, View.TRANSLATION_Y, 0f)
            .setDuration(300)
            .apply {
                interpolator = DecelerateInterpolator()
            }
    }

    /**
     * Plays the entrance in reverse and closes the dialog at the end. Each single-value ofFloat
     * starts from the view's current value. The card and both buttons move to an absolute offset
     * equal to translationAmount, not relative to their resting positions, while the overlay and
     * card fade to 0.
     */
    override fun dismiss() {
        val translationAmount = dpToPx(100f)

        val animators = ArrayList<Animator>()

        animators.add(
            ObjectAnimator
                .ofFloat(binding.card, View.TRANSLATION_Y, translationAmount),
        )

        animators.add(
            ObjectAnimator
                .ofFloat(binding.dealerDetailsCloseButton, View.TRANSLATION_Y, translationAmount),
        )

        animators.add(
            ObjectAnimator
                .ofFloat(binding.dealerDetailsNavigateButton, View.TRANSLATION_Y, translationAmount),
        )

        animators.add(
            ObjectAnimator
                .ofFloat(binding.overlay, View.ALPHA, 0f),
        )

        animators.add(
            ObjectAnimator
                .ofFloat(binding.card, View.ALPHA, 0f),
        )

        val set = AnimatorSet()
        set.playTogether(animators)
        // The set-level duration and interpolator apply to every child animator, so all five
        // finish together after 200 ms.
        set.duration = 200
        set.interpolator = AccelerateInterpolator()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Calls the base dismissal, because calling the overridden dismiss here would
                // start the exit animation again.
                dismissDialog()
            }
        })
        set.start()
    }

    /**
     * Reaches the base class dismiss from inside the listener object above.
     */
    private fun dismissDialog() {
        super.dismiss()
    }

    override fun getTheme(): Int {
        return AppThemes.detailsDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BaseDialog(
            activity!!,
            theme,
        ) {
            override fun onBackPressed() {
                // Sends back press through close, so it gets the animated exit instead of an
                // immediate dismissal.
                this@DealerLocatorDetailsDialogFragment.close()
            }
        }
    }

    override fun close() {
        dismiss()
    }

    /**
     * Passes phoneNumber to the dialer intent and does nothing when detached. Any exception while
     * starting it shows messageIfError as a short toast.
     */
    override fun openUrl(phoneNumber: String, messageIfError: String) {
        activity?.let { activity ->
            try {
                ExternalIntents.dialPhoneNumber(activity, phoneNumber)
            } catch (exception: Exception) {
                Toast
                    .makeText(this.activity, messageIfError, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun showDialog(email: String, messageIfError: String) {
        activity?.let { activity ->
            try {
                // Starts an email to the single given address with an empty subject and body.
                ExternalIntents.sendEmail(activity, arrayOf(email), "", "")
            } catch (exception: Exception) {
                Toast
                    .makeText(this.activity, messageIfError, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    override fun showMessage(url: String, messageIfError: String) {
        activity?.let { activity ->
            openCustomTab(
                activity = activity,
                url = url,
            )
        }
    }

    override fun openMapApp(coordinates: GeoPoint, address: String, name: String, messageIfError: String) {
        activity?.let { activity ->
            try {
                // Sends the latitude, longitude and address to the maps intent, and any exception
                // shows messageIfError as a toast.
                ExternalIntents.openMaps(
                    activity,
                    coordinates.getLatitude(),
                    coordinates.getLongitude(),
                    address,
                )
            } catch (exception: Exception) {
                Toast
                    .makeText(this.activity, messageIfError, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
