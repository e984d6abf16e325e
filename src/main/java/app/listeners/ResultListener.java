/*
 * Command listener that receives a result Route; the heat options presenter sends its summary link
 * here.
 */
package app.listeners;

import net.soltezo.Route;

public interface ResultListener extends CommandListener {
    void onResult(Route result);
}
