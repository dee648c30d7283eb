package com.tellerel.core.old.download;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

public class LogDownloadListener extends DownloadListener {

    public LogDownloadListener() {
        super("LogDownloadListener");
    }

    @Override
    public void onStart(Progress progress) {
        Log.i("download", "onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i("download", "onProgress: " + progress.status + " " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        Log.i("download", "onError: " + progress.tag);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i("download", "onFinish: " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i("download", "onRemove: " + progress.tag);
    }
}
