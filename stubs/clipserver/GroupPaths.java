/* Part of the app server stand-in (see AppServer): the paths of the group screens. */
package clipserver;

class GroupPaths {
    static void register(AppServer server) {
    }
}
