/*
 * Carries an indicator's selected position, item count and scroll offset through Android view
 * state saving. writeToParcel appends the three ints after the superclass state, and CREATOR
 * rebuilds an instance by reading them back in the same order.
 */
package widget.indicator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class IndicatorSavedState extends View.BaseSavedState {
    private int selectedPosition;
    private int itemCount;
    private int scrollOffset;

    public int getScrollOffset() {
        return scrollOffset;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Write order must match the reads in the Parcel constructor; swapping two lines would
        // restore each value into the wrong field.
        out.writeInt(this.selectedPosition);
        out.writeInt(this.itemCount);
        out.writeInt(this.scrollOffset);
    }

    /**
     * Used when saving; the three fields stay 0 until their setters run.
     */
    public IndicatorSavedState(Parcelable superState) {
        super(superState);
    }

    private IndicatorSavedState(Parcel in) {
        super(in);
        this.selectedPosition = in.readInt();
        this.itemCount = in.readInt();
        this.scrollOffset = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to restore the state.
     */
    public static final Parcelable.Creator<IndicatorSavedState> CREATOR = new Parcelable.Creator<IndicatorSavedState>() {
        @Override
        public IndicatorSavedState createFromParcel(Parcel in) {
            return new IndicatorSavedState(in);
        }

        @Override
        public IndicatorSavedState[] newArray(int size) {
            return new IndicatorSavedState[size];
        }
    };
}
