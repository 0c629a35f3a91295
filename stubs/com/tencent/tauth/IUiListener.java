// Stand-in for the QQ sign-in SDK's result listener (a sign-in service; not served by the registry).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
