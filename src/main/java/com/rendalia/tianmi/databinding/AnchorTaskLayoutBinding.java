/*
 * Wraps the anchor_task_layout screen in a typed holder for its root and eight child views, among
 * them a NestedScrollView and a RecyclerView. inflate creates the tree without attaching it, adds
 * it to the parent only on request, and then calls bind. bind checks the eight ids in order and
 * builds the holder only when all are present. The failing id becomes part of a
 * NullPointerException message, so no partial binding escapes.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

/**
 * Binding for anchor_task_layout. bind() looks up its 8 views by id once and throws, naming the
 * first missing one, rather than build a partial binding.
 */
public final class AnchorTaskLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so methods of a specific widget need an explicit cast by the caller.
   */
  @NonNull
  public final View anchorChatUpLayout;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView chatUpContent;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final ImageView pageBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private; bind passes each child in declaration order, after it has confirmed that none is
   * null.
   */
  private AnchorTaskLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchorChatUpLayout, @NonNull ImageView backIv, @NonNull ImageView bg,
      @NonNull TextView chatUpContent, @NonNull ImageView fitsSys, @NonNull ImageView pageBg,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.anchorChatUpLayout = anchorChatUpLayout;
    this.backIv = backIv;
    this.bg = bg;
    this.chatUpContent = chatUpContent;
    this.fitsSys = fitsSys;
    this.pageBg = pageBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  /**
   * The result is the ConstraintLayout that was passed to bind, with no copy and no lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; layout params for the root are settled when a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.anchor_task_layout, parent, false);
    // The parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorTaskLayoutBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    // The label marks the failure path. Every break lands after the block with id set to the view
    // that was not found.
    missingId: {
      id = R.id.anchorChatUpLayout;
      // The generic return takes the local's type, so a mismatch with the layout throws
      // ClassCastException on assignment.
      View anchorChatUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorChatUpLayout == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.chatUpContent;
      TextView chatUpContent = ViewBindings.findChildViewById(rootView, id);
      if (chatUpContent == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.pageBg;
      ImageView pageBg = ViewBindings.findChildViewById(rootView, id);
      if (pageBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeeded, and the cast requires the root to be a
      // ConstraintLayout.
      return new AnchorTaskLayoutBinding((ConstraintLayout) rootView, anchorChatUpLayout, backIv,
          bg, chatUpContent, fitsSys, pageBg, recyclerView, scrollView);
    }
    // Example: if backIv and pageBg are both missing, the break happens at backIv, since it is
    // checked earlier, so only backIv's resource name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
