package com.zenbeno.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/** The portal's Compose host: its whole content is [HYCApp]. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set after super.onCreate, so the activity's saved state is restored first.
        setContent(content = mainActivityContent)
    }
}
