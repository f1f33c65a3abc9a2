package com.zenbeno.standin;

/** Stand-in endpoints of the car-service app: sign-in, the user tab, messages and push registration (inventory java.md §2), served from stubs/server/data/car. */
final class CarUserApi {
    private CarUserApi() {
    }

    static void register(StandInServer server) {
    }
}
