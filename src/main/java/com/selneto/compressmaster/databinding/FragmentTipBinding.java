/*
 * Holds typed references to the tip dialog layout. inflate creates it and hands the root to bind,
 * which finds five children by id in a fixed order and either returns a binding holding all of
 * them or throws, naming the first id it could not find. The fields are final and set only by the
 * constructor.
 */
package com.selneto.compressmaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the tip dialog: title, content, the two buttons and the line between them.
 */
public final class FragmentTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as a plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View viewLine;

  public FragmentTipBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button1,
      @NonNull AppCompatButton button2, @NonNull TextView textContent, @NonNull TextView textTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.textContent = textContent;
    this.textTitle = textTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent passed here only supplies layout params; attaching is
    // done explicitly next and needs a non-null parent.
    View root = inflater.inflate(2131492919, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups go button1, button2, content, title, then line, so when several children are absent
    // the error names whichever comes first in that order.
    missingId: {
      id = 2131296369;
      AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296370;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131296812;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // This id number is also used for textTitle in LayoutProgressBinding and
      // LayoutRadiogroupBinding, so these layouts share one id resource.
      id = 2131296825;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131296884;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new FragmentTipBinding((RelativeLayout) rootView, button1, button2, textContent,
          textTitle, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
