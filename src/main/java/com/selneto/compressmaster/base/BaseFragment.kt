package com.selneto.compressmaster.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.FragmentBindingDelegate
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.view.dialog.tip.TipFragment
import mvp.BaseView
import mvp.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tip.TipPresenter

/**
 * Base for fragments that load their data lazily. lazyLoad runs once both conditions hold, the
 * view created and setUserVisibleHint(true) received, in either order. The presenter is created
 * and attached in onCreate; EventBus registration happens in onActivityCreated and is removed in
 * onDestroy. The view comes from FragmentBindingDelegate, which infers VB from the generic
 * argument.
 */
abstract class BaseFragment<VB : ViewBinding, P : Presenter>: DialogFragment(), BaseView {
    var presenter: P? = null
    /**
     * Both flags are reset after lazyLoad runs, so it runs again only when the view is recreated
     * and the fragment becomes visible again.
     */
    private var isViewCreated = false
    private var isVisibleToUser = false
    var tipDialog: TipFragment? = null

    /**
     * Empty subscriber that lets EventBus.register succeed for subclasses that declare none of
     * their own; it is delivered on the posting thread.
     */
    @Subscribe
    fun subscribeBaseEvent(msg: String?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
        presenter?.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.let {
            it.detachView()
            presenter?.destroy()
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        System.gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs on every view creation. lazyLoad runs here only if the visible hint
        // arrived before the view existed.
        initView()
        isViewCreated = true
        if (isVisibleToUser) {
            lazyLoad()
            isViewCreated = false
            isVisibleToUser = false
        }
    }

    protected abstract fun initView()
    protected abstract fun lazyLoad()

    override fun showTipDialog(bean: TipDialogBean?, listener: TipPresenter.Listener?) {
        // The activity must still be attached: getActivity()!! throws if the fragment is detached.
        // No paused check is made here, unlike BaseActivity.
        if (getActivity()!!.isFinishing) {
            return
        }
        if (tipDialog == null) {
            tipDialog = TipFragment()
        }
        val bundle = Bundle()
        bundle.putSerializable("tipDialogBean", bean)
        tipDialog = TipFragment()
        tipDialog!!.arguments = bundle
        tipDialog!!.show(getActivity()?.supportFragmentManager!!, "")
        tipDialog!!.listener = listener
    }

    /**
     * Example: a hint of true before the view exists only sets the flag, and onViewCreated later
     * calls lazyLoad. A hint of true after the view exists calls lazyLoad at once. A hint of false
     * clears any pending load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            this.isVisibleToUser = true
            if (isViewCreated) {
                lazyLoad()
                isViewCreated = false
                this.isVisibleToUser = false
            }
        } else {
            this.isVisibleToUser = false
        }
    }

    /**
     * Throws NullPointerException if read while the fragment is not attached to an activity.
     */
    override val context: Activity
        get() = getActivity()!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return with(bindingDelegate) {
            createViewWithBinding(inflater, container)
        }
    }

    private val bindingDelegate = FragmentBindingDelegate<VB>()
    /**
     * Readable only after onCreateView has inflated the binding through the delegate.
     */
    val binding: VB
        get() = bindingDelegate.binding

    protected abstract fun createPresenter(): P
}
