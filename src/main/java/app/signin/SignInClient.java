/*
 * Declares one method, disconnect, taking and returning nothing.
 */
package app.signin;

public interface SignInClient {
    void disconnect();
}
