package progress

import mvp.BasePresenter

/**
 * 进度弹框的主持器
 */
class ProgressPresenter : BasePresenter<ProgressView>()
