/*
 * Routes map item callbacks from one MapController to listeners held per batch. Once onReady has
 * registered the router as the controller's detach, press, long-press and transition listener and
 * its view factory, each event looks up the item's batch in active. It then forwards to that
 * batch's listener of the matching kind, or does nothing (returning null or false) when the item
 * has no batch or the slot is empty. Items enter a batch through ViewBatch.createAndAdd, which
 * asks the controller to add them, and are disposed of through release, which calls remove on the
 * item.
 */
package app.async;

import android.view.View;

import maps.core.MapController;

import maps.parcel.PrepareFailure;
import maps.parcel.AnswerFailure;

public class ViewEventRouter extends PendingTracker<PrepareFailure, ViewEventRouter.ViewBatch>
        implements MapController.DetachListener, MapController.LongPressListener, MapController.TransitionListener,
        MapController.ViewFactory, MapController.PressListener {
    public ViewEventRouter(MapController maps) {
        super(maps);
    }

    /**
     * Press events go to the batch's second listener; items outside any batch are ignored.
     */
    @Override
    public void onPress(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getSecondListener(viewBatch) == null) {
            return;
        }
        ViewBatch.getSecondListener(viewBatch).onPress(prepareFailure);
    }

    /**
     * False comes back when the item has no batch or the batch has no long-press listener;
     * otherwise the listener's own answer is returned.
     */
    @Override
    public boolean onLongPress(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        return viewBatch != null && ViewBatch.getThirdListener(viewBatch) != null
                && ViewBatch.getThirdListener(viewBatch).onLongPress(prepareFailure);
    }

    /**
     * onEnter, onExit and onFocus all go to the same transition listener of the batch.
     */
    @Override
    public void onEnter(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getFourthListener(viewBatch) == null) {
            return;
        }
        ViewBatch.getFourthListener(viewBatch).onEnter(prepareFailure);
    }

    @Override
    public void onExit(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getFourthListener(viewBatch) == null) {
            return;
        }
        ViewBatch.getFourthListener(viewBatch).onExit(prepareFailure);
    }

    /**
     * Null means no view: the item has no batch or its batch has no view factory.
     */
    @Override
    public View createView(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getFifthListener(viewBatch) == null) {
            return null;
        }
        return ViewBatch.getFifthListener(viewBatch).createView(prepareFailure);
    }

    @Override
    public void onFocus(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getFourthListener(viewBatch) == null) {
            return;
        }
        ViewBatch.getFourthListener(viewBatch).onFocus(prepareFailure);
    }

    /**
     * Detach events go to the batch's first listener.
     */
    @Override
    public void onDetach(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getFirstListener(viewBatch) == null) {
            return;
        }
        ViewBatch.getFirstListener(viewBatch).onDetach(prepareFailure);
    }

    /**
     * Same lookup as createView, but asks the factory for the overlay.
     */
    @Override
    public View createOverlay(PrepareFailure prepareFailure) {
        ViewBatch viewBatch = this.active.get(prepareFailure);
        if (viewBatch == null || ViewBatch.getFifthListener(viewBatch) == null) {
            return null;
        }
        return ViewBatch.getFifthListener(viewBatch).createOverlay(prepareFailure);
    }

    /**
     * Runs from the main-looper post made in the superclass constructor; with a null controller
     * nothing is registered.
     */
    @Override
    void onReady() {
        if (this.listener != null) {
            this.listener.setDetachListener(this);
            this.listener.setPressListener(this);
            this.listener.setLongPressListener(this);
            this.listener.setTransitionListener(this);
            this.listener.setViewFactory(this);
        }
    }

    /**
     * Each batch is tied to this router and writes into its active map when items are added.
     */
    public ViewBatch createBatch() {
        return new ViewBatch();
    }

    /**
     * Called on each item a batch drops, whether through cancel, remove or releaseAll.
     */
    @Override
    protected void release(PrepareFailure prepareFailure) {
        prepareFailure.remove();
    }

    /**
     * Holds the five listeners for the items of one batch; a null slot means events of that kind
     * are dropped for these items.
     */
    public class ViewBatch extends PendingTracker<PrepareFailure, ViewEventRouter.ViewBatch>.Batch {
        private MapController.DetachListener firstListener;
        private MapController.PressListener secondListener;
        private MapController.LongPressListener thirdListener;
        private MapController.TransitionListener fourthListener;
        private MapController.ViewFactory fifthListener;

        /**
         * Static accessors let the router read a batch's listener fields.
         */
        static MapController.ViewFactory getFifthListener(ViewBatch viewBatch) {
            return viewBatch.fifthListener;
        }

        static MapController.DetachListener getFirstListener(ViewBatch viewBatch) {
            return viewBatch.firstListener;
        }

        static MapController.PressListener getSecondListener(ViewBatch viewBatch) {
            return viewBatch.secondListener;
        }

        static MapController.LongPressListener getThirdListener(ViewBatch viewBatch) {
            return viewBatch.thirdListener;
        }

        static MapController.TransitionListener getFourthListener(ViewBatch viewBatch) {
            return viewBatch.fourthListener;
        }

        /**
         * The controller creates the item from the given AnswerFailure; adding it to this batch
         * makes later events for it reach this batch's listeners.
         */
        public PrepareFailure createAndAdd(AnswerFailure answerFailure) {
            PrepareFailure marker = ViewEventRouter.this.listener.addItem(answerFailure);
            super.add(marker);
            return marker;
        }

        /**
         * Each setter replaces one slot; passing null stops events of that kind for this batch.
         */
        public void setFirstListener(MapController.DetachListener d2) {
            this.firstListener = d2;
        }

        public void setSecondListener(MapController.PressListener e2) {
            this.secondListener = e2;
        }

        public void setThirdListener(MapController.LongPressListener f2) {
            this.thirdListener = f2;
        }
    }
}
