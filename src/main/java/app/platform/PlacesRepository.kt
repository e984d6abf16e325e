/*
 * Wraps the Google Places SDK as the app's place search service. searchPlacesByFilter and
 * searchPlaces only build DefaultTask subclasses. Each task's execute sends its request through
 * the repository's placesClient. On success it converts the response with the repository's private
 * mappers and calls succeed; on error it calls fail. Every task the repository creates shares the
 * same client and queues.
 */
package app.platform

import com.google.android.gms.tasks.Task
import android.content.Context
import app.R
import app.ext.toPlacesBounds
import app.ext.toPlacesLatLng
import app.ext.toRectangularBounds
import app.geo.Bounds
import app.operation.DefaultTask
import app.operation.OperationSource
import app.operation.ScratchError
import app.operation.SerialDelegate
import app.places.AutocompletePrediction2
import app.places.AutocompletePredictionImpl
import app.places.PlaceDetails
import app.places.PlaceDetailsImpl
import app.ui.getStringRes
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import logging.Logger
import platform.PlacesRepository as PlacesService

class PlacesRepository(
    private val operationQueue: OperationSource,
    private val dispatchQueue: SerialDelegate,
    context: Context
) : PlacesService {

    private val placesClient: PlacesClient

    /**
     * Places.initialize has to run before Places.createClient, which otherwise fails. The key is
     * read from a string resource.
     */
    init {
        Places.initialize(context, context.getStringRes(R.string.google_places_key))
        placesClient = Places.createClient(context)
    }

    /**
     * Always returns a list of exactly one PlaceDetails built from the fetched place. A missing id
     * or name is replaced by an empty string, while other missing fields stay null. Place types
     * are stored as enum ordinals, so their numbers follow the declaration order of Place.Type.
     */
    private fun toPlaces(fetchPlaceResponse: FetchPlaceResponse): List<PlaceDetails> {
        val place = fetchPlaceResponse.place
        val attributions = place.attributions
        val latLng = place.latLng
        val types = place.types
        val viewport = place.viewport
        val websiteUri = place.websiteUri

        // A place with no types yields an empty list rather than null.
        val placeTypes = types?.map { it.ordinal } ?: listOf()

        return listOf(
            PlaceDetailsImpl.builder()
                .setAddress(place.address)
                .setAttributions(attributions?.toString())
                .setId(place.id ?: "")
                .setLatLng(latLng?.toPlacesLatLng())
                .setName(place.name ?: "")
                .setPhoneNumber(place.phoneNumber)
                .setPlaceTypes(placeTypes)
                .setPriceLevel(place.priceLevel)
                .setRating(place.rating)
                .setViewport(viewport?.toPlacesBounds())
                .setWebsiteUri(websiteUri?.toString())
                .build()
        )
    }

    /**
     * Maps each prediction one to one and keeps the response order; an empty response yields an
     * empty list. Passing null to the text getters asks for plain text without highlight spans.
     */
    private fun toPredictions(autocompletePredictionsResponse: FindAutocompletePredictionsResponse): List<AutocompletePredictionImpl> {
        val autocompletePredictions = autocompletePredictionsResponse.autocompletePredictions
        return autocompletePredictions.map { prediction ->
            AutocompletePredictionImpl.builder()
                .setFullText(prediction.getFullText(null).toString())
                .setPrimaryText(prediction.getPrimaryText(null).toString())
                .setSecondaryText(prediction.getSecondaryText(null).toString())
                .setPlaceId(prediction.placeId)
                .setPlaceTypes(prediction.placeTypes.map { it.ordinal })
                .build()
        }
    }

    /**
     * No request is sent here; the Places call happens only when the returned task's execute runs.
     */
    override fun searchPlacesByFilter(input: String, bounds: Bounds): DefaultTask<List<AutocompletePrediction2>> {
        return PredictionsTask(bounds, input, this, operationQueue, dispatchQueue)
    }

    override fun searchPlaces(placeId: String): DefaultTask<List<PlaceDetails>> {
        return PlaceDetailsTask(placeId, this, operationQueue, dispatchQueue)
    }

    class PredictionsTask(
        private val bounds: Bounds,
        private val input: String,
        private val repository: PlacesRepository,
        operationQueue: OperationSource,
        dispatchQueue: SerialDelegate
    ) : DefaultTask<List<AutocompletePrediction2>>(operationQueue, dispatchQueue) {

        override
        fun execute() {
            // Each request gets a new session token, so successive queries are not grouped into
            // one autocomplete session. The bounds only bias results toward that area and do not
            // limit them to it.
            val request = FindAutocompletePredictionsRequest.builder()
                .setLocationBias(bounds.toRectangularBounds())
                .setSessionToken(AutocompleteSessionToken.newInstance())
                .setQuery(input)
                .build()

            val response: Task<FindAutocompletePredictionsResponse> = repository.placesClient.findAutocompletePredictions(request)
            // Exactly one listener fires per request: success converts and delivers the
            // predictions, and failure is logged and reported through fail.
            response.addOnSuccessListener { response ->
                deliverPredictions(repository.toPredictions(response))
            }.addOnFailureListener { handleError(it) }
        }

        private fun deliverPredictions(predictions: List<AutocompletePrediction2>) {
            succeed(predictions)
        }

        /**
         * Errors are reported with code 0 and the exception's message, which may be null.
         */
        private fun handleError(exception: Exception) {
            Logger.error("GooglePlaces", "Unable to get predictions $exception")
            fail(ScratchError(0, exception.message))
        }
    }

    class PlaceDetailsTask(
        private val placeId: String,
        private val repository: PlacesRepository,
        operationQueue: OperationSource,
        dispatchQueue: SerialDelegate
    ) : DefaultTask<List<PlaceDetails>>(operationQueue, dispatchQueue) {

        override
        fun execute() {
            // Construct a request object, passing the place ID and field request.
            val request = FetchPlaceRequest.builder(placeId, placeFields).build()

            // Fetch the place and handle success or failure.
            val fetchPlaceResponse: Task<FetchPlaceResponse> = repository.placesClient.fetchPlace(request)
            // The request asks only for the fields in placeFields, so a new PlaceDetails field
            // needs a matching entry there.
            fetchPlaceResponse
                .addOnSuccessListener { response -> deliverPlace(repository.toPlaces(response)) }
                .addOnFailureListener { handleError(it) }
        }

        private fun deliverPlace(places: List<PlaceDetails>) {
            succeed(places)
        }

        /**
         * As in the predictions task, a failure is logged under the GooglePlaces tag and then
         * becomes a ScratchError with code 0.
         */
        private fun handleError(exception: Exception) {
            Logger.error("GooglePlaces", "Unable to get place details $exception")
            fail(ScratchError(0, exception.message))
        }
    }

    /**
     * placeFields is shared by every PlaceDetailsTask, so changing it changes what every details
     * request returns.
     */
    companion object {
        // Specify the fields to return.
        val placeFields = listOf(
            Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.PHONE_NUMBER, Place.Field.TYPES, Place.Field.PRICE_LEVEL, Place.Field.RATING, Place.Field.VIEWPORT, Place.Field.WEBSITE_URI
        )
    }
}
