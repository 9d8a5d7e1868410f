/*
 * Callback that NielsenManager invokes once the Nielsen SDK is ready; the ProGuard annotations
 * keep its name and public members.
 */
package com.jalsafen.nielsenplayer.nielsen;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;
import proguard.annotation.KeepPublicClassMembers;

@Keep
@KeepName
@KeepPublicClassMemberNames
@KeepPublicClassMembers
public interface OnNielsenSDKInitializedListener {

    void onNielsenSDKInitialized();
}
