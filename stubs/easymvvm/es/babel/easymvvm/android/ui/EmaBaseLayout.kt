// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * Compound view: while it is constructed it inflates getLayoutId() into itself, reads its XML
 * attributes (setupAttributes) and calls setup, so a subclass finds its views from its own
 * initializers on; viewsSetup tells whether that has happened. Its Kodein is the closest one to
 * its context.
 */
abstract class EmaBaseLayout : FrameLayout, KodeinAware {

    constructor(context: Context) : super(context) {
        setupViews(null, 0)
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupViews(attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupViews(attrs, defStyleAttr)
    }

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

    /**
     * Calls [listener] with the text after each change.
     */
    fun EditText.setEmaTextWatcherListener(listener: (String?) -> Unit) = addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = listener(s?.toString())
    })

    private fun setupViews(attrs: AttributeSet?, defStyleAttr: Int) {
        val mainLayout = LayoutInflater.from(context).inflate(getLayoutId(), this, true)
        val styleable = getAttributes()
        if (attrs != null && styleable != null) {
            val ta = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0)
            try {
                setupAttributes(ta)
            } finally {
                ta.recycle()
            }
        }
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
