package stubserver;

/**
 * Stand-in server: every area's routes, one per line.
 */
final class AllRoutes {
    static final Routes[] ALL = {
            new AccountRoutes(),
            new ShopRoutes(),
            new VideoRoutes(),
            new RecordRoutes(),
            new DeviceRoutes(),
            new HomeRoutes(),
    };
}
