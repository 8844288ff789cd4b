/*
 * Supplies the pages of an image banner, each page showing one PictureBean. Every page is a bare
 * ImageView that fills its parent and scales the picture down to fit without cropping. On binding,
 * Glide loads the picture from its local path at high priority, skips the disk cache, and decodes
 * it at the bean's own width and height.
 */
package com.selneto.compressmaster.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerAdapter
import com.selneto.compressmaster.bean.PictureBean

class PictureBannerAdapter(imageUrls: ArrayList<PictureBean>) :
    BannerAdapter<PictureBean, PictureBannerAdapter.ImageHolder>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        val imageView = ImageView(parent?.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: PictureBean, position: Int, size: Int) {
        val requestOptions = RequestOptions().priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(holder.itemView).load(data.realPath)
            .apply(requestOptions)
            .override(data.updateWidth!!, data.updateHeight!!)
            .into(holder.imageView)
    }

    class ImageHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
