/*
 * Binds fragment_t1v1_sender_activity to five views under a ConstraintLayout root, including a
 * ConversationBannerView and a ConversationBannerViewV2 held side by side. The inflate overloads
 * inflate the layout and hand the root to bind. bind checks each id in turn and only then calls
 * the private constructor. Instances therefore always carry all five views, and the binding adds
 * no behaviour beyond holding and returning those references.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.main.letter.widgets.ConversationBannerView;
import com.rendalia.tianmi.main.letter.widgets.ConversationBannerViewV2;

/**
 * Binding for fragment_t1v1_sender_activity. bind() looks up its 5 views by id once and throws,
 * naming the first missing one, rather than build a partial binding.
 */
public final class FragmentT1v1SenderActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationBannerView conversationBanner;

  /**
   * Its id and type are separate from conversationBanner's, so both must be present in the layout
   * for bind to succeed.
   */
  @NonNull
  public final ConversationBannerViewV2 conversationBannerV2;

  /**
   * Typed as plain View, which accepts any widget class at this id.
   */
  @NonNull
  public final View firstRechargeDiscount;

  @NonNull
  public final ImageView fitsSys;

  @NonNull
  public final View truthContentView;

  private FragmentT1v1SenderActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationBannerView conversationBanner,
      @NonNull ConversationBannerViewV2 conversationBannerV2, @NonNull View firstRechargeDiscount,
      @NonNull ImageView fitsSys, @NonNull View truthContentView) {
    this.rootView = rootView;
    this.conversationBanner = conversationBanner;
    this.conversationBannerV2 = conversationBannerV2;
    this.firstRechargeDiscount = firstRechargeDiscount;
    this.fitsSys = fitsSys;
    this.truthContentView = truthContentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentT1v1SenderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is neither attached nor sized from a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentT1v1SenderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.fragment_t1v1_sender_activity, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentT1v1SenderActivityBinding bind(@NonNull View rootView) {
    // The first view not found breaks out of the block with its id kept for the message.
    int id;
    missingId: {
      id = R.id.conversationBanner;
      ConversationBannerView conversationBanner = ViewBindings.findChildViewById(rootView, id);
      if (conversationBanner == null) {
        break missingId;
      }

      id = R.id.conversationBannerV2;
      // The generic result is cast to ConversationBannerViewV2 on assignment, so a different class
      // at this id throws ClassCastException rather than being treated as missing.
      ConversationBannerViewV2 conversationBannerV2 = ViewBindings.findChildViewById(rootView, id);
      if (conversationBannerV2 == null) {
        break missingId;
      }

      id = R.id.firstRechargeDiscount;
      View firstRechargeDiscount = ViewBindings.findChildViewById(rootView, id);
      if (firstRechargeDiscount == null) {
        break missingId;
      }

      id = R.id.fitsSys;
      ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
      if (fitsSys == null) {
        break missingId;
      }

      id = R.id.truthContentView;
      View truthContentView = ViewBindings.findChildViewById(rootView, id);
      if (truthContentView == null) {
        break missingId;
      }

      // All five lookups passed, but the cast still throws if the layout's root is not a
      // ConstraintLayout.
      return new FragmentT1v1SenderActivityBinding((ConstraintLayout) rootView, conversationBanner,
          conversationBannerV2, firstRechargeDiscount, fitsSys, truthContentView);
    }
    // If fitsSys and truthContentView were both absent, fitsSys is checked first and is the only
    // one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
