/*
 * Exposes the close image and download button that the presenter compares clicks against.
 */
package filecompress

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import mvp.BaseView

/**
 * 文件压缩弹框的视图
 */
interface FileCompressView : BaseView {
    val imgCancel: ImageView
    val btnDownload: AppCompatButton
}
