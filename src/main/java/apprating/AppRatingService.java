/*
 * Decides when to show the app rating prompt from three preference values: a foreground count, a
 * flag saying an active project list held an estimate with a floor item, and a flag saying the
 * prompt was shown. The constructor subscribes to lifecycle states and to the repository's
 * projects only while the shown flag is false. shouldShow needs at least 10 foreground entries and
 * a detected floor plan. markShown stores the shown flag only when those same conditions hold.
 */
package apprating;

import app.estimate.Estimate;
import app.events3.StateData;
import app.faq.FaqRepository;
import app.lifecycle.AppLifecycle;
import app.preferences.Preferences;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import util.Lists;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import filter.ActivePredicate;

import java.util.List;

public class AppRatingService implements AppRatingPolicy {
    private final Preferences preferences;

    public AppRatingService(AppLifecycle appLifecycle, final Preferences preferences, FaqRepository floorPlanRepository) {
        this.preferences = preferences;

        // Nothing is tracked once the rating prompt has been shown
        if (preferences.getBoolean("AppRatingService_AppRatingShown", false)) return;

        trackForegroundCount(appLifecycle, preferences);
        trackFloorPlans(floorPlanRepository, preferences);
    }

    private boolean isEligible() {
        // For example, a count of 10 with the floor-plan flag true is eligible; a count of 9, or a
        // false flag, is not.
        return preferences.getInt("AppRatingService_ForegroundCount", 0) >= 10 &&
                preferences.getBoolean("AppRatingService_FloorPlanDetected", false);
    }

    private void saveFloorPlanDetected(StateData<List<Estimate>> stateData, Preferences preferences) {
        // Overwrites the flag on each active emission, so a later list with no floor item sets it
        // back to false; a null data list counts as empty and gives false.
        preferences.putBoolean("AppRatingService_FloorPlanDetected",
                Stream.of(Lists.nullToEmpty(stateData.getData())).anyMatch(new Predicate<Estimate>() {
                    @Override
                    public boolean test(Estimate estimate) {
                        return estimate.hasFloorItem();
                    }
                }));
    }

    private void trackForegroundCount(AppLifecycle appLifecycle, final Preferences preferences) {
        appLifecycle.observeState().subscribe(new SCRATCHObservable.ValueSink<AppLifecycle.State>() {
            public void onNext(SCRATCHObservable.Disposable disposable, AppLifecycle.State val) {
                if (val == AppLifecycle.State.FOREGROUND) {
                    // Read, increment and write on each FOREGROUND state, starting from 0 when
                    // unset, so the first foreground stores 1; other states are ignored.
                    int foregroundCount = preferences.getInt("AppRatingService_ForegroundCount", 0) + 1;

                    preferences.putInt("AppRatingService_ForegroundCount", foregroundCount);
                }
            }
        });
    }

    private void trackFloorPlans(FaqRepository floorPlanRepository, final Preferences preferences) {
        // Only emissions that pass ActivePredicate reach the flag update.
        floorPlanRepository.getProjects().observe()
                .filter(new ActivePredicate())
                .subscribe(new SCRATCHObservable.ValueSink<StateData<List<Estimate>>>() {
                    public void onNext(SCRATCHObservable.Disposable disposable, StateData<List<Estimate>> stateData) {
                        saveFloorPlanDetected(stateData, preferences);
                    }
                });
    }

    @Override
    public boolean shouldShow() {
        // Checked first, so a prompt that was already shown stays hidden even while the other
        // conditions still hold.
        if (preferences.getBoolean("AppRatingService_AppRatingShown", false)) {
            return false;
        }

        return isEligible();
    }

    @Override
    public void markShown() {
        // An ineligible call stores nothing, so shouldShow can still become true later.
        if (!isEligible()) return;

        preferences.putBoolean("AppRatingService_AppRatingShown", true);
    }
}
