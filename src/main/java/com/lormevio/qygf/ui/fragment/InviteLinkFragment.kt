/*
 * Shows the user's invite link and hands it to a shared click dispatcher for the copy button.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.InviteLink
import com.lormevio.qygf.databinding.FragmentInviteLinkBinding
import com.lormevio.qygf.ui.act.DispatchClickListener

class InviteLinkFragment : BasicVBFragment<FragmentInviteLinkBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so the link is fetched again each time the page returns to the
        // foreground. scopeNetLife ties the request to the fragment's lifecycle. The response
        // fills the text and is passed to the copy listener.
        scopeNetLife {
            val data: InviteLink = Post<InviteLink>("invite/invite-url").await()
            mViewBind.run {
                tvContent.text = data.data
                tvCopy.setOnClickListener(DispatchClickListener(3, this@InviteLinkFragment, data))
            }
        }
    }
}
