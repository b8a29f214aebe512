/* Part of the app server stand-in (see AppServer): the paths of the publish screens. */
package clipserver;

class PublishPaths {
    static void register(AppServer server) {
    }
}
