/*
 * Wraps one inflated banner item and its single text view, itemContent. inflate creates the view
 * tree, optionally adds it to a parent, then delegates to bind, which is also the entry point for
 * a view tree built elsewhere. bind checks the id and the root type before any instance exists.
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

/**
 * Binding for reward_banner_item. bind() looks up its view by id once and throws, naming the first
 * missing one, rather than build a partial binding.
 */
public final class RewardBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemContent;

  private RewardBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemContent) {
    this.rootView = rootView;
    this.itemContent = itemContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are taken from a container, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.reward_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBannerItemBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.itemContent;
      // The result is cast to TextView on assignment, so a different view type under this id
      // throws ClassCastException.
      TextView itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      return new RewardBannerItemBinding((ConstraintLayout) rootView, itemContent);
    }
    // getResourceName gives the full resource name, such as package:id/itemContent, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
