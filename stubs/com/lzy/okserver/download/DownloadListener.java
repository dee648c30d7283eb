// Stand-in for OkServer DownloadListener.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;
import java.io.File;

public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) { this.tag = tag; }
    public abstract void onStart(Progress p);
    public abstract void onProgress(Progress p);
    public abstract void onError(Progress p);
    public abstract void onFinish(File file, Progress p);
    public abstract void onRemove(Progress p);
}
