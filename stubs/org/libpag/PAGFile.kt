/*
 * Stand-in for libpag's PAGFile (org.libpag): the real one needs its Android native renderer, which
 * cannot load on the JVM. A placeholder .pag asset holds the colour of the solid shape to show.
 */
package org.libpag

import android.content.res.AssetManager
import android.graphics.Color

class PAGFile private constructor(val color: Int) {
    companion object {
        @JvmStatic
        fun Load(assets: AssetManager, path: String): PAGFile =
            PAGFile(Color.parseColor(assets.open(path).bufferedReader().use { it.readLine().trim() }))
    }
}
