/*
 * Binds a layout holding two matching groups, one for pictures and one for videos, each made of a
 * ConstraintLayout, a title TextView, an arrow ImageView and a RecyclerView. inflate attaches the
 * layout under the caller's parent and then binds that parent. bind collects all eight children
 * below a given view in one pass and throws a NullPointerException naming the first one that is
 * missing. The RecyclerViews come back exactly as found: no adapter or layout manager is set here,
 * so the caller must supply them.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LayoutPicAndVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView picArrow;

  @NonNull
  public final TextView picTitle;

  @NonNull
  public final RecyclerView pics;

  @NonNull
  public final ConstraintLayout pictureLayout;

  @NonNull
  public final ImageView videoArrow;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final RecyclerView videos;

  /**
   * Private; only bind calls it. Each picture field has a video field of the same type, so two
   * arguments swapped between the groups would still compile and would bind the wrong view.
   */
  private LayoutPicAndVideoBinding(@NonNull View rootView, @NonNull ImageView picArrow,
      @NonNull TextView picTitle, @NonNull RecyclerView pics,
      @NonNull ConstraintLayout pictureLayout, @NonNull ImageView videoArrow,
      @NonNull ConstraintLayout videoLayout, @NonNull TextView videoTitle,
      @NonNull RecyclerView videos) {
    this.rootView = rootView;
    this.picArrow = picArrow;
    this.picTitle = picTitle;
    this.pics = pics;
    this.pictureLayout = pictureLayout;
    this.videoArrow = videoArrow;
    this.videoLayout = videoLayout;
    this.videoTitle = videoTitle;
    this.videos = videos;
  }

  /**
   * After inflate, the root is the caller's parent rather than a view taken from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicAndVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what stops a null parent before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent right away; bind then searches parent for them.
    inflater.inflate(R.layout.layout_pic_and_video, parent);
    return bind(parent);
  }

  /**
   * The picture group is checked before the video group. With both videoLayout and videos missing,
   * the message names videoLayout, and videos is never searched. A view found under the right id
   * but of another class, such as a non-RecyclerView under pics, fails with ClassCastException
   * instead of the missing-view message.
   */
  @NonNull
  public static LayoutPicAndVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id set to the failed lookup; success returns from inside the block, so
    // the code after it runs only on failure.
    missingId: {
      id = R.id.picArrow;
      ImageView picArrow = ViewBindings.findChildViewById(rootView, id);
      if (picArrow == null) {
        break missingId;
      }

      id = R.id.picTitle;
      TextView picTitle = ViewBindings.findChildViewById(rootView, id);
      if (picTitle == null) {
        break missingId;
      }

      id = R.id.pics;
      RecyclerView pics = ViewBindings.findChildViewById(rootView, id);
      if (pics == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      ConstraintLayout pictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.videoArrow;
      ImageView videoArrow = ViewBindings.findChildViewById(rootView, id);
      if (videoArrow == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.videos;
      RecyclerView videos = ViewBindings.findChildViewById(rootView, id);
      if (videos == null) {
        break missingId;
      }

      // Only reached after all eight views were found.
      return new LayoutPicAndVideoBinding(rootView, picArrow, picTitle, pics, pictureLayout,
          videoArrow, videoLayout, videoTitle, videos);
    }
    // Resolves the failed id to its resource name; this runs only when a view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
