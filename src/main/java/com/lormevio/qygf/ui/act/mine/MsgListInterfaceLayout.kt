/*
 * Layout selector returning the same layout id for every item and position.
 */
package com.lormevio.qygf.ui.act.mine

class MsgListInterfaceLayout(
    val layout: Int
) : (Any?, Int) -> Int
{

    override fun invoke(item: Any?, position: Int): Int = layout

}
