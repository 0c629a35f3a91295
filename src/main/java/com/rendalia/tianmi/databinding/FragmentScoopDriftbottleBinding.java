/*
 * Binds the fragment_scoop_driftbottle layout: cancelButton, contentLayout and sendButton become
 * public final fields beside the ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the three children by id in that order. It either returns a complete binding or throws,
 * naming the first missing view.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class FragmentScoopDriftbottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView sendButton;

  private FragmentScoopDriftbottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentLayout = contentLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScoopDriftbottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScoopDriftbottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the layout root itself. With a parent
    // passed and true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_scoop_driftbottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScoopDriftbottleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds exactly the id of the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sendButton;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new FragmentScoopDriftbottleBinding((ConstraintLayout) rootView, cancelButton,
          contentLayout, sendButton);
    }
    // Example: if only sendButton is missing, the first two lookups succeed, id equals
    // R.id.sendButton, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
