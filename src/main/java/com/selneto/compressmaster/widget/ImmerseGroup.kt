package com.selneto.compressmaster.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 基础界面的标题栏容器
 */
class ImmerseGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
