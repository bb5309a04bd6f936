/*
 * Shows the activity_main layout as this activity's content and adds no behaviour of its own.
 */
package com.lormevio.qygf

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
