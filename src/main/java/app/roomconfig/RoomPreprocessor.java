/*
 * Declares preparing a plan against a cart service, with the resulting plan delivered through a
 * promise.
 */
package app.roomconfig;

import app.cart.CartService;

import app.plan.Plan;

import com.dralanor.scratch.core.event.Promise;

public interface RoomPreprocessor {
    Promise<Plan> prepareRoom(Plan floorPlanData, CartService cartService);
}
