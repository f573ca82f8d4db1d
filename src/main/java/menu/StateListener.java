/*
 * Declares a removability check for items and item state-change notifications.
 */
package menu;

public interface StateListener {
    boolean isRemovable(Item item);

    void onItemStateChanged(Item item, boolean allClosing);
}
