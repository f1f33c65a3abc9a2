package com.zenbeno.standin;

/** Stand-in endpoints of the car-service app: services, stores, car binding and booking (inventory java.md §2), served from stubs/server/data/car. */
final class CarServicesApi {
    private CarServicesApi() {
    }

    static void register(StandInServer server) {
    }
}
