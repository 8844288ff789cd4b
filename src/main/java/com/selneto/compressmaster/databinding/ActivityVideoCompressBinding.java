/*
 * Binds the video compression screen: an image view, two texts and four included panels wrapped in
 * nested binding objects. inflate loads the layout and calls bind. bind looks up each view in
 * order, turns each found panel root into that layout's binding, and throws on the first id it
 * cannot find. The included panels use the same ids that the picture compression binding looks up
 * for its bottom, radio group, progress and second radio group panels.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoCompressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LayoutBottomBinding bottomPanel;

  @NonNull
  public final LayoutRadiogroupBinding radioGroup;

  @NonNull
  public final LayoutProgressBinding progressPanel;

  /**
   * Same binding type as radioGroup, built from a separate included root.
   */
  @NonNull
  public final LayoutRadiogroupBinding radioGroup2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  public ActivityVideoCompressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LayoutBottomBinding bottomPanel,
      @NonNull LayoutRadiogroupBinding radioGroup, @NonNull LayoutProgressBinding progressPanel,
      @NonNull LayoutRadiogroupBinding radioGroup2, @NonNull TextView titleText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.bottomPanel = bottomPanel;
    this.radioGroup = radioGroup;
    this.progressPanel = progressPanel;
    this.radioGroup2 = radioGroup2;
    this.titleText = titleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView rather than by the inflater, so the layout root is what is
    // bound and returned; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131492898, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCompressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block past the return, and id keeps the id that failed for
    // the error message.
    missingId: {
      id = 2131296498;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296526;
      // Found as a plain view first, so a missing include is named by its id in this layout before
      // the nested bind runs.
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      LayoutBottomBinding bindingBottomPanel = LayoutBottomBinding.bind(bottomPanel);

      id = 2131296527;
      View radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      LayoutRadiogroupBinding bindingRadioGroup = LayoutRadiogroupBinding.bind(radioGroup);

      id = 2131296530;
      View progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }
      LayoutProgressBinding bindingProgressPanel = LayoutProgressBinding.bind(progressPanel);

      id = 2131296531;
      View radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }
      LayoutRadiogroupBinding bindingRadioGroup2 = LayoutRadiogroupBinding.bind(radioGroup2);

      id = 2131296806;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296814;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Built only after every view and nested binding is in hand; the root must be a
      // RelativeLayout for this cast.
      return new ActivityVideoCompressBinding((RelativeLayout) rootView, imageView,
          bindingBottomPanel, bindingRadioGroup, bindingProgressPanel, bindingRadioGroup2,
          titleText, statusText);
    }
    // Example: if only the status text is absent, every earlier lookup succeeds, id is left at the
    // status text's id, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
