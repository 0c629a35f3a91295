// Stand-in for RongCloud IMKit's AutoRefreshListView: a ListView that asks for older items when
// it is scrolled to its top.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefreshFromStart();
    }

    private OnRefreshListener refreshListener;
    private boolean refreshing;

    public AutoRefreshListView(Context context) {
        this(context, null);
    }

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // only a list that can scroll asks for more, and only once until the load ends
                if (firstVisibleItem == 0 && totalItemCount > visibleItemCount && !refreshing && refreshListener != null
                        && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop()) {
                    refreshing = true;
                    refreshListener.onRefreshFromStart();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }
}
