package com.zenbeno.standin;

/** Stand-in endpoints: the game portal's tabs and pages (inventory kotlin.md §2.3), served from stubs/server/data. */
final class PortalPagesApi {
    private PortalPagesApi() {
    }

    static void register(StandInServer server) {
    }
}
