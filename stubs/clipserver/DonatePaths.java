/* Part of the app server stand-in (see AppServer): the paths of the donate screens. */
package clipserver;

class DonatePaths {
    static void register(AppServer server) {
    }
}
