/*
 * Holds typed references to the views of the fragment_private_chat_float_layer_v2 layout so
 * callers reach them through fields instead of repeated lookups. Either inflate overload inflates
 * the layout and passes its root to bind. bind finds each of the five required children by id in
 * declaration order and constructs the binding only when all are present. A missing child ends the
 * lookup at once and is reported by resource name in a NullPointerException. Fields are final and
 * set once in the private constructor.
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
import com.rendalia.tianmi.triple.conversation.widgets.HeartMomentView3;

public final class FragmentPrivateChatFloatLayerV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationBannerView conversationBanner;

  @NonNull
  public final ConversationBannerViewV2 conversationBannerV2;

  @NonNull
  public final HeartMomentView3 valueHeart;

  @NonNull
  public final ConstraintLayout voiceLayout;

  @NonNull
  public final ImageView voiceRunIcon;

  private FragmentPrivateChatFloatLayerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationBannerView conversationBanner,
      @NonNull ConversationBannerViewV2 conversationBannerV2,
      @NonNull HeartMomentView3 valueHeart, @NonNull ConstraintLayout voiceLayout,
      @NonNull ImageView voiceRunIcon) {
    this.rootView = rootView;
    this.conversationBanner = conversationBanner;
    this.conversationBannerV2 = conversationBannerV2;
    this.valueHeart = valueHeart;
    this.voiceLayout = voiceLayout;
    this.voiceRunIcon = voiceRunIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateChatFloatLayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateChatFloatLayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_private_chat_float_layer_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateChatFloatLayerV2Binding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found,
    // which is what the error message reports.
    int id;
    // Lookups run in order and the first null breaks out. If conversationBanner and valueHeart
    // were both absent, only conversationBanner would be reported.
    missingId: {
      id = R.id.conversationBanner;
      ConversationBannerView conversationBanner = ViewBindings.findChildViewById(rootView, id);
      if (conversationBanner == null) {
        break missingId;
      }

      id = R.id.conversationBannerV2;
      ConversationBannerViewV2 conversationBannerV2 = ViewBindings.findChildViewById(rootView, id);
      if (conversationBannerV2 == null) {
        break missingId;
      }

      id = R.id.valueHeart;
      HeartMomentView3 valueHeart = ViewBindings.findChildViewById(rootView, id);
      if (valueHeart == null) {
        break missingId;
      }

      id = R.id.voiceLayout;
      ConstraintLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voiceRunIcon;
      ImageView voiceRunIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceRunIcon == null) {
        break missingId;
      }

      return new FragmentPrivateChatFloatLayerV2Binding((ConstraintLayout) rootView,
          conversationBanner, conversationBannerV2, valueHeart, voiceLayout, voiceRunIcon);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
