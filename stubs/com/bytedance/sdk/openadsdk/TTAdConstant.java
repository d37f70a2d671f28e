// Stand-in for the Pangle ad SDK, which no registry serves: only the members the module calls.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    /**
     * This stub has one scene, while the real enum lists more.
     */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
