// Stand-in for the Google Mobile Ads SDK (AdView, AdRequest): no ad network, the banner only
// shows a placeholder once loadAd is called.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.LTGRAY)
    }

    fun loadAd(request: AdRequest) {
        text = "Ad"
    }
}
