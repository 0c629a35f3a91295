/*
 * Binds the boy_message_tab layout, whose root is a ConstraintLayout holding an unread-count text,
 * a label and an indicator view. The inflate overloads create a standalone root, optionally add it
 * to a parent, and hand it to bind. bind resolves all three children by ID or throws naming the
 * first one missing.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class BoyMessageTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageUnreadView;

  @NonNull
  public final TextView text;

  @NonNull
  public final View vIndicator;

  private BoyMessageTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageUnreadView, @NonNull TextView text, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.messageUnreadView = messageUnreadView;
    this.text = text;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoyMessageTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoyMessageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while the add happens
    // explicitly below, so the returned root is the layout's own root and not the parent. Passing
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.boy_message_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoyMessageTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageUnreadView;
      TextView messageUnreadView = ViewBindings.findChildViewById(rootView, id);
      if (messageUnreadView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups succeed.
      return new BoyMessageTabBinding((ConstraintLayout) rootView, messageUnreadView, text,
          vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
