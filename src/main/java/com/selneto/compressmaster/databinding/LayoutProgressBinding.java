/*
 * Holds a LinearLayout root with a SeekBar and a title TextView. inflate creates the layout and
 * passes the root to bind, which looks up the seek bar and then the title by id and either builds
 * the binding or throws, naming the first id that is missing.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for an included seek bar panel: the seek bar and its title.
 */
public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView textTitle;

  public LayoutProgressBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekbar,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a parent only supplies layout params; the explicit add needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(2131492925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131296728;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // This id number is also used for textTitle in FragmentTipBinding and
      // LayoutRadiogroupBinding, so the lookup takes the first match under this root.
      id = 2131296825;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws.
      return new LayoutProgressBinding((LinearLayout) rootView, seekbar, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
