/*
 * Binds fragment_t1v1_renderer to six typed views under a ConstraintLayout root: two
 * T1v1RendererView instances, two cover images and two tip texts. inflate always routes through
 * bind, and bind alone calls the private constructor, so each binding is either complete or never
 * made. Nothing here keeps state beyond the final references into the inflated tree.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.t1v1.renderer.T1v1RendererView;

/**
 * Binding for fragment_t1v1_renderer. bind() looks up its 6 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentT1v1RendererBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioCover;

  @NonNull
  public final TextView forbiddenTip;

  @NonNull
  public final TextView networkTip;

  /**
   * render and selfRender share a type but come from separate ids, so each is looked up and
   * checked on its own.
   */
  @NonNull
  public final T1v1RendererView render;

  @NonNull
  public final T1v1RendererView selfRender;

  @NonNull
  public final ImageView videoCover;

  private FragmentT1v1RendererBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioCover, @NonNull TextView forbiddenTip, @NonNull TextView networkTip,
      @NonNull T1v1RendererView render, @NonNull T1v1RendererView selfRender,
      @NonNull ImageView videoCover) {
    this.rootView = rootView;
    this.audioCover = audioCover;
    this.forbiddenTip = forbiddenTip;
    this.networkTip = networkTip;
    this.render = render;
    this.selfRender = selfRender;
    this.videoCover = videoCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1v1RendererBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1v1RendererBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_t1v1_renderer, parent, false);
    // A true flag with a null parent cannot work here, as addView is called on the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1v1RendererBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.audioCover;
      ImageView audioCover = ViewBindings.findChildViewById(rootView, id);
      if (audioCover == null) {
        break missingId;
      }

      id = R.id.forbiddenTip;
      TextView forbiddenTip = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenTip == null) {
        break missingId;
      }

      id = R.id.networkTip;
      TextView networkTip = ViewBindings.findChildViewById(rootView, id);
      if (networkTip == null) {
        break missingId;
      }

      id = R.id.render;
      // The generic lookup is cast to T1v1RendererView on assignment, so a view of another class
      // at render's id throws ClassCastException instead of reaching the null check.
      T1v1RendererView render = ViewBindings.findChildViewById(rootView, id);
      if (render == null) {
        break missingId;
      }

      id = R.id.selfRender;
      T1v1RendererView selfRender = ViewBindings.findChildViewById(rootView, id);
      if (selfRender == null) {
        break missingId;
      }

      id = R.id.videoCover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout for the
      // cast to hold.
      return new FragmentT1v1RendererBinding((ConstraintLayout) rootView, audioCover, forbiddenTip,
          networkTip, render, selfRender, videoCover);
    }
    // Lookup order runs from audioCover to videoCover, so when both are missing the message, in
    // package:type/entry form, names audioCover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
