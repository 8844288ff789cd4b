/*
 * Holds a RelativeLayout root and the one TextView this dialog layout exposes. inflate creates the
 * layout and passes the root to bind, which finds that text by id and either builds the binding or
 * throws with the missing id's resource name.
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

/**
 * Binding for the contact dialog; only its confirm text is kept.
 */
public final class FragmentWeChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView textSure;

  public FragmentWeChatBinding(@NonNull RelativeLayout rootView, @NonNull TextView textSure) {
    this.rootView = rootView;
    this.textSure = textSure;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back unattached and its layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only supplies layout params, since attachToRoot is false; a true
    // attachToParent adds the root and needs a non-null parent.
    View root = inflater.inflate(2131492920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131296824;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws.
      return new FragmentWeChatBinding((RelativeLayout) rootView, textSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
