// Stand-in for OkServer DownloadTask.
package com.lzy.okserver.download;

import android.os.*;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import java.io.*;
import java.net.*;
import java.util.*;

public class DownloadTask {
    public Progress progress = new Progress();
    private final GetRequest<File> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile int run; // a newer start() stops older runs

    private interface Call { void on(DownloadListener l); }

    public DownloadTask(String tag, GetRequest<File> request) {
        progress.tag = tag;
        this.request = request;
    }

    public DownloadTask fileName(String name) {
        progress.filePath = Environment.getExternalStorageDirectory() + "/download/" + name;
        return this;
    }
    public DownloadTask extra1(Object o) { progress.extra1 = o; return this; }
    /**
     * The task is only recorded in memory here, while OkServer's save writes the progress to its
     * database instead.
     */
    public DownloadTask save() { OkDownload.getInstance().tasks.put((String) progress.tag, this); return this; }
    public DownloadTask register(DownloadListener l) { listeners.put(l.tag, l); return this; }

    public void start() {
        if (progress.status == Progress.LOADING) return;
        progress.status = Progress.LOADING;
        post(l -> { l.onStart(progress); l.onProgress(progress); });
        int id = ++run;
        new Thread(() -> download(id)).start();
    }

    public void pause() {
        if (progress.status != Progress.LOADING) return;
        progress.status = Progress.PAUSE;
        post(l -> l.onProgress(progress));
    }

    public void restart() {
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        new File(progress.filePath).delete();
        start();
    }

    public void remove() {
        pause();
        new File(progress.filePath).delete();
        post(l -> l.onRemove(progress));
    }

    // synchronized, so runs never overlap
    private synchronized void download(int id) {
        Progress p = progress;
        File file = new File(p.filePath);
        long have = p.currentSize > 0 ? file.length() : 0, shown = 0;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
            for (String k : request.headers.keySet()) c.setRequestProperty(k, request.headers.get(k));
            if (have > 0) c.setRequestProperty("Range", "bytes=" + have + "-");
            if (c.getResponseCode() != 206) have = 0;
            p.currentSize = have;
            p.totalSize = c.getContentLength() < 0 ? -1 : have + c.getContentLength();
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0 && running(id); ) {
                    out.write(buf, 0, n);
                    p.currentSize += n;
                    if (p.totalSize > 0) p.fraction = (float) p.currentSize / p.totalSize;
                    if (SystemClock.uptimeMillis() - shown < 100) continue;
                    shown = SystemClock.uptimeMillis();
                    post(l -> l.onProgress(p));
                }
            }
            if (!running(id)) return;
            p.fraction = 1;
            p.status = Progress.FINISH;
            post(l -> { l.onFinish(file, p); l.onProgress(p); });
        } catch (Exception e) {
            if (!running(id)) return;
            p.status = Progress.ERROR;
            post(l -> { l.onError(p); l.onProgress(p); });
        }
    }

    private boolean running(int id) { return run == id && progress.status == Progress.LOADING; }

    private void post(Call call) {
        new Handler(Looper.getMainLooper()).post(() -> { for (DownloadListener l : listeners.values()) call.on(l); });
    }
}
