/*
 * Declares VideoCompressBean with no members, constructor arguments or supertype.
 */
package com.selneto.compressmaster.bean

class VideoCompressBean
