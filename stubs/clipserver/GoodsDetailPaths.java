/* Part of the app server stand-in (see AppServer): the paths of the goodsdetail screens. */
package clipserver;

class GoodsDetailPaths {
    static void register(AppServer server) {
    }
}
