/* Part of the app server stand-in (see AppServer): the paths of the message screens. */
package clipserver;

class MessagePaths {
    static void register(AppServer server) {
    }
}
