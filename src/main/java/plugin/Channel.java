/*
 * Declares Channel, an interface with no methods.
 */
package plugin;

public interface Channel {}
