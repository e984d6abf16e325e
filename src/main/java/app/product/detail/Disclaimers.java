/*
 * Hidable pager that exposes two buttons: one for installation guidelines and one for the
 * disclaimer.
 */
package app.product.detail;

import app.binding.model.Hidable;
import app.form.Pager;
import app.button.ButtonModel;

/**
 * Disclaimers object model.
 *
 * @see DefaultDisclaimers
 */
public interface Disclaimers extends Hidable, Pager
{
    ButtonModel getInstallationGuidelines();

    ButtonModel getDisclaimer();
}
