// Stand-in for Umeng push (com.umeng.message): the result of PushAgent.register (see PushAgent).
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
