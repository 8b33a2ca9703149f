/*
 * A Fragment subclass with nothing added, left open for other fragments to extend.
 */
package com.galroro.tesla.proxy.ui.fragment

import androidx.fragment.app.Fragment

open class CommonFragment : Fragment()
