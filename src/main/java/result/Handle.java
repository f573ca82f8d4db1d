/*
 * Declares Handle, an interface with no methods.
 */
package result;

public interface Handle {}
