/* Part of the app server stand-in (see AppServer): the paths of the live screens. */
package clipserver;

class LivePaths {
    static void register(AppServer server) {
    }
}
