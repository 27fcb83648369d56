// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform; licensed, no registry serves it): the result of
// initialize.
package com.baidu.idl.face.platform;

public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
