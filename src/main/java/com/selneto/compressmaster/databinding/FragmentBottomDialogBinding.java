/*
 * Holds typed references to the bottom dialog layout: a LinearLayout root, a title text, three
 * option texts and a cancel text. inflate creates the layout and passes its root to bind. bind
 * finds the five texts by id in a fixed order and either returns a binding with all of them set or
 * throws, naming the first id it could not find, so a returned binding never holds a null view.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the bottom dialog: its title, three option rows and the cancel row.
 */
public final class FragmentBottomDialogBinding implements ViewBinding {
  /**
   * The root as inflated; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textClick1;

  @NonNull
  public final TextView textClick2;

  @NonNull
  public final TextView textClick3;

  @NonNull
  public final TextView textName;

  /**
   * The constructor only stores the views; checking that they exist is left to bind.
   */
  public FragmentBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textClick1, @NonNull TextView textClick2, @NonNull TextView textClick3,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textClick1 = textClick1;
    this.textClick2 = textClick2;
    this.textClick3 = textClick3;
    this.textName = textName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the add below is explicit; a given parent still supplies the
    // root's layout params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131492916, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The lookups run cancel, then options 1 to 3, then the title, so when several children are
    // missing the error names the earliest in this order.
    missingId: {
      id = 2131296808;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = 2131296809;
      TextView textClick1 = ViewBindings.findChildViewById(rootView, id);
      if (textClick1 == null) {
        break missingId;
      }

      id = 2131296810;
      TextView textClick2 = ViewBindings.findChildViewById(rootView, id);
      if (textClick2 == null) {
        break missingId;
      }

      id = 2131296811;
      TextView textClick3 = ViewBindings.findChildViewById(rootView, id);
      if (textClick3 == null) {
        break missingId;
      }

      id = 2131296822;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new FragmentBottomDialogBinding((LinearLayout) rootView, textCancel, textClick1,
          textClick2, textClick3, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
