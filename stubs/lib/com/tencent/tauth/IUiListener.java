// Stand-in for com.tencent.tauth.IUiListener (QQ open SDK, not served): the answer to a QQ
// sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    /** response: the answer's JSON (an org.json.JSONObject). */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
