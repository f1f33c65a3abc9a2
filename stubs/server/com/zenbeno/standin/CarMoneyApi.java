package com.zenbeno.standin;

/** Stand-in endpoints of the car-service app: coupons, gift shipping, payments, account records and invoices (inventory java.md §2), served from stubs/server/data/car. */
final class CarMoneyApi {
    private CarMoneyApi() {
    }

    static void register(StandInServer server) {
    }
}
