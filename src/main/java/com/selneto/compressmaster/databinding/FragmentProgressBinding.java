/*
 * Holds the progress dialog layout's RelativeLayout root, its ImageView, its CircleProgressView
 * and its message text. inflate builds the layout and hands the root to bind, which looks up the
 * three children by id and either builds the binding or throws, naming the first id that is
 * absent. All fields are final and non-null once bind returns.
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

import com.selneto.compressmaster.widget.CircleProgressView;

/**
 * Binding for the progress dialog: the turning image, the progress circle and the message.
 */
public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView animation;

  /**
   * The view with this id must be a CircleProgressView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final TextView textMessage;

  public FragmentProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animation,
      @NonNull CircleProgressView circleProgress, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.animation = animation;
    this.circleProgress = circleProgress;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a parent only shapes the root's layout params; the root is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(2131492918, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a missing child throws while the root is already attached to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131296335;
      ImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = 2131296393;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = 2131296821;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FragmentProgressBinding((RelativeLayout) rootView, animation, circleProgress,
          textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
