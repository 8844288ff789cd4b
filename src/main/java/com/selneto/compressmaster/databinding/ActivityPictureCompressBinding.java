/*
 * Binds the picture compression screen, including several included layouts that get their own
 * binding objects. inflate loads the layout and hands the root to bind. bind finds the banner, the
 * two text views and the root of each included panel, then wraps each panel root with that
 * layout's bind, so the holder exposes nested bindings instead of raw views. The first view found
 * absent, checked in order, ends the process with a NullPointerException that names its id.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

public final class ActivityPictureCompressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Each nested binding field wraps the root of one included panel found by bind.
   */
  @NonNull
  public final LayoutBottomBinding bottomPanel;

  @NonNull
  public final LayoutRadiogroupBinding radioGroup;

  @NonNull
  public final LayoutPictureClearMetadataBinding clearMetadataPanel;

  @NonNull
  public final LayoutPictureMeasurementBinding measurementPanel;

  @NonNull
  public final LayoutProgressBinding progressPanel;

  /**
   * A second binding of the same radio group layout type, wrapping a different included root than
   * radioGroup.
   */
  @NonNull
  public final LayoutRadiogroupBinding radioGroup2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  public ActivityPictureCompressBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull LayoutBottomBinding bottomPanel, @NonNull LayoutRadiogroupBinding radioGroup,
      @NonNull LayoutPictureClearMetadataBinding clearMetadataPanel,
      @NonNull LayoutPictureMeasurementBinding measurementPanel,
      @NonNull LayoutProgressBinding progressPanel,
      @NonNull LayoutRadiogroupBinding radioGroup2, @NonNull TextView titleText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomPanel = bottomPanel;
    this.radioGroup = radioGroup;
    this.clearMetadataPanel = clearMetadataPanel;
    this.measurementPanel = measurementPanel;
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
  public static ActivityPictureCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand instead of by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(2131492894, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureCompressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any lookup that returns null breaks here, leaving id at the id it was searching for so the
    // message can name it.
    missingId: {
      id = 2131296345;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131296526;
      // Included panels are first found as plain views, so a missing include is reported under
      // this layout's id.
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      // The nested bind runs only after its root is found; any failure inside the included layout
      // is left to that class's bind.
      LayoutBottomBinding bindingBottomPanel = LayoutBottomBinding.bind(bottomPanel);

      id = 2131296527;
      View radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }
      LayoutRadiogroupBinding bindingRadioGroup = LayoutRadiogroupBinding.bind(radioGroup);

      id = 2131296528;
      View clearMetadataPanel = ViewBindings.findChildViewById(rootView, id);
      if (clearMetadataPanel == null) {
        break missingId;
      }
      LayoutPictureClearMetadataBinding bindingClearMetadataPanel = LayoutPictureClearMetadataBinding.bind(clearMetadataPanel);

      id = 2131296529;
      View measurementPanel = ViewBindings.findChildViewById(rootView, id);
      if (measurementPanel == null) {
        break missingId;
      }
      LayoutPictureMeasurementBinding bindingMeasurementPanel = LayoutPictureMeasurementBinding.bind(measurementPanel);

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
      // Bound with the same layout type as the first radio group but from a separate root, so the
      // two bindings hold distinct views.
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

      // Built only after every lookup and nested bind has succeeded; the root is cast to
      // RelativeLayout.
      return new ActivityPictureCompressBinding((RelativeLayout) rootView, banner,
          bindingBottomPanel, bindingRadioGroup, bindingClearMetadataPanel, bindingMeasurementPanel,
          bindingProgressPanel, bindingRadioGroup2, titleText, statusText);
    }
    // Example: if the progress panel include is missing, the banner and the first three panels
    // bind, id stays at the progress panel's id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
