package com.zenbeno.activity

import android.app.Activity
import android.content.Intent
import com.zenbeno.start.StartHarness
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf

/** Waits until [from] has started an activity of class [target] (others started meanwhile are passed over). */
fun started(from: Activity, target: Class<out Activity>): Intent {
    var found: Intent? = null
    StartHarness.idleUntil {
        // Drains the started-activity queue on each poll. The loop breaks when the queue is empty,
        // so idleUntil can run the looper and look again.
        while (found == null) {
            val next = shadowOf(from).nextStartedActivity ?: break
            if (next.component?.className == target.name) found = next
        }
        found != null
    }
    // Fails with the target's name when nothing of that class was started in time.
    assertNotNull("${target.simpleName} started", found)
    return found!!
}
