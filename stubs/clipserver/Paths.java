/* Part of the app server stand-in (see AppServer): registers the handlers of every area. */
package clipserver;

class Paths {
    static void registerAll(AppServer server) {
        UserPaths.register(server);
        ToolPaths.register(server);
        AccountPaths.register(server);
        HomePaths.register(server);
        MessagePaths.register(server);
        GroupPaths.register(server);
        RedPacketPaths.register(server);
        GoodsDetailPaths.register(server);
        PublishPaths.register(server);
        WalletPaths.register(server);
        DonatePaths.register(server);
        CommunityPaths.register(server);
        MinePaths.register(server);
        LivePaths.register(server);
    }
}
