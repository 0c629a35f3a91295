/*
 * Gives typed access to the 18 views of the lay_dynamic_comments layout: three numbered sets of
 * fields (1 to 3), each with an avatar, nickname, content, time and layComment view, plus a shared
 * count, praiseInfo and line. The layout is inflated into a container the caller supplies, so
 * there is no one-argument inflate and no attach flag. That container becomes the root, and bind
 * runs its lookups against it. All 18 views must resolve, or bind throws and returns no binding.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * Binding for lay_dynamic_comments, a merge layout: its 18 views are inflated straight into the
 * parent, which then serves as the root.
 */
public final class LayDynamicCommentsBinding implements ViewBinding {
  /**
   * Typed as a plain View, since the root is whatever container the caller passed and not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * AvatarView is a project widget, so the views under these ids must be that class for the
   * implicit casts in bind to pass.
   */
  @NonNull
  public final AvatarView avatar1;

  @NonNull
  public final AvatarView avatar2;

  @NonNull
  public final AvatarView avatar3;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView content3;

  @NonNull
  public final TextView count;

  /**
   * The three layComment fields are typed only as View, so any class is accepted and callers cast
   * them if they need more.
   */
  @NonNull
  public final View layComment1;

  @NonNull
  public final View layComment2;

  @NonNull
  public final View layComment3;

  @NonNull
  public final View line;

  @NonNull
  public final TextView nickname1;

  @NonNull
  public final TextView nickname2;

  @NonNull
  public final TextView nickname3;

  @NonNull
  public final TextView praiseInfo;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  /**
   * Private; bind alone calls it, after all 18 lookups succeed.
   */
  private LayDynamicCommentsBinding(@NonNull View rootView, @NonNull AvatarView avatar1,
      @NonNull AvatarView avatar2, @NonNull AvatarView avatar3, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull TextView content3, @NonNull TextView count,
      @NonNull View layComment1, @NonNull View layComment2, @NonNull View layComment3,
      @NonNull View line, @NonNull TextView nickname1, @NonNull TextView nickname2,
      @NonNull TextView nickname3, @NonNull TextView praiseInfo, @NonNull TextView time1,
      @NonNull TextView time2, @NonNull TextView time3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.count = count;
    this.layComment1 = layComment1;
    this.layComment2 = layComment2;
    this.layComment3 = layComment3;
    this.line = line;
    this.nickname1 = nickname1;
    this.nickname2 = nickname2;
    this.nickname3 = nickname3;
    this.praiseInfo = praiseInfo;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDynamicCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it needs the parent to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach argument, LayoutInflater attaches the inflated children
    // to parent, so they are already in the hierarchy when bind runs.
    inflater.inflate(R.layout.lay_dynamic_comments, parent);
    // The parent itself is bound, so lookups cover every child it holds, not only the views just
    // merged in.
    return bind(parent);
  }

  @NonNull
  public static LayDynamicCommentsBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.avatar1;
      // Lookups run in field order, and each one sets id first so a failure reports exactly that
      // view.
      AvatarView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      AvatarView avatar3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.content1;
      TextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      TextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.layComment1;
      View layComment1 = ViewBindings.findChildViewById(rootView, id);
      if (layComment1 == null) {
        break missingId;
      }

      id = R.id.layComment2;
      View layComment2 = ViewBindings.findChildViewById(rootView, id);
      if (layComment2 == null) {
        break missingId;
      }

      id = R.id.layComment3;
      View layComment3 = ViewBindings.findChildViewById(rootView, id);
      if (layComment3 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.nickname1;
      TextView nickname1 = ViewBindings.findChildViewById(rootView, id);
      if (nickname1 == null) {
        break missingId;
      }

      id = R.id.nickname2;
      TextView nickname2 = ViewBindings.findChildViewById(rootView, id);
      if (nickname2 == null) {
        break missingId;
      }

      id = R.id.nickname3;
      TextView nickname3 = ViewBindings.findChildViewById(rootView, id);
      if (nickname3 == null) {
        break missingId;
      }

      id = R.id.praiseInfo;
      TextView praiseInfo = ViewBindings.findChildViewById(rootView, id);
      if (praiseInfo == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      // No cast is needed, because the root stays a plain View; unlike the ConstraintLayout
      // bindings, any container type works.
      return new LayDynamicCommentsBinding(rootView, avatar1, avatar2, avatar3, content1, content2,
          content3, count, layComment1, layComment2, layComment3, line, nickname1, nickname2,
          nickname3, praiseInfo, time1, time2, time3);
    }
    // Example: if the first eight lookups (avatar1 to avatar3, content1 to content3, count,
    // layComment1) succeed and layComment2 fails, the message names layComment2, and layComment3
    // onward are never searched for. When called from inflate, the merged views stay in the parent
    // after this throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
