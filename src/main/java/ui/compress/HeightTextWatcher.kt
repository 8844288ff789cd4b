package ui.compress

import android.text.Editable
import android.text.TextWatcher

internal class HeightTextWatcher(
    private val presenter: PictureCompressPresenter,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        val height = editable.toString()
        // A single leading zero is not a valid size
        if (height.length == 1 && height == "0") {
            // clear() runs this watcher again with the empty text, which does the rest
            editable?.clear()
            return
        }
        // Without a picture there is no entry to look up at position, so the indexing below would
        // throw.
        if (presenter.bannerList.size == 0) return
        if (presenter.bannerList[presenter.position].keepScale) {
            // Only the field the user is typing in drives the other one
            if (presenter.view?.getHeightInput()!!.isFocused) {
                // Passing 1 marks height as the field that was edited. The presenter fills the
                // width input from it.
                presenter.setUpdateScaleEdit(presenter.view?.getWidthInput()!!, height, 1)
            }
        } else {
            presenter.updateSizeFromInput()
        }
    }
}
