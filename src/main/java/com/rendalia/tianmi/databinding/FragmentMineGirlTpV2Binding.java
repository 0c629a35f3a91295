/*
 * Gives typed access to the views of the fragment_mine_girl_tp_v2 layout so callers can reach them
 * without looking each one up again. Callers either use an inflate method or pass an already
 * inflated root to bind, and both inflate overloads end in bind. bind looks up every required id
 * under the root and stops at the first absent one with an exception. Otherwise it hands all views
 * to the private constructor, and the resulting object never changes after that because every
 * field is final.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalia.tianmi.R;
import com.rendalia.tianmi.widgets.AvatarView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. The constructor is
 * private, so instances come only from bind.
 */
public final class FragmentMineGirlTpV2Binding implements ViewBinding {
    /**
     * Holds the view that bind received. bind casts it to ConstraintLayout, so only a
     * ConstraintLayout root can ever be stored here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conMineBoyHead;

    @NonNull
    public final ImageView fitsSys;

    /**
     * Declared as the app's AvatarView, so the view under the imgMineBoyHead id must be that class
     * or a subclass. A view of another class makes the assignment in bind throw ClassCastException
     * rather than yield null.
     */
    @NonNull
    public final AvatarView imgMineBoyHead;

    @NonNull
    public final ImageView imgMineBoyHeadRight;

    @NonNull
    public final ImageView imgMoneyArrow;

    @NonNull
    public final ConstraintLayout itemLayout1;

    @NonNull
    public final ImageView kuFuRight;

    @NonNull
    public final TextView kuFuTv;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView renzhengRight;

    @NonNull
    public final TextView renzhengTv;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageView settingRight;

    @NonNull
    public final TextView settingTv;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final TextView txtMineBoyCopy;

    @NonNull
    public final TextView txtMineBoyID;

    @NonNull
    public final TextView txtMineBoyNickname;

    /**
     * Declared as plain View, so any view class under the vMineBoyCopyId id satisfies the lookup.
     */
    @NonNull
    public final View vMineBoyCopyId;

    @NonNull
    public final ConstraintLayout walletLayout;

    @NonNull
    public final TextView walletTitle;

    @NonNull
    public final TextView walletTitleVal;

    @NonNull
    public final ImageView zhuangbanRight;

    @NonNull
    public final TextView zhuangbanTv;

    /**
     * Only bind calls this, and only after all 24 lookups have returned non-null views, so none of
     * the public fields is ever null.
     */
    private FragmentMineGirlTpV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conMineBoyHead, @NonNull ImageView fitsSys,
            @NonNull AvatarView imgMineBoyHead, @NonNull ImageView imgMineBoyHeadRight,
            @NonNull ImageView imgMoneyArrow, @NonNull ConstraintLayout itemLayout1,
            @NonNull ImageView kuFuRight, @NonNull TextView kuFuTv,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView renzhengRight,
            @NonNull TextView renzhengTv, @NonNull NestedScrollView scrollView,
            @NonNull ImageView settingRight, @NonNull TextView settingTv, @NonNull ImageView topImage,
            @NonNull TextView txtMineBoyCopy, @NonNull TextView txtMineBoyID,
            @NonNull TextView txtMineBoyNickname, @NonNull View vMineBoyCopyId,
            @NonNull ConstraintLayout walletLayout, @NonNull TextView walletTitle,
            @NonNull TextView walletTitleVal, @NonNull ImageView zhuangbanRight,
            @NonNull TextView zhuangbanTv) {
        this.rootView = rootView;
        this.conMineBoyHead = conMineBoyHead;
        this.fitsSys = fitsSys;
        this.imgMineBoyHead = imgMineBoyHead;
        this.imgMineBoyHeadRight = imgMineBoyHeadRight;
        this.imgMoneyArrow = imgMoneyArrow;
        this.itemLayout1 = itemLayout1;
        this.kuFuRight = kuFuRight;
        this.kuFuTv = kuFuTv;
        this.refreshLayout = refreshLayout;
        this.renzhengRight = renzhengRight;
        this.renzhengTv = renzhengTv;
        this.scrollView = scrollView;
        this.settingRight = settingRight;
        this.settingTv = settingTv;
        this.topImage = topImage;
        this.txtMineBoyCopy = txtMineBoyCopy;
        this.txtMineBoyID = txtMineBoyID;
        this.txtMineBoyNickname = txtMineBoyNickname;
        this.vMineBoyCopyId = vMineBoyCopyId;
        this.walletLayout = walletLayout;
        this.walletTitle = walletTitle;
        this.walletTitleVal = walletTitleVal;
        this.zhuangbanRight = zhuangbanRight;
        this.zhuangbanTv = zhuangbanTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root already typed as ConstraintLayout, so callers can add or show it
        // without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentMineGirlTpV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, and nothing is
        // attached. The caller must put getRoot() into a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineGirlTpV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attachment is always false here, so the inflater returns the layout's own root and not
        // the parent. bind needs that root, because it casts it and searches beneath it.
        View root = inflater.inflate(R.layout.fragment_mine_girl_tp_v2, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineGirlTpV2Binding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        // Every failed lookup breaks out of this labeled block. The return at the block's end is
        // reached only when all lookups have succeeded.
        missingId: {
            id = R.id.conMineBoyHead;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null if the id is absent. The generic result is cast to the declared type at
            // this assignment.
            ConstraintLayout conMineBoyHead = ViewBindings.findChildViewById(rootView, id);
            if (conMineBoyHead == null) {
                break missingId;
            }

            // Lookups run in this fixed order, so when several ids are absent only the first one
            // is reported. For example, if both fitsSys and topImage are missing, the exception
            // names fitsSys.
            id = R.id.fitsSys;
            ImageView fitsSys = ViewBindings.findChildViewById(rootView, id);
            if (fitsSys == null) {
                break missingId;
            }

            id = R.id.imgMineBoyHead;
            AvatarView imgMineBoyHead = ViewBindings.findChildViewById(rootView, id);
            if (imgMineBoyHead == null) {
                break missingId;
            }

            id = R.id.imgMineBoyHeadRight;
            ImageView imgMineBoyHeadRight = ViewBindings.findChildViewById(rootView, id);
            if (imgMineBoyHeadRight == null) {
                break missingId;
            }

            id = R.id.imgMoneyArrow;
            ImageView imgMoneyArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgMoneyArrow == null) {
                break missingId;
            }

            id = R.id.itemLayout1;
            ConstraintLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout1 == null) {
                break missingId;
            }

            id = R.id.kuFuRight;
            ImageView kuFuRight = ViewBindings.findChildViewById(rootView, id);
            if (kuFuRight == null) {
                break missingId;
            }

            id = R.id.kuFuTv;
            TextView kuFuTv = ViewBindings.findChildViewById(rootView, id);
            if (kuFuTv == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.renzhengRight;
            ImageView renzhengRight = ViewBindings.findChildViewById(rootView, id);
            if (renzhengRight == null) {
                break missingId;
            }

            id = R.id.renzhengTv;
            TextView renzhengTv = ViewBindings.findChildViewById(rootView, id);
            if (renzhengTv == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.settingRight;
            ImageView settingRight = ViewBindings.findChildViewById(rootView, id);
            if (settingRight == null) {
                break missingId;
            }

            id = R.id.settingTv;
            TextView settingTv = ViewBindings.findChildViewById(rootView, id);
            if (settingTv == null) {
                break missingId;
            }

            id = R.id.topImage;
            ImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.txtMineBoyCopy;
            TextView txtMineBoyCopy = ViewBindings.findChildViewById(rootView, id);
            if (txtMineBoyCopy == null) {
                break missingId;
            }

            id = R.id.txtMineBoyID;
            TextView txtMineBoyID = ViewBindings.findChildViewById(rootView, id);
            if (txtMineBoyID == null) {
                break missingId;
            }

            id = R.id.txtMineBoyNickname;
            TextView txtMineBoyNickname = ViewBindings.findChildViewById(rootView, id);
            if (txtMineBoyNickname == null) {
                break missingId;
            }

            id = R.id.vMineBoyCopyId;
            View vMineBoyCopyId = ViewBindings.findChildViewById(rootView, id);
            if (vMineBoyCopyId == null) {
                break missingId;
            }

            id = R.id.walletLayout;
            ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletLayout == null) {
                break missingId;
            }

            id = R.id.walletTitle;
            TextView walletTitle = ViewBindings.findChildViewById(rootView, id);
            if (walletTitle == null) {
                break missingId;
            }

            id = R.id.walletTitleVal;
            TextView walletTitleVal = ViewBindings.findChildViewById(rootView, id);
            if (walletTitleVal == null) {
                break missingId;
            }

            id = R.id.zhuangbanRight;
            ImageView zhuangbanRight = ViewBindings.findChildViewById(rootView, id);
            if (zhuangbanRight == null) {
                break missingId;
            }

            id = R.id.zhuangbanTv;
            TextView zhuangbanTv = ViewBindings.findChildViewById(rootView, id);
            if (zhuangbanTv == null) {
                break missingId;
            }

            // The root is cast only after every lookup has passed. A root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new FragmentMineGirlTpV2Binding((ConstraintLayout) rootView, conMineBoyHead,
                    fitsSys, imgMineBoyHead, imgMineBoyHeadRight, imgMoneyArrow, itemLayout1,
                    kuFuRight, kuFuTv, refreshLayout, renzhengRight, renzhengTv, scrollView,
                    settingRight, settingTv, topImage, txtMineBoyCopy, txtMineBoyID,
                    txtMineBoyNickname, vMineBoyCopyId, walletLayout, walletTitle, walletTitleVal,
                    zhuangbanRight, zhuangbanTv);
        }
        // Reached only through a break. getResourceName turns the saved int id into a full name of
        // the form package:id/entry, and it throws Resources.NotFoundException if these resources
        // do not know the id. The local String may share its name with the block label because
        // Java keeps labels in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException whose message ends with that full
        // resource name, so the failing id is readable in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
