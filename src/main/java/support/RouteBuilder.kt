/*
 * Builds in-app navigation route strings for dialogs, pickers, plans and projects. It also reads
 * single query parameters back out of such routes through Route. Translation keys are written as
 * their name. Only the project name is URL-encoded; every other value is inserted as given.
 */
package support

import app.localization.TranslationKey
import app.project.model.EstimatorType
import com.solvodex.app.common.model.LabelValue
import net.soltezo.Route
import java.net.URLEncoder

object RouteBuilder {

    // Returns the named argument of the route, or an empty string when it is missing or the route can't be parsed.
    private fun getRouteArgument(route: String, name: String): String {
        return try {
            Route(route)
                .getParam(name) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getAnswer(route: String) : String{
        return getRouteArgument(route, "answer")
    }

    /**
     * Reads the dialogId written by buildConfirmationRoute and buildPickerRoute.
     */
    fun getDialogId(route: String): String {
        return getRouteArgument(route, "dialogId")
    }

    fun getCurrentSelection(route: String): String {
        return getRouteArgument(route, "currentSelection")
    }

    fun getCreateWithArRoute(): String {
        return "/plans/createWithAr"
    }

    fun buildConfirmationRoute(message: TranslationKey, choiceOne: TranslationKey, choiceTwo: TranslationKey, dialogId: String): String {
        // The message is sent as the text parameter, and the two choices as choiceOne and
        // choiceTwo.
        return "/dialog/confirmation?choiceOne=${choiceOne.name}&choiceTwo=${choiceTwo.name}&text=${message.name}&dialogId=${dialogId}"
    }

    fun buildPositiveNegativeRoute(message: TranslationKey, positive: TranslationKey, negative: TranslationKey): String {
        return "/dialog/confirmation?positive=${positive.name}&negative=${negative.name}&text=${message.name}"
    }

    fun buildEstimatorRoute(estimator: EstimatorType, folderId: String?) : String {
        // folderId is appended only when it is non-null, for example "&folderId=f1"; with null the
        // route ends at the estimator name.
        return "/dialog?projectType=GENERIC_ESTIMATOR&openOnCreation=true&estimator=${estimator.name}${folderId?.let {"&folderId=${it}"} ?: ""}"
    }

    fun buildPickerRoute(dialogId: String, title: String, values: List<LabelValue>, currentSelection: String?): String {
        // Each value is written as value#label, and entries are joined by "~": a list of (a,
        // Apple) and (b, Banana) gives "a#Apple~b#Banana". choiceCode repeats the dialogId.
        return "/dialog/picker?dialogId=$dialogId&title=$title&choiceCode=$dialogId&values=${values.joinToString("~") { "${it.value}#${it.label}" }}${currentSelection?.let {"&currentSelection=${it}"} ?: ""}"
    }

    fun buildPlanEditRoute(projectId: String, planId: String, roomType: String): String {
        return "/plans/plan/edit?planId=$planId&projectId=$projectId&floorPlanRoomTypeValue=$roomType"
    }

    fun buildProjectRoute(projectId: String, projectName: String): String {
        // URLEncoder writes spaces as "+", so they are changed to "%20": "My Plan" becomes
        // "My%20Plan".
        return "/projects/project?projectId=$projectId&title=${URLEncoder.encode(projectName, "UTF-8").replace("+", "%20")}"
    }
}
