/*
 * Applies a choice from one of the compress screens' option lists, using the clicked view's ID as
 * the option index. position picks the screen: 0 means host is the picture presenter, any other
 * value the video presenter, and a host of the other kind fails the cast. type picks the setting:
 * 0 sets the size or resolution, 1 sets the output format, and any other value changes nothing.
 * Choices are written straight into the presenter's fields or its current picture bean, and the
 * video resolution branch then recomputes the bit rate.
 */
package ui.compress;

import android.view.View;
import android.webkit.MimeTypeMap;

import kotlin.jvm.internal.Intrinsics;

import com.selneto.compressmaster.bean.PictureBean;
import com.selneto.compressmaster.bean.ResolutionRatio;
import com.selneto.compressmaster.bean.VideoBean;

import mvp.BasePresenter;

import app.core.Logger;

import videocompress.VideoCompressPresenter;

public final class CompressClickListener implements View.OnClickListener {

    /**
     * Option group: 0 for size or resolution, 1 for output format; other values only pass the null
     * check and return.
     */
    public final int type;
    /**
     * Selects the screen, not a list index: 0 is the picture screen and every other value the
     * video screen.
     */
    public final int position;
    /**
     * Must be a PictureCompressPresenter when position is 0 and a VideoCompressPresenter
     * otherwise.
     */
    public final BasePresenter host;

    public CompressClickListener(int type, BasePresenter host, int position) {
        this.type = type;
        this.position = position;
        this.host = host;

    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:
                PictureCompressPresenter pictureCompressPresenter = (PictureCompressPresenter) host;
                // Throws when host is null, before any field is read.
                Intrinsics.checkNotNullParameter(pictureCompressPresenter, "this$0");
                if (type != 0) {
                    if (type == 1) {
                        // The presenter's own position field selects the picture currently shown,
                        // so the choice applies to that bean only.
                        PictureBean pictureBean = pictureCompressPresenter.bannerList.get(pictureCompressPresenter.position);
                        String[] groupList = pictureCompressPresenter.mGroupList;
                        // An unset group list throws UninitializedPropertyAccessException; the
                        // throw null after it is never reached.
                        if (groupList == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mGroupList");
                            throw null;
                        }
                        // The view ID is both the index into the group list and the stored export
                        // format: ID 2 sets extension mGroupList[2] and format 2. An ID past the
                        // end of the list throws ArrayIndexOutOfBoundsException.
                        pictureBean.setPictureExtension(groupList[v.getId()]);
                        pictureCompressPresenter.bannerList.get(pictureCompressPresenter.position).setPictureExportFormat(v.getId());
                    }
                    // Reached for format clicks and for every type other than 0 or 1.
                    return;
                }
                int id = v.getId();
                // ID 0 shows the scale layout, hides the custom size panel and applies size 0. ID 1
                // does the reverse with size 1. Other IDs only store the size type.
                if (id != 0) {
                    if (id == 1) {
                        CompressView compressView = pictureCompressPresenter.view;
                        View customSizePanel = null;
                        View scaleLayout;
                        // Each view lookup is repeated and null-checked, so a missing view leaves
                        // the panels untouched while the size is still applied.
                        if (compressView != null) {
                            scaleLayout = compressView.getScaleLayout();
                        } else {
                            scaleLayout = null;
                        }
                        if (scaleLayout != null) {
                            scaleLayout.setVisibility(View.GONE);
                        }
                        CompressView compressView2 = pictureCompressPresenter.view;
                        if (compressView2 != null) {
                            customSizePanel = compressView2.getCustomSizePanel();
                        }
                        if (customSizePanel != null) {
                            customSizePanel.setVisibility(View.VISIBLE);
                        }
                        pictureCompressPresenter.setUpdateWidthHeight(1);
                    }
                } else {
                    CompressView compressView3 = pictureCompressPresenter.view;
                    View customSizePanel = null;
                    View scaleLayout;
                    if (compressView3 != null) {
                        scaleLayout = compressView3.getScaleLayout();
                    } else {
                        scaleLayout = null;
                    }
                    if (scaleLayout != null) {
                        scaleLayout.setVisibility(View.VISIBLE);
                    }
                    CompressView compressView4 = pictureCompressPresenter.view;
                    if (compressView4 != null) {
                        customSizePanel = compressView4.getCustomSizePanel();
                    }
                    if (customSizePanel != null) {
                        customSizePanel.setVisibility(View.GONE);
                    }
                    pictureCompressPresenter.setUpdateWidthHeight(0);
                }
                // Runs for every ID, so an ID other than 0 or 1 is still stored as the size type
                // without touching the panels.
                pictureCompressPresenter.bannerList.get(pictureCompressPresenter.position).setPictureSizeType(v.getId());
                return;
            default:
                VideoCompressPresenter videoCompressPresenter = (VideoCompressPresenter) host;
                Intrinsics.checkNotNullParameter(videoCompressPresenter, "this$0");
                if (type != 0) {
                    if (type == 1) {
                        int formatId = v.getId();
                        // Both flags are set before the ID is checked, so even an unmatched ID
                        // such as 6 turns them on while keeping the previous extension.
                        videoCompressPresenter.compressMode = true;
                        videoCompressPresenter.previewMode = true;
                        // IDs 1 to 5 map to mp4, mov, mkv, avi and wmv.
                        if (formatId != 0) {
                            if (formatId != 1) {
                                if (formatId != 2) {
                                    if (formatId != 3) {
                                        if (formatId != 4) {
                                            if (formatId == 5) {
                                                videoCompressPresenter.extension = "wmv";
                                            }
                                        } else {
                                            videoCompressPresenter.extension = "avi";
                                        }
                                    } else {
                                        videoCompressPresenter.extension = "mkv";
                                    }
                                } else {
                                    videoCompressPresenter.extension = "mov";
                                }
                            } else {
                                videoCompressPresenter.extension = "mp4";
                            }
                        } else {
                            // ID 0 keeps the source format by deriving the extension from the MIME
                            // type. A null MIME type throws. An unknown type falls back to mp4.
                            VideoBean videoBean = videoCompressPresenter.videoBean;
                            if (videoBean != null) {
                                String mimeType = videoBean.getMimeType();
                                Intrinsics.checkNotNull(mimeType);
                                // MimeTypeMap returns null for a type it does not know; for
                                // example video/mp4 gives mp4.
                                String sourceExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                                videoCompressPresenter.extension = sourceExtension != null ? sourceExtension : "mp4";
                            } else {
                                // The video bean is required here; an unset one throws and the
                                // throw null is unreachable.
                                Intrinsics.throwUninitializedPropertyAccessException("mVideoBean");
                                throw null;
                            }
                        }
                        // Logs the chosen extension, or the previous one when the ID matched
                        // nothing.
                        Logger.Tracer.debug("mVideoExtension:" + videoCompressPresenter.extension);
                    }
                    return;
                }
                int resolutionId = v.getId();
                // IDs 1 to 5 take the width and height of presets ResolutionRatio1 to
                // ResolutionRatio5 and set scaleResolution; ID 0 restores the source size and
                // clears it; any other ID leaves the size as it was.
                if (resolutionId != 0) {
                    if (resolutionId != 1) {
                        if (resolutionId != 2) {
                            if (resolutionId != 3) {
                                if (resolutionId != 4) {
                                    if (resolutionId == 5) {
                                        // Each preset case differs only in the ResolutionRatio
                                        // constant it reads.
                                        ResolutionRatio resolutionRatio = ResolutionRatio.ResolutionRatio5;
                                        videoCompressPresenter.updateWidth = resolutionRatio.getWidth();
                                        videoCompressPresenter.updateHeight = resolutionRatio.getHeight();
                                        videoCompressPresenter.scaleResolution = true;
                                    }
                                } else {
                                    ResolutionRatio resolutionRatio = ResolutionRatio.ResolutionRatio4;
                                    videoCompressPresenter.updateWidth = resolutionRatio.getWidth();
                                    videoCompressPresenter.updateHeight = resolutionRatio.getHeight();
                                    videoCompressPresenter.scaleResolution = true;
                                }
                            } else {
                                ResolutionRatio resolutionRatio = ResolutionRatio.ResolutionRatio3;
                                videoCompressPresenter.updateWidth = resolutionRatio.getWidth();
                                videoCompressPresenter.updateHeight = resolutionRatio.getHeight();
                                videoCompressPresenter.scaleResolution = true;
                            }
                        } else {
                            ResolutionRatio resolutionRatio = ResolutionRatio.ResolutionRatio2;
                            videoCompressPresenter.updateWidth = resolutionRatio.getWidth();
                            videoCompressPresenter.updateHeight = resolutionRatio.getHeight();
                            videoCompressPresenter.scaleResolution = true;
                        }
                    } else {
                        ResolutionRatio resolutionRatio = ResolutionRatio.ResolutionRatio1;
                        videoCompressPresenter.updateWidth = resolutionRatio.getWidth();
                        videoCompressPresenter.updateHeight = resolutionRatio.getHeight();
                        videoCompressPresenter.scaleResolution = true;
                    }
                } else {
                    VideoBean videoBean2 = videoCompressPresenter.videoBean;
                    if (videoBean2 != null) {
                        // Width and height come from the video bean; a null dimension throws at
                        // checkNotNull before the field is written, and the bean is read and
                        // checked again for the height.
                        Integer width = videoBean2.getWidth();
                        Intrinsics.checkNotNull(width);
                        videoCompressPresenter.updateWidth = width;
                        VideoBean videoBean3 = videoCompressPresenter.videoBean;
                        if (videoBean3 != null) {
                            Integer height = videoBean3.getHeight();
                            Intrinsics.checkNotNull(height);
                            videoCompressPresenter.updateHeight = height;
                            videoCompressPresenter.scaleResolution = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mVideoBean");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mVideoBean");
                        throw null;
                    }
                }
                // Called after every resolution click, including unmatched IDs, once the width,
                // height and scale flag have been updated.
                videoCompressPresenter.computeBitRate();
                Logger.Tracer.debug("mVideoWidth:" + videoCompressPresenter.updateWidth + " mVideoHeight:" + videoCompressPresenter.updateHeight);
                return;
        }
    }
}
