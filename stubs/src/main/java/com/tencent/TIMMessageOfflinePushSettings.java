// Stand-in for the Tencent IM SDK (com.tencent.TIM*): the push text of one message (kept on the message, no push service).
package com.tencent;

import android.net.Uri;

/**
 * Setters only store values in private fields with no getters, so nothing is read back, unlike the
 * SDK class, whose settings shape the message's offline push.
 */
public class TIMMessageOfflinePushSettings {
    public enum NotifyMode {
        Normal, Custom
    }

    public static class AndroidSettings {
        private NotifyMode notifyMode = NotifyMode.Normal;
        private Uri sound;
        private String title;

        public void setNotifyMode(NotifyMode mode) {
            this.notifyMode = mode;
        }

        public void setSound(Uri sound) {
            this.sound = sound;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class IOSSettings {
        private boolean badgeEnabled;
        private String sound;

        public void setBadgeEnabled(boolean badgeEnabled) {
            this.badgeEnabled = badgeEnabled;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }
    }

    private boolean enabled = true;
    private String descr;
    private byte[] ext;
    private AndroidSettings androidSettings;
    private IOSSettings iosSettings;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidSettings(AndroidSettings settings) {
        this.androidSettings = settings;
    }

    public void setIosSettings(IOSSettings settings) {
        this.iosSettings = settings;
    }
}
