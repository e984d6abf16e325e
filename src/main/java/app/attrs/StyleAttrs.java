/*
 * Publishes integer attribute ids as public static fields, all filled in by the static initializer
 * when the class loads. Sixteen scalar fields carry consecutive values 0 through 15, and six
 * arrays group ids for later lookup.
 */
package app.attrs;

import app.R;

public final class StyleAttrs {
    /**
     * The fields are public and non-final, so any code can reassign them after class loading;
     * readers see whatever value was stored last.
     */
    public static int unset;
    public static int kindOne;
    public static int kindTwo;
    public static int kindThree;
    public static int kindFour;
    public static int kindFive;
    public static int kindSix;
    public static int kindSeven;
    public static int kindEight;
    public static int kindNine;
    public static int kindTen;
    public static int kindEleven;
    public static int kindTwelve;
    public static int kindThirteen;
    public static int kindFourteen;
    public static int kindFifteen;
    public static int[] firstAttrs;
    public static int[] secondAttrs;
    public static int[] thirdAttrs;
    public static int[] fourthAttrs;
    public static int[] fifthAttrs;
    public static int[] PageIndicatorView;

    static {
        StyleAttrs.unset = 0;
        StyleAttrs.kindOne = 1;
        StyleAttrs.kindTwo = 2;
        StyleAttrs.kindThree = 3;
        StyleAttrs.kindFour = 4;
        StyleAttrs.kindFive = 5;
        StyleAttrs.kindSix = 6;
        StyleAttrs.kindSeven = 7;
        StyleAttrs.kindEight = 8;
        StyleAttrs.kindNine = 9;
        StyleAttrs.kindTen = 10;
        StyleAttrs.kindEleven = 11;
        StyleAttrs.kindTwelve = 12;
        StyleAttrs.kindThirteen = 13;
        StyleAttrs.kindFourteen = 14;
        StyleAttrs.kindFifteen = 15;
        // fifthAttrs gets sixteen entries, the same count as the scalar fields unset through
        // kindFifteen.
        StyleAttrs.firstAttrs = new int[]{2130903745, 2130904293};
        StyleAttrs.secondAttrs = new int[]{16842931, 2130903762, 2130903763, 2130903764, 2130903813, 2130903826, 2130903827};
        StyleAttrs.thirdAttrs = new int[]{2130903614, 2130903615, 2130903616, 2130903617, 2130903618, 2130903619, 2130903620, 2130903621};
        StyleAttrs.fourthAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903612, 2130903623, 2130903624, 2130903625, 2130904506};
        // This stores a reference to the R.styleable array itself rather than a copy, so changes
        // made through either name show up in both.
        StyleAttrs.PageIndicatorView = R.styleable.PageIndicatorView;
        StyleAttrs.fifthAttrs = new int[]{2130904094, 2130904095, 2130904096, 2130904097, 2130904098, 2130904099, 2130904100, 2130904101, 2130904102, 2130904103, 2130904104, 2130904105, 2130904106, 2130904107, 2130904108, 2130904109};
    }
}
