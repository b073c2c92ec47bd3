// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

/**
 * Fragment that inflates layoutId and has its own Kodein container: its activity's (when the
 * activity is KodeinAware, else the application's) extended with the fragment module, also for a
 * fragment nested in another.
 */
abstract class EmaBaseFragment : Fragment(), KodeinAware {

    override val kodein: Kodein by Kodein.lazy(allowSilentOverride = true) {
        extend(parentKodein(), allowOverride = true)
        import(injectFragmentModule(this), allowOverride = true)
    }

    abstract val layoutId: Int

    open fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module =
        Kodein.Module("EmaFragmentModule") {}

    private fun parentKodein(): Kodein =
        (activity as? KodeinAware)?.kodein
            ?: (requireContext().applicationContext as KodeinAware).kodein

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)
}
