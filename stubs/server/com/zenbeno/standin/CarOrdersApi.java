package com.zenbeno.standin;

/** Stand-in endpoints of the car-service app: scratch repair, orders and road rescue (inventory java.md §2), served from stubs/server/data/car. */
final class CarOrdersApi {
    private CarOrdersApi() {
    }

    static void register(StandInServer server) {
    }
}
