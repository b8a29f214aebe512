/* Part of the app server stand-in (see AppServer): the paths of the community screens. */
package clipserver;

class CommunityPaths {
    static void register(AppServer server) {
    }
}
