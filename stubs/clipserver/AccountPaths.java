/* Part of the app server stand-in (see AppServer): the paths of the account screens. */
package clipserver;

class AccountPaths {
    static void register(AppServer server) {
    }
}
