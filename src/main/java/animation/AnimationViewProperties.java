/*
 * Declares the typed property keys of the animation view model and registers them with
 * ValidatedField for a target AnimationViewModel. Each key pairs a property name with the name of
 * its setter method and the value class, and ALL_PROPERTIES gathers the fifteen keys into one
 * read-only list that the constructor passes to the superclass.
 */
package animation;

import app.binding.ValidatedField;
import app.action.TapAction;
import app.property.Property2;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AnimationViewProperties extends ValidatedField<AnimationViewModel> {
    /**
     * The arguments are the property name twice, the setter name as a string and the value class;
     * the setter string matches a method on AnimationViewModel, for example "setLoop" for
     * setLoop(Boolean).
     */
    public final static Property2<Boolean> AUTO_PLAY = new Property2<Boolean>("autoPlay", "autoPlay", "setAutoPlay", Boolean.class);
    public final static Property2<Boolean> LOOP = new Property2<Boolean>("loop", "loop", "setLoop", Boolean.class);
    public final static Property2<String> ANIMATION_RESOURCE = new Property2<String>("animationResource", "animationResource", "setAnimationResource", String.class);
    public final static Property2<RepeatMode> REPEAT_MODE = new Property2<RepeatMode>("repeatMode", "repeatMode", "setRepeatMode", RepeatMode.class);
    public final static Property2<Integer> REPEAT_COUNT = new Property2<Integer>("repeatCount", "repeatCount", "setRepeatCount", Integer.class);
    public final static Property2<Float> MAX_PROGRESS = new Property2<Float>("maxProgress", "maxProgress", "setMaxProgress", Float.class);
    public final static Property2<Float> MIN_PROGRESS = new Property2<Float>("minProgress", "minProgress", "setMinProgress", Float.class);
    /**
     * The four TapAction keys have no typed setter on AnimationViewModel even though a setter name
     * is given, so values reach them only through setPropertyValue.
     */
    public final static Property2<TapAction> ANIMATION_END_ACTION = new Property2<TapAction>("animationEndAction", "animationEndAction", "setAnimationEndAction", TapAction.class);
    public final static Property2<TapAction> ANIMATION_START_ACTION = new Property2<TapAction>("animationStartAction", "animationStartAction", "setAnimationStartAction", TapAction.class);
    public final static Property2<TapAction> ANIMATION_STOP_ACTION = new Property2<TapAction>("animationStopAction", "animationStopAction", "setAnimationStopAction", TapAction.class);
    public final static Property2<TapAction> ANIMATION_REPEAT_ACTION = new Property2<TapAction>("animationRepeatAction", "animationRepeatAction", "setAnimationRepeatAction", TapAction.class);
    public final static Property2<Boolean> USE_HARDWARE_ACCELERATION = new Property2<Boolean>("useHardwareAcceleration", "useHardwareAcceleration",
            "setUseHardwareAcceleration", Boolean.class);
    public final static Property2<AnimationListener> ANIMATION_CALLBACK = new Property2<AnimationListener>("animationCallback", "animationCallback",
            "setAnimationCallback", AnimationListener.class);
    public final static Property2<Boolean> IS_PLAYING = new Property2<Boolean>("isPlaying", "isPlaying", "setIsPlaying", Boolean.class);
    public final static Property2<Boolean> IS_HIDDEN = new Property2<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * A key left out of this list is not handed to ValidatedField; the wrapping list rejects
     * modification, so the set of keys is fixed once the class loads.
     */
    public final static List<? extends Property2> ALL_PROPERTIES = Collections.
            unmodifiableList(Arrays.asList(new Property2[]{
                    AUTO_PLAY,
                    LOOP,
                    ANIMATION_RESOURCE,
                    REPEAT_MODE,
                    REPEAT_COUNT,
                    MAX_PROGRESS,
                    MIN_PROGRESS,
                    ANIMATION_END_ACTION,
                    ANIMATION_START_ACTION,
                    ANIMATION_STOP_ACTION,
                    ANIMATION_REPEAT_ACTION,
                    USE_HARDWARE_ACCELERATION,
                    ANIMATION_CALLBACK,
                    IS_PLAYING,
                    IS_HIDDEN
            }));

    /**
     * hasFinalizer and validated are forwarded unchanged to ValidatedField along with the fixed
     * key list.
     */
    public AnimationViewProperties(AnimationViewModel target, boolean hasFinalizer, boolean validated) {
        super(target, hasFinalizer, validated, ALL_PROPERTIES);
    }
}
