// Stand-in for OkServer OkDownload.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import java.io.File;
import java.util.*;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    public final Map<String, DownloadTask> tasks = new HashMap<>();

    public static OkDownload getInstance() { return INSTANCE; }
    /**
     * This stub always makes a new task and records it only in save(). OkServer instead reuses the
     * tag's existing task or records the new one.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) { return new DownloadTask(tag, request); }
    public DownloadTask getTask(String tag) { return tasks.get(tag); }

    public void removeTask(String tag) {
        DownloadTask task = tasks.remove(tag);
        if (task != null) task.remove();
    }
}
