package com.pelverel.kolkata_newspapers.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout

import com.pelverel.kolkata_newspapers.R
import me.ibrahimsn.lib.SmoothBottomBar

/**
 * View binding for activity_main, written by hand: Android's own build would generate it.
 */
class ActivityMainBinding private constructor(val root: LinearLayout, val bottomBar: SmoothBottomBar) {

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityMainBinding {
            val root = inflater.inflate(R.layout.activity_main, null, false) as LinearLayout
            return ActivityMainBinding(root, root.findViewById(R.id.bottomBar))
        }
    }
}
