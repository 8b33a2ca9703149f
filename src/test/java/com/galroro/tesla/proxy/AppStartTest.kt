/*
 * Launches the main activity fresh and checks that the disconnected home fills the container, with
 * the region text reading the best-location default and the connect button visible.
 */
package com.galroro.tesla.proxy

import android.view.View
import com.galroro.tesla.proxy.ui.fragment.DisconnectedHomeFragment
import com.galroro.tesla.proxy.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest : AppTestSupport() {
    @Test
    fun launcherShowsTheDisconnectedHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for the fragment's view, not just the fragment, since the text and button below
        // are read from it.
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.view != null }

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is DisconnectedHomeFragment)
        assertEquals("Best location", activity.text(R.id.region_text))
        assertEquals(View.VISIBLE, activity.find<View>(R.id.connect_button).visibility)
    }
}
