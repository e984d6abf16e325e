/*
 * Serializable heat settings; create goes through the builder, so the clearance it leaves unset is
 * filled in by withDefaults.
 */
package app.plan;

import java.io.Serializable;

public abstract class HeatOptions implements Serializable {
    public static HeatOptions create(boolean heated, boolean tiled) {
        return HeatOptionsImpl.builder().setHeated(heated).setTiled(tiled).build();
    }

    public abstract Double getClearance();
    public abstract Boolean isHeated();
    public abstract Boolean isTiled();
}
