/*
 * Host-activity callbacks for a picked language label or a gender choice with position.
 */
package com.app.oryxre_provider.customviews

import androidx.fragment.app.FragmentActivity

interface MyListener {

    fun callback(view: FragmentActivity, intent: String)
    fun onGenderSelction(gender: String,position: Int)
}
