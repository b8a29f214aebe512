/* Part of the app server stand-in (see AppServer): registers the handlers of every area. */
package clipserver;

class Paths {
    static void registerAll(AppServer server) {
        UserPaths.register(server);
        ToolPaths.register(server);
    }
}
