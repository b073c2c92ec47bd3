/*
 * A RecyclerView that scrolls itself in fixed steps. startAutoScroll arms the flags. Once
 * onFinishInflate has run and setAdapter has been called, it issues one linear smoothScrollBy.
 * onScrolled then adds up the distance actually moved, and each time that reaches the step size it
 * queues the next smoothScrollBy, so the scrolling keeps itself going. Any adapter passed in is
 * wrapped by NestingRecyclerViewAdapter, which in loop mode reports Integer.MAX_VALUE items and
 * maps positions back by modulo. mCanTouch decides whether touches reach the list at all.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

class AutoScrollRecyclerView : RecyclerView {

    /**
     * 变速接口
     */
    private val mInterpolator = UniformSpeedInterpolator()


    /**
     * 滚动条是否反向滚动
     */
    private var mReverse: Boolean = false
    /**
     * 循环滚动模式开关
     */
    private var mLoopEnabled: Boolean = false
    /**
     * 是否已完成 inflate
     */
    private var mInflate: Boolean = false
    /**
     * 是否可以触摸
     */
    var mCanTouch: Boolean = false
    /**
     * 数据是否准备好
     */
    private var mReady: Boolean = false
    /**
     * 当前速度
     */
    private var mCurrentSpeed = SPEED
    /**
     * 自动滚动的开关
     */
    private var mIsOpenAuto: Boolean = false
    /**
     * 是否停止自动滚动
     */
    private var isStopAutoScroll = false

    /**
     * Set true on ACTION_DOWN while touchable, and set false when the finger lifts during auto
     * scroll.
     */
    var mPointTouch: Boolean = false

    /**
     * 横向与纵向滚动的距离
     */
    private var mSpeedDx: Int = 0
    private var mSpeedDy: Int = 0


    constructor(context: Context) : super(context)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)


    fun startAutoScroll() {
        isStopAutoScroll = false
        openAutoScroll(mCurrentSpeed, mReverse)
    }

    private fun openAutoScroll(speed: Int, reverse: Boolean) {
        mReverse = reverse
        mCurrentSpeed = speed
        mIsOpenAuto = true
        startScroll()
    }

    private fun startScroll() {
        if (mIsOpenAuto) {
            // Does nothing while a smooth scroll is already settling, or until both mInflate and
            // mReady are true.
            if (scrollState != RecyclerView.SCROLL_STATE_SETTLING && mInflate && mReady) {
                val speed = if (!mReverse) {
                    mCurrentSpeed
                } else {
                    -mCurrentSpeed
                }
                // The counters start at one full step, so the first onScrolled callback already
                // crosses the threshold and queues the next step.
                mSpeedDx = speed
                mSpeedDy = speed

                smoothScroll()
            }
        }
    }

    /**
     * The sign comes only from mReverse. The same value goes to both axes, and RecyclerView drops
     * the axis its layout manager cannot scroll.
     */
    private fun smoothScroll() {
        if (!isStopAutoScroll) {
            var speed = Math.abs(mCurrentSpeed)
            if (mReverse) {
                speed = -speed
            }
            smoothScrollBy(speed, speed, mInterpolator)
        }
    }

    /**
     * This fires for both auto and finger scrolls. Example with step 20 on a vertical list,
     * counter starting at 0: dy of 7, 8, 5 gives 7, 15, 20; at 20 the counter resets to 0 and the
     * next step starts. In reverse the values are negative and the absolute values are compared.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        //这个地方用于计算正常的手触时应该在什么时候补上自动滚动
        if (Math.abs(if (dx == 0) {
                mSpeedDy += dy
                mSpeedDy
            } else {
                mSpeedDx += dx
                mSpeedDx
            }) >= Math.abs(mCurrentSpeed)) {
            if (dx == 0) {
                mSpeedDy = 0
            } else {
                mSpeedDx = 0
            }
            smoothScroll()
        }
    }

    /**
     * notifyDataSetChanged is needed because the wrapper's item count switches between the real
     * count and Integer.MAX_VALUE.
     */
    fun setLoopEnabled(loopEnabled: Boolean) {
        mLoopEnabled = loopEnabled
        val adapter = adapter
        if (adapter != null) {
            adapter.notifyDataSetChanged()
            startScroll()
        }
    }

    fun setReverse(reverse: Boolean) {
        mReverse = reverse
        startScroll()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mInflate = true
    }

    /**
     * When not touchable, every event is intercepted so children never receive touches. When
     * touchable, UP and CANCEL during auto scroll are intercepted so onTouchEvent can resume
     * scrolling.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (mCanTouch) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> mPointTouch = true
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (mIsOpenAuto) return true
            }
            super.onInterceptTouchEvent(e)
        } else {
            true
        }
    }

    /**
     * Lifting or cancelling a touch during auto scroll consumes the event and starts the next step
     * at once.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (mCanTouch) {
            if ((e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) && mIsOpenAuto) {
                mPointTouch = false
                smoothScroll()
                true
            } else {
                super.onTouchEvent(e)
            }
        } else {
            true
        }
    }

    /**
     * mReady becomes true after any call, including one with null.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(if (adapter != null) {
            generateAdapter(adapter)
        } else {
            null
        })
        mReady = true
    }

    private fun generateAdapter(adapter: Adapter<*>): Adapter<*> =
            NestingRecyclerViewAdapter(adapter as Adapter<RecyclerView.ViewHolder>)

    /**
     * 用于匀速滚动
     */
    private class UniformSpeedInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float = input
    }

    /**
     * Observers are registered on both this wrapper and the wrapped adapter, so change
     * notifications from the wrapped adapter reach the RecyclerView. Every position passes through
     * generatePosition before it is forwarded.
     */
    inner class NestingRecyclerViewAdapter<VH : RecyclerView.ViewHolder>(private val mAdapter: Adapter<VH>) : Adapter<VH>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = mAdapter.onCreateViewHolder(parent, viewType)

        override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
            super.registerAdapterDataObserver(observer)
            mAdapter.registerAdapterDataObserver(observer)
        }

        override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
            super.unregisterAdapterDataObserver(observer)
            mAdapter.unregisterAdapterDataObserver(observer)
        }

        override fun onBindViewHolder(holder: VH, position: Int) =
                mAdapter.onBindViewHolder(holder, generatePosition(position))

        override fun setHasStableIds(hasStableIds: Boolean) {
            super.setHasStableIds(hasStableIds)
            mAdapter.setHasStableIds(hasStableIds)
        }

        // 内部数据为空时不进入循环模式，避免取模时除以零
        override fun getItemCount(): Int = if (mLoopEnabled && mAdapter.itemCount > 0) Integer.MAX_VALUE else mAdapter.itemCount

        override fun getItemViewType(position: Int): Int = mAdapter.getItemViewType(generatePosition(position))

        override fun getItemId(position: Int): Long = mAdapter.getItemId(generatePosition(position))

        private fun generatePosition(position: Int): Int = if (mLoopEnabled) getActualPosition(position) else position

        /**
         * Example with 5 real items: position 12 gives 12 % 5 = 2, and position 3 stays 3.
         */
        private fun getActualPosition(position: Int): Int {
            val itemCount = mAdapter.itemCount
            return if (position >= itemCount) position % itemCount else position
        }
    }

    companion object {

        /**
         * 默认滚动速度
         */
        const val SPEED = 20
    }

}
