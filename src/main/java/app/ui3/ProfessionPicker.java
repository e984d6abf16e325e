/*
 * A three-way profession chooser built on the profession selection model: it creates contractor,
 * do-it-yourselfer and installer buttons with localized labels and commits them, with an
 * upper-cased title, into its own store. Each button's tap runs a static handler that calls the
 * matching apply method, which selects that button and clears the other two. getSelectedProfession
 * maps the selected button back to a UserType, and setSelectedProfession does the reverse.
 */
package app.ui3;

import app.action.ButtonCallback;
import app.button.ButtonControl;
import app.platform.LocalizationKey;
import app.profile.UserType;
import app.localization2.Localizer;

public class ProfessionPicker extends ProfessionSelectionImpl {

    private final ButtonControl contractorButton;
    private final ButtonControl diyerButton;
    private final ButtonControl installerButton;

    /**
     * The buttons are created before edit() so the same instances sit both in the fields and in
     * the store; the apply methods change them through the fields while getSelectedProfession
     * reads them back through the store getters.
     */
    public ProfessionPicker(Localizer localizer) {
        // Contractor button
        contractorButton = ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.ACCOUNT_DETAILS_PROFESSION_CONTRACTOR), new ButtonCallback<ProfessionPicker>(this) {
            @Override
            protected void onTap(ProfessionPicker picker) {
                handleContractorTap(picker);
            }
        });

        //DIY button
        diyerButton = ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.ACCOUNT_DETAILS_PROFESSION_DIYER), new ButtonCallback<ProfessionPicker>(this) {
            @Override
            protected void onTap(ProfessionPicker presenter) {
                handleDiyerTap(presenter);
            }
        });

        //Installer button
        installerButton = ComponentFactory.createLabelButton(localizer.translate(LocalizationKey.ACCOUNT_DETAILS_PROFESSION_INSTALLER), new ButtonCallback<ProfessionPicker>(this) {
            @Override
            protected void onTap(ProfessionPicker presenter) {
                handleInstallerTap(presenter);
            }
        });

        // Build
        edit()
                .withTitle(ComponentFactory.createHiddenText(localizer.translate(LocalizationKey.ACCOUNT_DETAILS_PROFESSION).toUpperCase()))
                .withContractorButton(contractorButton)
                .withDoItYourselferButton(diyerButton)
                .withInstallerButton(installerButton)
                .commit();
    }

    /**
     * Each apply method sets all three buttons, so whatever was selected before is cleared.
     */
    private void applyContractor() {
        contractorButton.setSelected(Boolean.TRUE);
        installerButton.setSelected(Boolean.FALSE);
        diyerButton.setSelected(Boolean.FALSE);
    }

    private void applyDiyer() {
        contractorButton.setSelected(Boolean.FALSE);
        installerButton.setSelected(Boolean.FALSE);
        diyerButton.setSelected(Boolean.TRUE);
    }

    private void applyInstaller() {
        contractorButton.setSelected(Boolean.FALSE);
        installerButton.setSelected(Boolean.TRUE);
        diyerButton.setSelected(Boolean.FALSE);
    }

    static void handleContractorTap(ProfessionPicker presenter) {
        presenter.applyContractor();
    }

    static void handleDiyerTap(ProfessionPicker presenter) {
        presenter.applyDiyer();
    }

    static void handleInstallerTap(ProfessionPicker presenter) {
        presenter.applyInstaller();
    }

    /**
     * Checks contractor, then do-it-yourselfer, then installer, and returns null when none is
     * selected; a button whose isSelected returns null before a match makes the unboxing throw.
     */
    public UserType getSelectedProfession() {
        if (getContractorButton().isSelected()) {
            return UserType.CONTRACTOR;
        } else if (getDoItYourselferButton().isSelected()) {
            return UserType.DIYER;
        } else if (getInstallerButton().isSelected()) {
            return UserType.INSTALLER;
        }
        return null;
    }

    /**
     * A null argument, or any UserType other than the three handled, leaves all three buttons as
     * they were; this method never clears a selection.
     */
    public void setSelectedProfession(UserType selectedProfession) {
        // Selected profession can be null
        if (selectedProfession == null)
            return;
        switch (selectedProfession) {
            case INSTALLER:
                applyInstaller();
                break;
            case CONTRACTOR:
                applyContractor();
                break;
            case DIYER:
                applyDiyer();
                break;
            default:
                break;
        }
    }
}
