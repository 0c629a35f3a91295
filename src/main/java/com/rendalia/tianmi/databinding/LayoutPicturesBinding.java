/*
 * Binds a layout of thirteen ImageViews and one FrameLayout found under a given view, and exposes
 * each as a final field. The ImageViews are pic11, pic21 to pic22, pic31 to pic39, and videoIcon.
 * bind fetches all fourteen views in field order and throws a NullPointerException naming the
 * first one it cannot find. inflate attaches the layout under the caller's parent before binding
 * that parent.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutPicturesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child that is not an ImageView. A view of another class under this id makes bind fail
   * with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final FrameLayout localVideoView;

  @NonNull
  public final ImageView pic11;

  @NonNull
  public final ImageView pic21;

  @NonNull
  public final ImageView pic22;

  @NonNull
  public final ImageView pic31;

  @NonNull
  public final ImageView pic32;

  @NonNull
  public final ImageView pic33;

  @NonNull
  public final ImageView pic34;

  @NonNull
  public final ImageView pic35;

  @NonNull
  public final ImageView pic36;

  @NonNull
  public final ImageView pic37;

  @NonNull
  public final ImageView pic38;

  @NonNull
  public final ImageView pic39;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private, with twelve ImageView parameters in a row before videoIcon. The order must match
   * bind's call exactly, since swapping any two picNN arguments still compiles and quietly
   * attaches a view to the wrong field.
   */
  private LayoutPicturesBinding(@NonNull View rootView, @NonNull FrameLayout localVideoView,
      @NonNull ImageView pic11, @NonNull ImageView pic21, @NonNull ImageView pic22,
      @NonNull ImageView pic31, @NonNull ImageView pic32, @NonNull ImageView pic33,
      @NonNull ImageView pic34, @NonNull ImageView pic35, @NonNull ImageView pic36,
      @NonNull ImageView pic37, @NonNull ImageView pic38, @NonNull ImageView pic39,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.localVideoView = localVideoView;
    this.pic11 = pic11;
    this.pic21 = pic21;
    this.pic22 = pic22;
    this.pic31 = pic31;
    this.pic32 = pic32;
    this.pic33 = pic33;
    this.pic34 = pic34;
    this.pic35 = pic35;
    this.pic36 = pic36;
    this.pic37 = pic37;
    this.pic38 = pic38;
    this.pic39 = pic39;
    this.videoIcon = videoIcon;
  }

  /**
   * Returns the view passed to bind, which after inflate is the caller's parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation on parent is not checked at run time, so a null parent is stopped here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views join parent immediately, so the caller must not add them to another
    // parent.
    inflater.inflate(R.layout.layout_pictures, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches below rootView and stops at the first absence. For example, with pic34
   * absent, the first seven lookups succeed and the message names pic34. Ids after it, such as
   * pic35 or videoIcon, are never searched, so a second missing view only shows up once the first
   * is present.
   */
  @NonNull
  public static LayoutPicturesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id pointing at the missing view; finishing every check returns the
    // binding from inside this block.
    missingId: {
      id = R.id.localVideoView;
      FrameLayout localVideoView = ViewBindings.findChildViewById(rootView, id);
      if (localVideoView == null) {
        break missingId;
      }

      id = R.id.pic11;
      ImageView pic11 = ViewBindings.findChildViewById(rootView, id);
      if (pic11 == null) {
        break missingId;
      }

      id = R.id.pic21;
      ImageView pic21 = ViewBindings.findChildViewById(rootView, id);
      if (pic21 == null) {
        break missingId;
      }

      id = R.id.pic22;
      ImageView pic22 = ViewBindings.findChildViewById(rootView, id);
      if (pic22 == null) {
        break missingId;
      }

      id = R.id.pic31;
      ImageView pic31 = ViewBindings.findChildViewById(rootView, id);
      if (pic31 == null) {
        break missingId;
      }

      id = R.id.pic32;
      ImageView pic32 = ViewBindings.findChildViewById(rootView, id);
      if (pic32 == null) {
        break missingId;
      }

      id = R.id.pic33;
      ImageView pic33 = ViewBindings.findChildViewById(rootView, id);
      if (pic33 == null) {
        break missingId;
      }

      id = R.id.pic34;
      ImageView pic34 = ViewBindings.findChildViewById(rootView, id);
      if (pic34 == null) {
        break missingId;
      }

      id = R.id.pic35;
      ImageView pic35 = ViewBindings.findChildViewById(rootView, id);
      if (pic35 == null) {
        break missingId;
      }

      id = R.id.pic36;
      ImageView pic36 = ViewBindings.findChildViewById(rootView, id);
      if (pic36 == null) {
        break missingId;
      }

      id = R.id.pic37;
      ImageView pic37 = ViewBindings.findChildViewById(rootView, id);
      if (pic37 == null) {
        break missingId;
      }

      id = R.id.pic38;
      ImageView pic38 = ViewBindings.findChildViewById(rootView, id);
      if (pic38 == null) {
        break missingId;
      }

      id = R.id.pic39;
      ImageView pic39 = ViewBindings.findChildViewById(rootView, id);
      if (pic39 == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Every argument has passed its null check, so the binding holds fourteen found views.
      return new LayoutPicturesBinding(rootView, localVideoView, pic11, pic21, pic22, pic31, pic32,
          pic33, pic34, pic35, pic36, pic37, pic38, pic39, videoIcon);
    }
    // Reached only through a break, so id is the lookup that failed; its resource name forms the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
