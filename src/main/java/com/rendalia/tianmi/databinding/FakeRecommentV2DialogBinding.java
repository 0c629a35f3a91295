/*
 * Inflates fake_recomment_v2_dialog or binds an existing tree of it. It keeps the ConstraintLayout
 * root and six children: button1 and button2 as plain Views, the nickName and selectPrice
 * TextViews, selectClose and a TianmiVideoView. Control runs from inflate() to bind() to the
 * private constructor, and construction happens only once all six lookups return non-null.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.videoview.TianmiVideoView;

/**
 * Binding for fake_recomment_v2_dialog. bind() looks up its 6 views by id once and throws, naming
 * the first missing one, rather than build a partial binding.
 */
public final class FakeRecommentV2DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View button1;

  @NonNull
  public final View button2;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final View selectClose;

  @NonNull
  public final TextView selectPrice;

  @NonNull
  public final TianmiVideoView videoView;

  /**
   * Only bind() calls this, passing the views in the same order it looked them up.
   */
  private FakeRecommentV2DialogBinding(@NonNull ConstraintLayout rootView, @NonNull View button1,
      @NonNull View button2, @NonNull TextView nickName, @NonNull View selectClose,
      @NonNull TextView selectPrice, @NonNull TianmiVideoView videoView) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.nickName = nickName;
    this.selectClose = selectClose;
    this.selectPrice = selectPrice;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeRecommentV2DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches, so the root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeRecommentV2DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fake_recomment_v2_dialog, parent, false);
    // parent may be null only when attachToParent is false; otherwise this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeRecommentV2DialogBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      // button1 is checked first, so when several views are missing the message names button1
      // before any later id.
      id = R.id.button1;
      View button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      View button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.selectClose;
      View selectClose = ViewBindings.findChildViewById(rootView, id);
      if (selectClose == null) {
        break missingId;
      }

      id = R.id.selectPrice;
      // A cast at this assignment enforces the TextView type; a view of another class under
      // selectPrice throws ClassCastException, not the missing-view error.
      TextView selectPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectPrice == null) {
        break missingId;
      }

      id = R.id.videoView;
      TianmiVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FakeRecommentV2DialogBinding((ConstraintLayout) rootView, button1, button2,
          nickName, selectClose, selectPrice, videoView);
    }
    // Example: if only nickName is absent, button1 and button2 pass, the block breaks with id =
    // R.id.nickName, and the message ends in id/nickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
