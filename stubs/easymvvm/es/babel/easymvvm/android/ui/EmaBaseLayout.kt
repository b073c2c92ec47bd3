// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * Compound view: once the subclass is fully built (when inflated from XML, or when first
 * attached) it reads its XML attributes (setupAttributes), inflates getLayoutId() into itself and
 * calls setup; viewsSetup tells whether that has happened. Its Kodein is the closest one to its
 * context.
 */
abstract class EmaBaseLayout : FrameLayout, KodeinAware {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.attrs = attrs
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.attrs = attrs
        this.defStyleAttr = defStyleAttr
    }

    private var attrs: AttributeSet? = null
    private var defStyleAttr: Int = 0

    var viewsSetup: Boolean = false
        private set

    override val kodein: Kodein by lazy { closestKodein(context) }

    abstract fun getLayoutId(): Int

    /**
     * Styleable attributes read into setupAttributes; null when the view has none.
     */
    open fun getAttributes(): IntArray? = null

    abstract fun setupAttributes(ta: TypedArray)

    abstract fun setup(mainLayout: View)

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupViews()
    }

    private fun setupViews() {
        if (viewsSetup) return
        val styleable = getAttributes()
        if (attrs != null && styleable != null) {
            val ta = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
            try {
                setupAttributes(ta)
            } finally {
                ta.recycle()
            }
        }
        val mainLayout = LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        viewsSetup = true
        setup(mainLayout)
    }

    private fun closestKodein(context: Context): Kodein {
        var current: Context? = context
        while (current != null) {
            if (current is KodeinAware) return current.kodein
            current = (current as? ContextWrapper)?.baseContext
        }
        return (context.applicationContext as KodeinAware).kodein
    }
}
