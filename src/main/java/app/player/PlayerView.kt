package app.player

import android.view.TextureView
import android.widget.VideoView
import mvp.BaseView

/**
 * 播放界面 - 播放用的 VideoView 与按视频比例调整宽度的 TextureView
 */
interface PlayerView : BaseView {
    val textureView: TextureView?
    val videoView: VideoView?
}
