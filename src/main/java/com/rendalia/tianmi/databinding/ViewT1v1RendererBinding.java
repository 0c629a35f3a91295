/*
 * Binds eight required child views of the view_t1v1_renderer layout, including a T1v1BlurView and
 * a FrameLayout, to public fields. inflate adds the layout's content to the caller's parent and
 * then binds that parent, so getRoot yields the parent. bind fetches each ID in name order,
 * blurView first and textureView last, and constructs the object only when every lookup succeeds.
 * The first failure is reported by resource name in a NullPointerException.
 */
package com.rendalia.tianmi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.T1v1BlurView;

public final class ViewT1v1RendererBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final T1v1BlurView blurView;

  @NonNull
  public final TextView closeCamera;

  /**
   * Typed only as View, like closeRight and hideCover, so any view class with this ID is accepted
   * without a narrowing cast.
   */
  @NonNull
  public final View closeLeft;

  @NonNull
  public final View closeRight;

  @NonNull
  public final TextView closedCameraTip;

  @NonNull
  public final View hideCover;

  @NonNull
  public final ImageView statusBg;

  /**
   * Held as a FrameLayout, so the layout must give this ID a FrameLayout or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final FrameLayout textureView;

  private ViewT1v1RendererBinding(@NonNull View rootView, @NonNull T1v1BlurView blurView,
      @NonNull TextView closeCamera, @NonNull View closeLeft, @NonNull View closeRight,
      @NonNull TextView closedCameraTip, @NonNull View hideCover, @NonNull ImageView statusBg,
      @NonNull FrameLayout textureView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.closeCamera = closeCamera;
    this.closeLeft = closeLeft;
    this.closeRight = closeRight;
    this.closedCameraTip = closedCameraTip;
    this.hideCover = hideCover;
    this.statusBg = statusBg;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewT1v1RendererBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the content to parent. The return value is dropped because bind searches parent
    // directly, and a second call on the same parent binds the first copy's views again.
    inflater.inflate(R.layout.view_t1v1_renderer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewT1v1RendererBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blurView;
      T1v1BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.closeCamera;
      TextView closeCamera = ViewBindings.findChildViewById(rootView, id);
      if (closeCamera == null) {
        break missingId;
      }

      id = R.id.closeLeft;
      View closeLeft = ViewBindings.findChildViewById(rootView, id);
      if (closeLeft == null) {
        break missingId;
      }

      id = R.id.closeRight;
      View closeRight = ViewBindings.findChildViewById(rootView, id);
      if (closeRight == null) {
        break missingId;
      }

      id = R.id.closedCameraTip;
      TextView closedCameraTip = ViewBindings.findChildViewById(rootView, id);
      if (closedCameraTip == null) {
        break missingId;
      }

      id = R.id.hideCover;
      View hideCover = ViewBindings.findChildViewById(rootView, id);
      if (hideCover == null) {
        break missingId;
      }

      id = R.id.statusBg;
      ImageView statusBg = ViewBindings.findChildViewById(rootView, id);
      if (statusBg == null) {
        break missingId;
      }

      id = R.id.textureView;
      FrameLayout textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      return new ViewT1v1RendererBinding(rootView, blurView, closeCamera, closeLeft, closeRight,
          closedCameraTip, hideCover, statusBg, textureView);
    }
    // Runs only after a break, when id is the first ID not found. For example, it is
    // R.id.closeRight if blurView, closeCamera and closeLeft were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
