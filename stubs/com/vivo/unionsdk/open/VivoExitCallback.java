/*
 * Stand-in for the vivo account SDK's exit callback, which no package registry serves.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitCancel();

    void onExitConfirm();
}
