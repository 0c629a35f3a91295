/*
 * Binds the super-fate dialog layout, which includes a CardView and a TianmiVideoView, into a
 * holder of six typed children under a ConstraintLayout root. Inflating and binding form one path:
 * the layout is read, optionally attached to a parent, then searched child by child. Any miss
 * aborts the whole binding. The holder's fields are final and are never reassigned.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

/**
 * Binding for fragment_super_fate_to_boy_dialog. bind() looks up its 6 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentSuperFateToBoyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final CardView cardLayout;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView info;

  @NonNull
  public final View loadingButton;

  /**
   * Typed as TianmiVideoView, so the view found under localVideoView must be that class or a
   * subclass, or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final TianmiVideoView localVideoView;

  private FragmentSuperFateToBoyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView button, @NonNull CardView cardLayout, @NonNull ImageView close,
      @NonNull TextView info, @NonNull View loadingButton,
      @NonNull TianmiVideoView localVideoView) {
    this.rootView = rootView;
    this.button = button;
    this.cardLayout = cardLayout;
    this.close = close;
    this.info = info;
    this.loadingButton = loadingButton;
    this.localVideoView = localVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperFateToBoyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperFateToBoyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_super_fate_to_boy_dialog, parent, false);
    if (attachToParent) {
      // The root is inflated with the parent's layout params and joined to it in a separate step.
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperFateToBoyDialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      // A missing cardLayout stops the walk here even though button was already found, so the
      // found button is dropped and no holder is returned.
      CardView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loadingButton;
      View loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.localVideoView;
      TianmiVideoView localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a wrong root type is reported only once
      // every child has been found.
      return new FragmentSuperFateToBoyDialogBinding((ConstraintLayout) rootView, button,
          cardLayout, close, info, loadingButton, localVideoView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
