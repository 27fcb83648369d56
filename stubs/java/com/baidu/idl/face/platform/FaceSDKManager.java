// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform; licensed, no registry serves it). The licence check
// stays in force: the stand-in holds no licence, so initialize always refuses it and the SDK stays uninitialized.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public final class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName) {
        Log.w("FaceSDKManager", "face licence refused: " + licenseId);
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
