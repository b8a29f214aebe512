/* Part of the app server stand-in (see AppServer): the paths of the mine screens. */
package clipserver;

class MinePaths {
    static void register(AppServer server) {
    }
}
