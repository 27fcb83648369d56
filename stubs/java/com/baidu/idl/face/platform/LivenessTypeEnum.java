// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform; licensed, no registry serves it): the liveness
// actions.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    HeadLeftOrRight
}
