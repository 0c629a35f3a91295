/*
 * Wraps the live_admission_piaoping_view layout, whose views are inflated straight into a
 * caller-given parent rather than under a root of their own. inflate adds the layout's content to
 * that parent and then binds against the parent itself, so getRoot returns the container the
 * caller supplied. bind collects five required descendants, a background image, a container and
 * three text views, and throws as soon as one is missing. The only inflate form takes a parent and
 * has no attach flag.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class LiveAdmissionPiaopingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout fansContainer;

  @NonNull
  public final TextView fansLevel;

  @NonNull
  public final TextView fansNickName;

  @NonNull
  public final TextView fansRight;

  private LiveAdmissionPiaopingViewBinding(@NonNull View rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout fansContainer,
      @NonNull TextView fansLevel, @NonNull TextView fansNickName, @NonNull TextView fansRight) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.fansContainer = fansContainer;
    this.fansLevel = fansLevel;
    this.fansNickName = fansNickName;
    this.fansRight = fansRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveAdmissionPiaopingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here, with
    // the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the content, so the layout's views
    // become children of parent.
    inflater.inflate(R.layout.live_admission_piaoping_view, parent);
    // bind receives parent, not the value inflate returned, so the lookups search the container
    // that now holds the content.
    return bind(parent);
  }

  @NonNull
  public static LiveAdmissionPiaopingViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id set to that view's id; for example, a missing
    // fansNickName after three successful lookups reports fansNickName, and fansRight is never
    // looked up.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.fansContainer;
      ConstraintLayout fansContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansContainer == null) {
        break missingId;
      }

      id = R.id.fansLevel;
      TextView fansLevel = ViewBindings.findChildViewById(rootView, id);
      if (fansLevel == null) {
        break missingId;
      }

      id = R.id.fansNickName;
      TextView fansNickName = ViewBindings.findChildViewById(rootView, id);
      if (fansNickName == null) {
        break missingId;
      }

      id = R.id.fansRight;
      TextView fansRight = ViewBindings.findChildViewById(rootView, id);
      if (fansRight == null) {
        break missingId;
      }

      return new LiveAdmissionPiaopingViewBinding(rootView, backgroundImage, fansContainer,
          fansLevel, fansNickName, fansRight);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
