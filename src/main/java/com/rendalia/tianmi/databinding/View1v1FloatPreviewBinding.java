/*
 * Binds the view_1v1_float_preview layout: a CardView root holding a renderer view, two flag
 * images, an audio cover and three text views. Inflation produces a standalone root that is added
 * to a parent only when requested. bind resolves all seven children in order and casts the root to
 * CardView only after every lookup passes. A missing child stops construction with a
 * NullPointerException carrying that child's resource name, so a binding either has all its views
 * or is not created at all.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.t1v1.renderer.T1v1RendererView;

public final class View1v1FloatPreviewBinding implements ViewBinding {
  /**
   * The CardView root, which getRoot returns with this narrower type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView audioCover;

  @NonNull
  public final ImageView flagA;

  @NonNull
  public final ImageView flagB;

  @NonNull
  public final TextView forbiddenTip;

  @NonNull
  public final TextView linkedTime;

  @NonNull
  public final TextView networkTip;

  @NonNull
  public final T1v1RendererView previewOther;

  /**
   * Takes the views in the same order bind finds them. flagA and flagB share a type, as do the
   * three text views, so swapped arguments would compile without warning.
   */
  private View1v1FloatPreviewBinding(@NonNull CardView rootView, @NonNull ImageView audioCover,
      @NonNull ImageView flagA, @NonNull ImageView flagB, @NonNull TextView forbiddenTip,
      @NonNull TextView linkedTime, @NonNull TextView networkTip,
      @NonNull T1v1RendererView previewOther) {
    this.rootView = rootView;
    this.audioCover = audioCover;
    this.flagA = flagA;
    this.flagB = flagB;
    this.forbiddenTip = forbiddenTip;
    this.linkedTime = linkedTime;
    this.networkTip = networkTip;
    this.previewOther = previewOther;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static View1v1FloatPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1v1FloatPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach
    // path. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_1v1_float_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1v1FloatPreviewBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.audioCover;
      ImageView audioCover = ViewBindings.findChildViewById(rootView, id);
      if (audioCover == null) {
        break missingId;
      }

      // flagA is checked before flagB; if both are missing, only flagA appears in the error.
      id = R.id.flagA;
      ImageView flagA = ViewBindings.findChildViewById(rootView, id);
      if (flagA == null) {
        break missingId;
      }

      id = R.id.flagB;
      ImageView flagB = ViewBindings.findChildViewById(rootView, id);
      if (flagB == null) {
        break missingId;
      }

      id = R.id.forbiddenTip;
      TextView forbiddenTip = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenTip == null) {
        break missingId;
      }

      id = R.id.linkedTime;
      TextView linkedTime = ViewBindings.findChildViewById(rootView, id);
      if (linkedTime == null) {
        break missingId;
      }

      id = R.id.networkTip;
      TextView networkTip = ViewBindings.findChildViewById(rootView, id);
      if (networkTip == null) {
        break missingId;
      }

      id = R.id.previewOther;
      T1v1RendererView previewOther = ViewBindings.findChildViewById(rootView, id);
      if (previewOther == null) {
        break missingId;
      }

      // The cast requires the root itself to be a CardView, or a ClassCastException is thrown
      // here.
      return new View1v1FloatPreviewBinding((CardView) rootView, audioCover, flagA, flagB,
          forbiddenTip, linkedTime, networkTip, previewOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
