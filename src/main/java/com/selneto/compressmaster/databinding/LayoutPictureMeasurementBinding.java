/*
 * Holds typed references to the picture size panel: a LinearLayout root, two AppCompatEditTexts, a
 * LinearLayout and a RelativeLayout container, a SeekBar, a Switch and a TextView. inflate creates
 * the layout and passes its root to bind. bind looks up the seven children by id in a fixed order
 * and either returns a binding with every field set or throws, naming the first id not found.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the included picture size panel: the scale row (seek bar and its value) and the
 * custom size panel (width, height and the keep-ratio switch).
 */
public final class LayoutPictureMeasurementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText editHeight;

  @NonNull
  public final AppCompatEditText editWidth;

  @NonNull
  public final LinearLayout linearScale;

  @NonNull
  public final RelativeLayout relativeCustom;

  /**
   * Its id number is also the seekbar id in LayoutProgressBinding, so a search from a root holding
   * both layouts returns whichever match it reaches first.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final Switch switchKeep;

  @NonNull
  public final TextView textCurrProgress;

  /**
   * The constructor only stores the views; the checks that they exist happen in bind.
   */
  public LayoutPictureMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText editHeight, @NonNull AppCompatEditText editWidth,
      @NonNull LinearLayout linearScale, @NonNull RelativeLayout relativeCustom,
      @NonNull SeekBar seekbar, @NonNull Switch switchKeep, @NonNull TextView textCurrProgress) {
    this.rootView = rootView;
    this.editHeight = editHeight;
    this.editWidth = editWidth;
    this.linearScale = linearScale;
    this.relativeCustom = relativeCustom;
    this.seekbar = seekbar;
    this.switchKeep = switchKeep;
    this.textCurrProgress = textCurrProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPictureMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPictureMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a parent only supply layout params; the root is then added
    // explicitly when asked, which needs a non-null parent.
    View root = inflater.inflate(2131492924, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPictureMeasurementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run editHeight, editWidth, linearScale, relativeCustom, seekbar, switchKeep, then
    // textCurrProgress, so when several are absent the error names the earliest of these.
    missingId: {
      id = 2131296449;
      AppCompatEditText editHeight = ViewBindings.findChildViewById(rootView, id);
      if (editHeight == null) {
        break missingId;
      }

      id = 2131296451;
      AppCompatEditText editWidth = ViewBindings.findChildViewById(rootView, id);
      if (editWidth == null) {
        break missingId;
      }

      id = 2131296543;
      LinearLayout linearScale = ViewBindings.findChildViewById(rootView, id);
      if (linearScale == null) {
        break missingId;
      }

      id = 2131296691;
      RelativeLayout relativeCustom = ViewBindings.findChildViewById(rootView, id);
      if (relativeCustom == null) {
        break missingId;
      }

      id = 2131296728;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // The found view must be a Switch, and every other lookup must match its declared type, or
      // the assignment throws ClassCastException.
      id = 2131296775;
      Switch switchKeep = ViewBindings.findChildViewById(rootView, id);
      if (switchKeep == null) {
        break missingId;
      }

      id = 2131296813;
      TextView textCurrProgress = ViewBindings.findChildViewById(rootView, id);
      if (textCurrProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new LayoutPictureMeasurementBinding((LinearLayout) rootView, editHeight, editWidth,
          linearScale, relativeCustom, seekbar, switchKeep, textCurrProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
