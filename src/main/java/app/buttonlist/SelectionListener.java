/*
 * Receives the position that a tap selected in a selectable button list.
 */
package app.buttonlist;

public interface SelectionListener {
    void onSelected(int position);
}
