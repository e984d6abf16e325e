package app.cart;

import app.events3.StateData;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;
import progress.CompletionStatus;
import brinorex.QuestionWithAnswerBase;
import brinorex.UserAnswer;

import java.util.List;

/**
 * Removal answers at once with a boolean. Additions, cart content and state answer through
 * observables, so callers must subscribe to see those results.
 */
public interface CartService {
    /**
     * Retourne un observable sur le contenu du panier
     */
    SCRATCHObservable<StateData<QuestionWithAnswerBase>> observeCart();

    /**
     * Indique si le service est prêt à être utilisé
     */
    boolean isReady();

    /**
     * Indique si le service est actuellement en attente
     */
    boolean isBusy();

    String getCartId();

    /**
     * Supprime des éléments
     */
    boolean removeItems(List<String> names);

    /**
     * Ajoute des éléments
     */
    SCRATCHObservable<List<String>> addItems(List<UserAnswer> answers);

    void setCartId(String cartId);

    SCRATCHObservable<StateData<CompletionStatus>> getState();

    /**
     * Ajoute un élément
     */
    void addItem(CancellableGroup group, String name, String value);

    /**
     * Retourne un observable sur la liste des choix
     */
    SCRATCHObservable<StateData<List<QuestionWithAnswerBase>>> observeItems();

    String getSessionId();
}
