/* Part of the app server stand-in (see AppServer): the paths of the home screens. */
package clipserver;

class HomePaths {
    static void register(AppServer server) {
    }
}
