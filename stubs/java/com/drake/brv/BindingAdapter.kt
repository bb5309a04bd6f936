// Stand-in for the BRV library's (com.drake.brv) BindingAdapter: a RecyclerView adapter whose item
// layouts are picked by model type (addType), bound through onBind and the item's ViewBinding, with
// click hooks, expandable groups (ItemExpand), drag support and DiffUtil updates.
package com.drake.brv

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.reflect.TypeList
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** The RecyclerView this adapter is attached to. */
    var rv: RecyclerView? = null

    private var onCreate: (BindingViewHolder.(viewType: Int) -> Any?)? = null
    private var onBind: (BindingViewHolder.() -> Any?)? = null
    private var onPayload: (BindingViewHolder.(payloads: List<Any>) -> Any?)? = null
    private val clickListeners = HashMap<Int, Pair<BindingViewHolder.(viewId: Int) -> Any?, Boolean>>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(viewId: Int) -> Any?>()

    /** Minimum time in milliseconds between two [onClick] callbacks of one view. */
    var clickThrottle: Long = 500

    /** Layout pools: model type to layout id; interface types match any implementing model. */
    val typePool = mutableMapOf<KType, Any.(position: Int) -> Int>()
    val interfacePool = mutableMapOf<KType, Any.(position: Int) -> Int>()

    /** How setDifferModels compares models. */
    var itemDifferCallback: ItemDifferCallback = ItemDifferCallback.DEFAULT

    /** Same as assigning [itemDifferCallback]. */
    @JvmName("applyItemDifferCallback")
    fun setItemDifferCallback(callback: ItemDifferCallback) {
        itemDifferCallback = callback
    }

    /** Drag/swipe helper, attached to the RecyclerView once the adapter is. */
    var itemTouchHelper: ItemTouchHelper? = null
        set(value) {
            if (value == null) field?.attachToRecyclerView(null) else value.attachToRecyclerView(rv)
            field = value
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    // <editor-fold desc="callbacks">
    fun <R> onCreate(block: BindingViewHolder.(viewType: Int) -> R) {
        onCreate = block
    }

    fun <R> onBind(block: BindingViewHolder.() -> R) {
        onBind = block
    }

    fun <R> onPayload(block: BindingViewHolder.(payloads: List<Any>) -> R) {
        onPayload = block
    }

    /** Click on the views with these ids inside each item, throttled by [clickThrottle]. */
    fun <R> onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> R) {
        for (i in id) clickListeners[i] = Pair(block, false)
    }

    /** Click without throttling. */
    fun <R> onFastClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> R) {
        for (i in id) clickListeners[i] = Pair(block, true)
    }

    fun <R> onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> R) {
        for (i in id) longClickListeners[i] = block
    }
    // </editor-fold>

    // <editor-fold desc="types">
    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    /** The block returns the layout id for a model of type M at a position. */
    inline fun <reified M> addType(noinline block: M.(position: Int) -> Any?) {
        val layoutOf: Any.(Int) -> Int = { position -> block(this as M, position) as Int }
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = layoutOf
        } else {
            typePool[typeOf<M>()] = layoutOf
        }
    }

    private fun KType.javaClassOrNull(): Class<*>? = (classifier as? KClass<*>)?.javaObjectType

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any?>(position) ?: throw NullPointerException("Model at position $position is null")
        val modelClass = model.javaClass
        val block = if (model is TypeList<*>) {
            // A TypeList carries its element type, so it matches a generic registration (List<X>).
            (typePool.entries + interfacePool.entries).firstOrNull {
                val cls = it.key.javaClassOrNull()
                cls != null && cls.isAssignableFrom(modelClass) && it.key.arguments == model.type.arguments
            }?.value
        } else null
        val found = block
            ?: typePool.entries.firstOrNull { it.key.javaClassOrNull() == modelClass }?.value
            ?: interfacePool.entries.firstOrNull { it.key.javaClassOrNull()?.isAssignableFrom(modelClass) == true }?.value
            ?: typePool.entries.firstOrNull { it.key.javaClassOrNull()?.isAssignableFrom(modelClass) == true }?.value
            ?: throw IllegalStateException("No item type for model ${modelClass.name}: add addType<${modelClass.simpleName}>(R.layout.item)")
        return found.invoke(model, position)
    }
    // </editor-fold>

    // <editor-fold desc="models">
    private var _data: MutableList<Any?>? = null

    /** The models; an ArrayList is kept (not copied), with expanded groups flattened into it. */
    var models: List<Any?>?
        get() = _data
        set(value) {
            _data = when (value) {
                null -> null
                is ArrayList -> flat(value as ArrayList<Any?>)
                else -> flat(ArrayList(value))
            }
            notifyDataSetChanged()
        }

    /** Same as assigning [models]. */
    @JvmName("replaceModels")
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    /** The models as a mutable list (created empty when none were set). */
    var mutable: ArrayList<Any?>
        get() {
            val data = _data
            if (data is ArrayList) return data
            val list = ArrayList<Any?>(data ?: emptyList())
            _data = list
            return list
        }
        set(value) {
            models = value
        }

    val modelCount: Int get() = _data?.size ?: 0

    /** Adds models at [index] (-1: at the end). */
    @JvmOverloads
    fun addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
        if (models.isNullOrEmpty()) return
        val added = flat(ArrayList(models))
        val data = _data
        if (data == null) {
            this.models = added
            return
        }
        val start = if (index < 0 || index > data.size) data.size else index
        data.addAll(start, added)
        if (animation) notifyItemRangeInserted(start, added.size) else notifyDataSetChanged()
    }

    /** Replaces the models and dispatches only the differences (by [itemDifferCallback]). */
    @JvmOverloads
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
        val oldModels = _data
        val newData: MutableList<Any?>? = when (newModels) {
            null -> null
            is ArrayList -> newModels as ArrayList<Any?>
            else -> ArrayList(newModels)
        }
        val callback = itemDifferCallback
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldModels?.size ?: 0
            override fun getNewListSize() = newData?.size ?: 0
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldModels?.get(oldItemPosition) ?: return false
                val n = newData?.get(newItemPosition) ?: return false
                return callback.areItemsTheSame(o, n)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldModels?.get(oldItemPosition) ?: return false
                val n = newData?.get(newItemPosition) ?: return false
                return callback.areContentsTheSame(o, n)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val o = oldModels?.get(oldItemPosition) ?: return null
                val n = newData?.get(newItemPosition) ?: return null
                return callback.getChangePayload(o, n)
            }
        }, detectMoves)
        val apply = Runnable {
            _data = newData
            diffResult.dispatchUpdatesTo(this)
            commitCallback?.run()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) apply.run() else Handler(Looper.getMainLooper()).post(apply)
    }

    fun <M> getModel(position: Int): M = _data!![position] as M

    fun <M> getModelOrNull(position: Int): M? = _data?.getOrNull(position) as? M

    override fun getItemCount(): Int = modelCount

    /** Puts the visible children of expanded groups after their group, numbering the groups. */
    private fun flat(list: MutableList<Any?>, expand: Boolean? = null, depth: Int = 0): MutableList<Any?> {
        if (list.isEmpty()) return list
        val copy = ArrayList(list)
        list.clear()
        copy.forEachIndexed { index, item ->
            list.add(item)
            if (item is ItemExpand) {
                item.itemGroupPosition = index
                if (expand != null && depth != 0) item.itemExpand = expand
                val sublist = item.itemSublist
                if (!sublist.isNullOrEmpty() && item.itemExpand) {
                    list.addAll(flat(ArrayList(sublist), expand, if (depth > 0) depth - 1 else depth))
                }
            }
        }
        return list
    }
    // </editor-fold>

    // <editor-fold desc="expand">
    /** Expands the group at [position]; returns how many rows were inserted. */
    @JvmOverloads
    fun expand(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val group = getModelOrNull<Any?>(position) as? ItemExpand ?: return 0
        if (group.itemExpand) return 0
        group.itemExpand = true
        val sublist = group.itemSublist
        if (sublist.isNullOrEmpty()) {
            notifyItemChanged(position)
            return 0
        }
        val children = flat(ArrayList(sublist), true, depth)
        _data!!.addAll(position + 1, children)
        notifyItemChanged(position)
        notifyItemRangeInserted(position + 1, children.size)
        if (scrollTop) rv?.scrollToPosition(position)
        return children.size
    }

    /** Collapses the group at [position]; returns how many rows were removed. */
    @JvmOverloads
    fun collapse(position: Int, depth: Int = 0): Int {
        val group = getModelOrNull<Any?>(position) as? ItemExpand ?: return 0
        if (!group.itemExpand) return 0
        val sublist = group.itemSublist
        // Count the rows shown under the group before it is marked collapsed.
        val shown = if (sublist.isNullOrEmpty()) 0 else flat(ArrayList(sublist), null, 0).size
        group.itemExpand = false
        if (depth != 0 && !sublist.isNullOrEmpty()) flat(ArrayList(sublist), false, depth)
        if (shown == 0) {
            notifyItemChanged(position)
            return 0
        }
        _data!!.subList(position + 1, position + 1 + shown).clear()
        notifyItemChanged(position)
        notifyItemRangeRemoved(position + 1, shown)
        return shown
    }

    @JvmOverloads
    fun expandOrCollapse(position: Int, scrollTop: Boolean = false, depth: Int = 0): Int {
        val group = getModelOrNull<Any?>(position) as? ItemExpand ?: return 0
        return if (group.itemExpand) collapse(position, depth) else expand(position, scrollTop, depth)
    }
    // </editor-fold>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = BindingViewHolder(itemView)
        for ((id, listener) in clickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            val (block, fast) = listener
            var lastClick = 0L
            view.setOnClickListener {
                val now = SystemClock.elapsedRealtime()
                if (fast || lastClick == 0L || now - lastClick >= clickThrottle) {
                    lastClick = now
                    block.invoke(holder, it.id)
                }
            }
        }
        for ((id, block) in longClickListeners) {
            val view = itemView.findViewById<View>(id) ?: continue
            view.setOnLongClickListener {
                block.invoke(holder, it.id)
                true
            }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        if (payload != null && payloads.isNotEmpty()) {
            holder._data = getModel(position)
            payload.invoke(holder, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var context: Context = itemView.context

        val adapter: BindingAdapter = this@BindingAdapter

        /** The model bound to this holder. */
        var _data: Any? = null
            internal set

        /** The item's binding, created on the first getBinding call. */
        var viewBinding: ViewBinding? = null

        /** The model's index in [models]. */
        val modelPosition: Int get() = layoutPosition

        internal fun bind(model: Any?) {
            _data = model
            onBind?.invoke(this)
        }

        fun <M> getModel(): M = _data as M

        inline fun <reified M> getModelOrNull(): M? = _data as? M

        /** The item's ViewBinding of type B, made by B.bind(itemView) on first use. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val binding = viewBinding
            if (binding == null) {
                val created = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
                viewBinding = created
                return created
            }
            return binding as B
        }

        /** Like [getBinding], but null when the item's layout has no binding of type B. */
        inline fun <reified B : ViewBinding> getBindingOrNull(): B? {
            val binding = viewBinding
            if (binding == null) {
                return try {
                    val created = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as? B
                    viewBinding = created
                    created
                } catch (e: InvocationTargetException) {
                    null
                }
            }
            return binding as? B
        }

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById<V>(id)!!

        @JvmOverloads
        fun expand(scrollTop: Boolean = false, depth: Int = 0): Int = adapter.expand(layoutPosition, scrollTop, depth)

        @JvmOverloads
        fun collapse(depth: Int = 0): Int = adapter.collapse(layoutPosition, depth)

        @JvmOverloads
        fun expandOrCollapse(scrollTop: Boolean = false, depth: Int = 0): Int =
            adapter.expandOrCollapse(layoutPosition, scrollTop, depth)
    }
}
