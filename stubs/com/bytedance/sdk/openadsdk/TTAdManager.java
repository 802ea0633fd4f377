// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and is not
// rebuilt here: only the members NoticeAdUI calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
