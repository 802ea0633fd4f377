// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and is not
// rebuilt here: only the members NoticeAdUI calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    /**
     * Where in the app an ad is shown.
     */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
