/*
 * Three lifecycle calls; BasePresenter implements them by storing and clearing the view.
 */
package mvp

/**
 * 主持器接口 - 由界面在创建时绑定、销毁时解绑
 */
interface Presenter {
    fun attachView(view: BaseView)
    fun detachView()
    fun destroy()
}
