/*
 * Binds fragment_live_animation, whose ConstraintLayout root holds one LiveFloatGiftLayout.
 * inflate builds the tree and calls bind, which finds that single child by id and builds the
 * binding only if it exists. The two final fields are the binding's only state.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.floatgift2.LiveFloatGiftLayout;

/**
 * Binding for fragment_live_animation. bind() looks up its view by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentLiveAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's LiveFloatGiftLayout, so the view with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final LiveFloatGiftLayout layFloatGift;

  /**
   * Private, so bind is the only caller, with the child already checked non-null.
   */
  private FragmentLiveAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveFloatGiftLayout layFloatGift) {
    this.rootView = rootView;
    this.layFloatGift = layFloatGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent layout params. The caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_live_animation, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAnimationBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.layFloatGift;
      // Null means no view has this id. Any other view type makes this assignment throw
      // ClassCastException.
      LiveFloatGiftLayout layFloatGift = ViewBindings.findChildViewById(rootView, id);
      if (layFloatGift == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentLiveAnimationBinding((ConstraintLayout) rootView, layFloatGift);
    }
    // With a single lookup, the reported id can only be layFloatGift's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
