/*
 * Click handler for a phone instance row that flips the instance's selected flag, runs the
 * caller's callback, then redraws the list through its binding adapter. Both kind branches run the
 * same three steps, so kind does not change the behavior.
 */
package com.lormevio.qygf.utils.ext;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;
import com.lormevio.qygf.bean.res.PhoneInstance;

import kotlin.jvm.functions.Function0;

/**
 * 列表项的点击监听器，负责切换实例选中状态、触发回调并刷新列表。
 *
 * @param instance     被点击的实例
 * @param onToggled    选中状态变化后执行的回调
 * @param recyclerView 当前列表，用于刷新绑定数据
 * @param kind         监听器类型，各类型处理相同
 */
public final class PhoneSelectClickListener implements View.OnClickListener {

    /** 监听器类型 */
    public final int kind;
    /** 被点击的实例数据 */
    public final PhoneInstance instance;
    /** 状态切换后的动作回调 */
    public final Function0 onToggled;
    /** 事件所属的 RecyclerView */
    public final RecyclerView recyclerView;

    public PhoneSelectClickListener(final PhoneInstance instance,
                                    final Function0 onToggled,
                                    final RecyclerView recyclerView,
                                    final int kind) {
        this.kind = kind;
        this.instance = instance;
        this.onToggled = onToggled;
        this.recyclerView = recyclerView;
    }

    /**
     * 点击后翻转实例的选中状态，并通知外部回调与列表刷新。
     *
     * @param view 被点击的视图（实际未参与逻辑）
     */
    @Override
    public final void onClick(final View view) {
        // The flag is flipped before onToggled runs, so the callback reads the new selection
        // state, and notifyDataSetChanged then rebinds every row, not just the clicked one.
        switch (kind) {
            case 0:
                // 取反选中状态
                instance.setSelected(!instance.isSelected());
                // 通知外部回调
                onToggled.invoke();
                // 刷新列表展示
                RecyclerUtilsKt.getBindingAdapter(recyclerView).notifyDataSetChanged();
                return;
            // Any kind other than 0 lands here and does exactly what case 0 does.
            default:
                instance.setSelected(!instance.isSelected());
                onToggled.invoke();
                RecyclerUtilsKt.getBindingAdapter(recyclerView).notifyDataSetChanged();
                return;
        }
    }
}
