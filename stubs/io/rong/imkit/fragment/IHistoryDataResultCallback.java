// Stand-in for RongCloud IMKit's IHistoryDataResultCallback: the answer to a list query.
package io.rong.imkit.fragment;

public interface IHistoryDataResultCallback<T> {
    void onResult(T data);

    void onError();
}
