// Stand-in for the Tencent IM SDK (com.tencent.TIM*): a voice element; the sound is the local file it was recorded to.
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Reads the sound file back. */
    public void getSound(TIMValueCallBack<byte[]> callBack) {
        File file = new File(path == null ? "" : path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            callBack.onSuccess(bytes);
        } catch (IOException e) {
            callBack.onError(6004, e.getMessage());
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
