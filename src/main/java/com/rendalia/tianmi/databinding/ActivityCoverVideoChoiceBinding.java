/*
 * Binds activity_cover_video_choice to a plain View btnSave, an ImageView and a RecyclerView named
 * rvPictures, each found by id below a ConstraintLayout root. inflate builds the tree and hands
 * the root to bind. bind can also take a tree from elsewhere and is the only caller of the
 * constructor.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for activity_cover_video_choice. bind() looks up its 3 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class ActivityCoverVideoChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as View rather than a narrower class, so callers get only View methods from it without a
   * cast.
   */
  @NonNull
  public final View btnSave;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPictures;

  private ActivityCoverVideoChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull View btnSave,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvPictures) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivBack = ivBack;
    this.rvPictures = rvPictures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverVideoChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverVideoChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_cover_video_choice, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where parent must not be null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverVideoChoiceBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.btnSave;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvPictures;
      RecyclerView rvPictures = ViewBindings.findChildViewById(rootView, id);
      // This is the last of the three checks; passing it means btnSave and ivBack were also found,
      // so every constructor argument is non-null.
      if (rvPictures == null) {
        break missingId;
      }

      return new ActivityCoverVideoChoiceBinding((ConstraintLayout) rootView, btnSave, ivBack,
          rvPictures);
    }
    // The name is looked up only on failure, so a successful bind does no resource-name work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
