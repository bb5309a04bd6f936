// Stand-in for the BannerViewPager library's (com.zhpan.bannerview) BaseViewHolder: the holder of
// one banner page's view.
package com.zhpan.bannerview.holder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
