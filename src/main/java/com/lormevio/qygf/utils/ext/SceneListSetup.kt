/*
 * Gives the RecyclerView a linear layout manager, then sets up its adapter through a lambda that
 * receives the scene, the optional callback and the view itself.
 */
package com.lormevio.qygf.utils.ext

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import callback.ActionCallback
import com.lormevio.qygf.basic.act.AdapterSetupLambda

fun RecyclerView.setupScene(
    scene: String,adapter: ActionCallback? = null
) {
    linear().setup(AdapterSetupLambda(scene, adapter, 12, this))
}
