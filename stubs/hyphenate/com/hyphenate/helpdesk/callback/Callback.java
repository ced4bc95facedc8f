// Stands in for the Easemob kefu SDK's Callback; a plain stand-in.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
