/*
 * Holds a RelativeLayout root and its Switch. inflate creates the layout and passes the root to
 * bind, which finds the switch by id and either builds the binding or throws with the missing id's
 * resource name. The fields are final and set once by the constructor.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the included clear-metadata row; it keeps the switch.
 */
public final class LayoutPictureClearMetadataBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view with this id must be a Switch, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchClearMetadata;

  public LayoutPictureClearMetadataBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch switchClearMetadata) {
    this.rootView = rootView;
    this.switchClearMetadata = switchClearMetadata;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureClearMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureClearMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a parent only supplies the root's layout params; the add is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(2131492923, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureClearMetadataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131296774;
      Switch switchClearMetadata = ViewBindings.findChildViewById(rootView, id);
      if (switchClearMetadata == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutPictureClearMetadataBinding((RelativeLayout) rootView, switchClearMetadata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
