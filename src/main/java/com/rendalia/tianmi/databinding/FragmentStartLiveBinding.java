/*
 * Binds the start-live layout. inflate reads the layout, optionally attaches it and passes the
 * root to bind, which resolves the four children in declaration order before building the holder.
 * Only bind can create a holder, because the constructor is private, and the holder cannot change
 * after construction.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for fragment_start_live. bind() looks up its 4 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class FragmentStartLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so any subclass method needs a cast by the caller; of the four children,
   * only closeButton is typed more narrowly.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final View beautySettingButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View startLiveButton;

  private FragmentStartLiveBinding(@NonNull ConstraintLayout rootView, @NonNull View baseline,
      @NonNull View beautySettingButton, @NonNull ImageView closeButton,
      @NonNull View startLiveButton) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.beautySettingButton = beautySettingButton;
    this.closeButton = closeButton;
    this.startLiveButton = startLiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ width and height attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_start_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartLiveBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.beautySettingButton;
      View beautySettingButton = ViewBindings.findChildViewById(rootView, id);
      if (beautySettingButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // The declared ImageView type is checked here: a view with this id of another class throws
      // ClassCastException rather than taking the missing-view path.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.startLiveButton;
      View startLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (startLiveButton == null) {
        break missingId;
      }

      return new FragmentStartLiveBinding((ConstraintLayout) rootView, baseline,
          beautySettingButton, closeButton, startLiveButton);
    }
    // Reached only through a break, with id naming the lookup that failed. Example: if closeButton
    // is absent, baseline and beautySettingButton pass, id stays R.id.closeButton and
    // startLiveButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
