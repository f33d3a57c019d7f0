package com.hx.sobu.getui;

import com.igexin.sdk.PushService;

/**
 * The app's own Getui push service, which SplashActivity hands to PushManager.initialize; the SDK
 * runs its connection in it.
 */
public class GetuiService extends PushService {
}
