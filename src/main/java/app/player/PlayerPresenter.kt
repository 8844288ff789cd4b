/*
 * Presenter for PlayerView whose only state is a mutable video address string.
 */
package app.player

import mvp.BasePresenter

/**
 * 播放界面主持器 - 持有要播放的视频地址
 */
class PlayerPresenter : BasePresenter<PlayerView>() {
    var mVideoUrl: String = ""
}
