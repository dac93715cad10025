/*
 * Stand-in for the app's backend server (see BackendServer): one endpoint's handler.
 */
package stubserver;

/**
 * Handles one endpoint. Registered with BackendServer.route(key, route) by the area's route class;
 * called with the server's state locked, so a handler may read and change the state freely.
 */
public interface Route {

    Response handle(Request req) throws Exception;
}
