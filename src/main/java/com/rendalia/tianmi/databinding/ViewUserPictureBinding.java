/*
 * Binds the view_user_picture layout: an image, a LinearLayout, a second image and a FrameLayout.
 * inflate attaches the layout to a caller's parent and binds that parent. bind resolves the four
 * ids in order and throws when one is missing, so a returned binding always has all four
 * references set.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class ViewUserPictureBinding implements ViewBinding {
  /**
   * The view passed to bind; via inflate this is the caller-supplied parent, not an inflated
   * child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final LinearLayout itemImageCalcSize;

  @NonNull
  public final ImageView itemPlayToResume;

  @NonNull
  public final FrameLayout itemVideo;

  private ViewUserPictureBinding(@NonNull View rootView, @NonNull ImageView itemImage,
      @NonNull LinearLayout itemImageCalcSize, @NonNull ImageView itemPlayToResume,
      @NonNull FrameLayout itemVideo) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemImageCalcSize = itemImageCalcSize;
    this.itemPlayToResume = itemPlayToResume;
    this.itemVideo = itemVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserPictureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early on a null parent, since the views are attached to it and it becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, before bind searches it.
    inflater.inflate(R.layout.view_user_picture, parent);
    return bind(parent);
  }

  /**
   * Returns a binding only if all four ids resolve under rootView; otherwise it throws, naming the
   * first id it could not find.
   */
  @NonNull
  public static ViewUserPictureBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the failed view; for example,
    // if itemImage is found but itemImageCalcSize is not, the message names itemImageCalcSize.
    missingId: {
      id = R.id.itemImage;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemImageCalcSize;
      // The lookup casts to LinearLayout on assignment, so a view of a different class under this
      // id throws ClassCastException.
      LinearLayout itemImageCalcSize = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCalcSize == null) {
        break missingId;
      }

      id = R.id.itemPlayToResume;
      ImageView itemPlayToResume = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayToResume == null) {
        break missingId;
      }

      id = R.id.itemVideo;
      FrameLayout itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      return new ViewUserPictureBinding(rootView, itemImage, itemImageCalcSize, itemPlayToResume,
          itemVideo);
    }
    // Converts the numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
