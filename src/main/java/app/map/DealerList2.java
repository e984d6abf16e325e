/*
 * A hidable list of dealer rows.
 */
package app.map;

import app.binding.model.Hidable;

import java.util.List;

public interface DealerList2 extends Hidable{
    List<DealerInfo> getDealers();
}
