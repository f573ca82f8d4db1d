/*
 * Declares Item, an interface with no methods.
 */
package menu;

public interface Item {}
