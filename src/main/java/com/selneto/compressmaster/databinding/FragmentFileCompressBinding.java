/*
 * Holds the file-compress dialog layout's RelativeLayout root, its AppCompatButton and its close
 * ImageView. inflate creates the layout and hands the root to bind, which looks up both children
 * by id and either builds the binding or throws with the missing id's resource name.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the file-compress dialog: the download (or open) button and the close image.
 */
public final class FragmentFileCompressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDownload;

  @NonNull
  public final ImageView imgCancel;

  public FragmentFileCompressBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDownload, @NonNull ImageView imgCancel) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imgCancel = imgCancel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into any parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here only supplies layout params because attachToRoot is false; the add
    // happens explicitly next, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131492917, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileCompressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The button is looked up before the close image, so if both are absent the error names the
    // button's id.
    missingId: {
      id = 2131296367;
      AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = 2131296500;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentFileCompressBinding((RelativeLayout) rootView, btnDownload, imgCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
