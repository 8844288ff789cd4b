/*
 * Binds the base activity layout into one holder of typed view references. Both inflate overloads
 * load a layout resource, optionally attach it to a parent, and then pass the root to bind. bind
 * searches for each required child by id and builds the holder only when every lookup succeeds.
 * The root must be a RelativeLayout because bind casts it.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;
import com.selneto.compressmaster.widget.ImmerseGroup;

public final class ActivityBaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; every other field is a view that
   * bind found beneath it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImmerseGroup immerseGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatImageView menuImageView;

  @NonNull
  public final TextView titleText;

  public ActivityBaseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImmerseGroup immerseGroup, @NonNull ImageView imageView,
      @NonNull AppCompatImageView menuImageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.immerseGroup = immerseGroup;
    this.imageView = imageView;
    this.menuImageView = menuImageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the root is added manually, so the returned
    // view is the layout root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(2131492892, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, with id still set to the id
    // that was being searched.
    missingId: {
      // This id is taken from the imported material library R class instead of a numeric literal.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296502;
      ImmerseGroup immerseGroup = ViewBindings.findChildViewById(rootView, id);
      if (immerseGroup == null) {
        break missingId;
      }

      id = 2131296816;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131296841;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131296842;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296843;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = 2131296844;
      AppCompatImageView menuImageView = ViewBindings.findChildViewById(rootView, id);
      if (menuImageView == null) {
        break missingId;
      }

      id = 2131296845;
      AppCompatImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131296846;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296882;
      View childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // RelativeLayout.
      return new ActivityBaseBinding((RelativeLayout) rootView, container, immerseGroup,
          imageView, menuImageView, titleText);
    }
    // Example: if only the title text view is absent, every earlier lookup passes, the break
    // leaves id at the title's id, and getResourceName turns it into a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
