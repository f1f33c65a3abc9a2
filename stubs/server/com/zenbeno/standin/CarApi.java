package com.zenbeno.standin;

/** Stand-in endpoints: the car-service app's endpoints (inventory java.md §2), served from stubs/server/data. */
final class CarApi {
    private CarApi() {
    }

    static void register(StandInServer server) {
    }
}
