/*
 * Binds the emotion_vertical_view layout, which is inflated directly into a required parent that
 * then acts as the root. bind looks up an ImageView, a LinearLayout and a RecyclerView by id in
 * that order and builds the binding only when all three exist; otherwise it throws with the
 * missing view's resource name.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;

public final class EmotionVerticalViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emotionDel;

  @NonNull
  public final LinearLayout emotionDelLayout;

  @NonNull
  public final RecyclerView emotionListView;

  private EmotionVerticalViewBinding(@NonNull View rootView, @NonNull ImageView emotionDel,
      @NonNull LinearLayout emotionDelLayout, @NonNull RecyclerView emotionListView) {
    this.rootView = rootView;
    this.emotionDel = emotionDel;
    this.emotionDelLayout = emotionDelLayout;
    this.emotionListView = emotionListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: there is no overload without it, and a null parent is rejected here
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent immediately, so parent already holds them if the
    // bind below then throws.
    inflater.inflate(R.layout.emotion_vertical_view, parent);
    // Passing parent makes it the binding's root, so getRoot returns the caller's own container.
    return bind(parent);
  }

  @NonNull
  public static EmotionVerticalViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // If emotionDel exists but emotionDelLayout does not, the break leaves id at
    // R.id.emotionDelLayout and the message names it.
    missingId: {
      id = R.id.emotionDel;
      ImageView emotionDel = ViewBindings.findChildViewById(rootView, id);
      if (emotionDel == null) {
        break missingId;
      }

      id = R.id.emotionDelLayout;
      LinearLayout emotionDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (emotionDelLayout == null) {
        break missingId;
      }

      id = R.id.emotionListView;
      RecyclerView emotionListView = ViewBindings.findChildViewById(rootView, id);
      if (emotionListView == null) {
        break missingId;
      }

      return new EmotionVerticalViewBinding(rootView, emotionDel, emotionDelLayout,
          emotionListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
