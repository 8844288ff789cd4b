/*
 * Recomputes the bit rate only when the user lifts off the bar, not at each step of a drag.
 */
package videocompress

import android.widget.SeekBar

/**
 * 质量进度条 - 松手时重新计算目标码率与预估大小
 */
class SeekBarListener(private val presenter: VideoCompressPresenter) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        presenter.computeBitRate()
    }
}
