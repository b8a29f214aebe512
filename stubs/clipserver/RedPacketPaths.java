/* Part of the app server stand-in (see AppServer): the paths of the redpacket screens. */
package clipserver;

class RedPacketPaths {
    static void register(AppServer server) {
    }
}
