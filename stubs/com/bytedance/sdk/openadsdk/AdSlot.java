// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is an ad service and is not
// rebuilt here: only the members NoticeAdUI calls.
package com.bytedance.sdk.openadsdk;

/**
 * The ad request: which ad slot, in which size and orientation.
 */
public class AdSlot {
    private String codeId;
    private int orientation;

    public String getCodeId() {
        return codeId;
    }

    public int getOrientation() {
        return orientation;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
