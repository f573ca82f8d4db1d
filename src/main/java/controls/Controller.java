/*
 * Holds a current menu Item and a StateListener in public fields.
 */
package controls;

import menu.Item;
import menu.StateListener;

public final class Controller {
    public Item current;
    public StateListener stateListener;
}
