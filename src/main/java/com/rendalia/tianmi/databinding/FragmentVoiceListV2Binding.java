/*
 * Holds typed references to the views of the fragment_voice_list_v2 layout: a banner, a title, two
 * images, a button text, a swipe-to-refresh container and a list. The inflate overloads create the
 * layout and pass its root to bind. bind looks up each child by id and builds the binding through
 * the private constructor. It throws a NullPointerException naming the first child it cannot find,
 * so callers get either a complete binding or none. The root must be a ConstraintLayout because
 * bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.home.widgets.MakeFriendBannerView;

public final class FragmentVoiceListV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MakeFriendBannerView bannerView;

  @NonNull
  public final TextView cpTitle;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final TextView openVoiceButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final RecyclerView voiceRecylerView;

  /**
   * Private, so the only way to get an instance here is bind, which has already checked every
   * reference for null.
   */
  private FragmentVoiceListV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MakeFriendBannerView bannerView, @NonNull TextView cpTitle,
      @NonNull ImageView fitsSys, @NonNull TextView openVoiceButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView topImage,
      @NonNull RecyclerView voiceRecylerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cpTitle = cpTitle;
    this.fitsSys = fitsSys;
    this.openVoiceButton = openVoiceButton;
    this.refreshLayout = refreshLayout;
    this.topImage = topImage;
    this.voiceRecylerView = voiceRecylerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached; the
   * caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentVoiceListV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is a literal false, so parent only supplies layout params; attaching
    // happens only through addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_voice_list_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceListV2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A break from any failed lookup skips the constructor and lands on the throw, with id still
    // holding the id that failed. Lookups run in order, so if cpTitle and topImage are both
    // absent, the message names cpTitle.
    missingId: {
      id = R.id.bannerView;
      MakeFriendBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cpTitle;
      TextView cpTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.openVoiceButton;
      TextView openVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (openVoiceButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.voiceRecylerView;
      RecyclerView voiceRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecylerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has passed.
      return new FragmentVoiceListV2Binding((ConstraintLayout) rootView, bannerView, cpTitle,
          fitsSys, openVoiceButton, refreshLayout, topImage, voiceRecylerView);
    }
    // getResourceName returns the package:type/entry form, so the message reads "Missing required
    // view with ID: <package>:id/bannerView" when the banner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
