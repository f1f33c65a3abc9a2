package com.zenbeno.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR code scanner that the home tab and the coupons start through IntentIntegrator; the
 * result goes back to the caller's onActivityResult.
 */
public class ScanActivity extends CaptureActivity {
}
