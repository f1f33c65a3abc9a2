package com.zenbeno.standin;

/** Stand-in endpoints: the game portal's detail, theme, tag and editor pages (inventory kotlin.md §2.3), served from stubs/server/data. */
final class PortalRoutesApi {
    private PortalRoutesApi() {
    }

    static void register(StandInServer server) {
    }
}
