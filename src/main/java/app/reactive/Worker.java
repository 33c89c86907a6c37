/*
 * Declares a single dispose method and nothing else.
 */
package app.reactive;

public interface Worker {
    void dispose();
}
