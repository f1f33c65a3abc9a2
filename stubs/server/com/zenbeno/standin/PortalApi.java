package com.zenbeno.standin;

/** Stand-in endpoints: the game portal's endpoints (inventory kotlin.md §2), served from stubs/server/data. */
final class PortalApi {
    private PortalApi() {
    }

    static void register(StandInServer server) {
    }
}
