/*
 * Base screen for the app: each subclass's view binding is placed inside a shared layout that has
 * a title, a back arrow and a menu icon. onCreate creates and attaches the presenter, builds the
 * views, then calls initView, so both are ready inside initView. The activity is also added to
 * ObjectRegistry and EventBus, and onDestroy undoes all of this. The dialog, toast and progress
 * methods of BaseView are implemented here; dialogs open only while the activity is resumed and
 * not finishing.
 */
package com.selneto.compressmaster.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import bottomdialog.BottomDialogPresenter
import com.dylanc.viewbinding.base.inflateBindingWithGeneric
import com.gyf.immersionbar.ImmersionBar
import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.databinding.ActivityBaseBinding
import com.selneto.compressmaster.view.dialog.bottomDialog.BottomDialogFragment
import com.selneto.compressmaster.view.dialog.progress.ProgressFragment
import com.selneto.compressmaster.view.dialog.tip.TipFragment
import app.core.ObjectRegistry
import app.core.PrefDelegate
import mvp.BaseView
import mvp.Presenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import progress.ProgressView
import tip.TipPresenter
import toast.ToastHolder

abstract class BaseActivity<VB: ViewBinding, P: Presenter>: AppCompatActivity(), BaseView {

    var presenter: P? = null
    lateinit var binding: VB

    lateinit var baseBinding: ActivityBaseBinding
    /**
     * Set by onPause and cleared by onResume. showProgress, showTipDialog and showBottomDialog
     * check it, because DialogFragment.show commits a transaction that throws
     * IllegalStateException once state has been saved.
     */
    private var isPaused = false

    /**
     * These three fields keep the most recently shown dialogs, so onDestroy can close them and
     * updateProgress and dismissProgress can reach the progress dialog.
     */
    private var tipDialog: TipFragment? = null
    private var bottomDialog: BottomDialogFragment? = null
    private var progressDialog: ProgressFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        presenter = createPresenter()
        presenter?.attachView(this)

        baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        // The binding class is found from the subclass's generic argument, so a subclass must name
        // a concrete VB type.
        binding = inflateBindingWithGeneric(layoutInflater)
        baseBinding.container.addView(binding.root)

        setContentView(baseBinding.root)

        baseBinding.imageView.setOnClickListener {
            onBackPressed()
        }

        // Only the stored mode "1" (forced night) gives a black status bar; "0", "2" and the
        // default all give white.
        val mThemeMode by PrefDelegate("2", "themeMode")
        val statusBarColor = if (mThemeMode == "1") R.color.black else R.color.white

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .barColor(R.color.white)
            .autoDarkModeEnable(true)
            .statusBarColor(statusBarColor)
            .init()

        ObjectRegistry.items.add(this)

        initView()

        // The isRegistered check prevents EventBus from throwing when the same object is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dialogs are closed with state loss allowed, because by onDestroy the activity state may
        // already be saved.
        tipDialog?.let { dialog ->
            if (dialog.dialog?.isShowing == true) {
                dialog.dismissAllowingStateLoss()
            }
        }

        bottomDialog?.let { dialog->
            if (dialog.dialog?.isShowing == true) {
                dialog.dismissAllowingStateLoss()
            }
        }

        progressDialog?.let { dialog->
            if (dialog.dialog?.isShowing == true) {
                dialog.dismissAllowingStateLoss()
            }
        }

        // The view is detached before the presenter is destroyed, so teardown work in the
        // presenter no longer reaches this activity.
        presenter?.let {
            it.detachView()
            it.destroy()
        }

        ObjectRegistry.items.remove(this)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        System.gc()
    }

    override fun onPause() {
        super.onPause()
        isPaused=true
    }
    override fun onResume() {
        super.onResume()
        isPaused=false
    }

    override fun setTitle(msg: String?) {
        baseBinding.titleText.text = msg
    }

    override val context: Activity
        get() = this
    override val toolbarRightImage: AppCompatImageView
        get() = baseBinding.menuImageView

    override fun setRightImage(iconSrc: Int, listener: View.OnClickListener?) {
        baseBinding.menuImageView.visibility = View.VISIBLE
        baseBinding.menuImageView.setImageDrawable(resources.getDrawable(iconSrc))
        baseBinding.menuImageView.setOnClickListener(listener)
    }

    override fun hideToolbar() {
        // Only the back arrow is hidden; the title and the menu icon keep their current
        // visibility.
        baseBinding.imageView.visibility = View.GONE
    }

    /**
     * Each call shows a new ProgressFragment, with the bean serialised under "progressBean", and
     * the field then refers only to that newest instance.
     */
    override fun showProgress(progressBean: ProgressBean?) {
        if (!isFinishing && !isPaused) {
            if (progressDialog == null) {
                progressDialog = ProgressFragment()
            }

            val bundle = Bundle()
            bundle.putSerializable("progressBean", progressBean)
            progressDialog = ProgressFragment()
            progressDialog!!.arguments = bundle
            progressDialog!!.show(supportFragmentManager, "")
        }
    }

    override fun showToast(msg: String?) {
        // Each call replaces ToastHolder.toast with a toast using the custom layout, centred
        // vertically with a 90-pixel y offset.
        ToastHolder.toast = Toast(applicationContext)
        val view = View.inflate(this, R.layout.layout_toast, null)
        (view.findViewById<View>(R.id.textView) as TextView).text = msg

        ToastHolder.toast!!.view = view
        ToastHolder.toast!!.setGravity(Gravity.CENTER_VERTICAL, 0, 90)
        ToastHolder.toast!!.show()
    }

    override fun updateProgress(progress: Int) {
        // Progress goes through the progress dialog's presenter to its view. If no dialog has been
        // shown, or its presenter has no view, the call has no effect.
        val progressView: ProgressView? = progressDialog?.presenter?.view
        progressView?.circleProgress?.setProgress(progress)
    }

    /**
     * Any running animations on the progress ring and the animation view are cleared before the
     * dialog closes; if no progress dialog exists, nothing happens.
     */
    override fun dismissProgress() {
        progressDialog?.let { dialog ->

            if (dialog.circleProgress.animation != null) {
                dialog.circleProgress.clearAnimation()
            }

            if (dialog.animationView.animation != null) {
                dialog.animationView.clearAnimation()
            }

            dialog.dismissAllowingStateLoss()
        }

    }

    /**
     * A new TipFragment is built with the bean under "tipDialogBean", and the listener is attached
     * before show.
     */
    override fun showTipDialog(bean: TipDialogBean?, listener: TipPresenter.Listener?) {
        if (!isFinishing && !isPaused) {
            if (tipDialog == null) {
                tipDialog = TipFragment()
            }
            val bundle = Bundle()
            bundle.putSerializable("tipDialogBean", bean)
            tipDialog = TipFragment()
            tipDialog!!.arguments = bundle
            tipDialog!!.listener = listener
            tipDialog!!.show(supportFragmentManager, "")
        }

    }

    /**
     * Works like showTipDialog, with the bean under "bottomDialogBean" and the listener stored as
     * clickListener.
     */
    override fun showBottomDialog(
        bean: BottomDialogBean?,
        listener: BottomDialogPresenter.Listener?
    ) {
        if (!isFinishing && !isPaused) {
            if (bottomDialog == null) {
                bottomDialog = BottomDialogFragment()
            }
            val bundle = Bundle()
            bundle.putSerializable("bottomDialogBean", bean)
            bottomDialog = BottomDialogFragment()
            bottomDialog!!.arguments = bundle
            bottomDialog!!.clickListener = listener
            bottomDialog!!.show(supportFragmentManager, "")
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeBaseEvent(msg: String?) {
    }

    protected abstract fun initView()
    protected abstract fun createPresenter(): P
}
