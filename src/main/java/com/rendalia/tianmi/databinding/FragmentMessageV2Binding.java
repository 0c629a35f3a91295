/*
 * Binds the views of the fragment_message_v2 layout to typed fields. Both inflate overloads end in
 * bind, which checks each required view in a fixed order. It either builds an immutable holder of
 * all of them or throws, naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendalia.tianmi.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageV2Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final View layTop;

  @NonNull
  public final TextView msgServiceConnectionStatus;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMessageV2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView fitsSys,
      @NonNull View layTop, @NonNull TextView msgServiceConnectionStatus,
      @NonNull TabLayout tab, @NonNull ImageView topImage, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fitsSys = fitsSys;
    this.layTop = layTop;
    this.msgServiceConnectionStatus = msgServiceConnectionStatus;
    this.tab = tab;
    this.topImage = topImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because with attach set the inflater would return the parent,
    // and bind would then search the wrong view. Passing parent still gives the root its layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_message_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A missing view breaks out to the throw below, so bind never returns null. If both layTop and
    // tab were absent, the message would name layTop, since it is checked first.
    missingId: {
      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.layTop;
      View layTop = ViewBindings.findChildViewById(rootView, id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.msgServiceConnectionStatus;
      TextView msgServiceConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (msgServiceConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root fails
      // here with a ClassCastException.
      return new FragmentMessageV2Binding((ConstraintLayout) rootView, fitsSys, layTop,
          msgServiceConnectionStatus, tab, topImage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
