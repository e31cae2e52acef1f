package stubserver;

/**
 * Stand-in server (not the real app servers): one area's endpoints. Each area has one XRoutes
 * class, listed in AllRoutes, and registers its handlers on the Router.
 */
public interface Routes {
    void register(Router router);
}
