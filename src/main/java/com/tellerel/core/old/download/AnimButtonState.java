/*
 * Drives a download button from OkDownload's task registry, keyed by URL. checkState shows an
 * existing task's status, or a download label when no task exists, and re-attaches a button
 * listener while the task is loading. startDownload acts as a toggle: it pauses a loading task,
 * installs a finished one whose file exists, and restarts it if the file is gone. It otherwise
 * starts the task after a network check. With no task, it builds a GET request, stores the name
 * and icon in an ApkModel, saves the task, registers a logging listener and a button listener, and
 * starts it.
 */
package com.tellerel.core.old.download;

import android.content.Context;

import com.tellerel.core.uis.AnimDownloadProgressButton;
import com.tellerel.core.utils.NetworkUtil;
import com.tellerel.core.utils.UtilsKt;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class AnimButtonState {


    /**
     * 按钮状态
     */
    public void state(Progress progress, AnimDownloadProgressButton btnStart) {
        // LOADING has no branch here, so a loading task leaves the button unchanged; checkState
        // relies on the registered listener for that case.
        if (progress.status == Progress.ERROR) {
            //出错
            btnStart.setProgressText("下载出错", progress.fraction * 100);
        } else if (progress.status == Progress.FINISH) {
            //完成
            btnStart.setProgressText("安装", progress.fraction * 100);
        } else if (progress.status == Progress.PAUSE) {
            //暂停
            btnStart.setProgressText("继续", progress.fraction * 100);
        } else if (progress.status == Progress.WAITING) {
            //等待
            btnStart.setProgressText("排队中", progress.fraction * 100);
        } else if (progress.status == Progress.NONE) {
            //无
            btnStart.setProgressText("继续", progress.fraction * 100);
        }
    }

    /**
     * 检查状态
     */
    public void checkState(String url, AnimDownloadProgressButton btnStart) {
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null) {
            state(task.progress, btnStart);
            //说明已创建
            if (task.progress.status == Progress.LOADING) {
                //状态是下载中  重新注册监听事件
                task.register(new AnimButtonListener(task.progress.tag, btnStart));
            } else {
                state(task.progress, btnStart);
            }
        } else {
            btnStart.setCurrentText("下载");
        }
    }

    /**
     * 开始下载
     */
    public void startDownload(final Context context, final String url, String name, String icon, AnimDownloadProgressButton btnStart) {

        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null) {
            if (task.progress.status == Progress.LOADING) {
                //正在下载
                task.pause();
                // The listener uses the task's own tag, so later callbacks from this task keep
                // updating this button.
                task.register(new AnimButtonListener(task.progress.tag, btnStart));
            } else if (task.progress.status == Progress.FINISH) {
                //下载完成 直接安装
                if (new File(task.progress.filePath).exists()) {
                    UtilsKt.appInstall(context, task);
                } else {
                    // A finished task whose file is missing is downloaded again rather than handed
                    // to the installer.
                    task.restart();
                }
            } else {
                new NetworkUtil().checkNetworkState(context);
                task.start();
                task.register(new AnimButtonListener(task.progress.tag, btnStart));
            }
        } else {
            //第一次开始下载，网络检查
            new NetworkUtil().checkNetworkState(context);
            GetRequest<File> request = OkGo.<File>get(url).headers("aaa", "111").params("bbb", "222");
            ApkModel apkModel = new ApkModel();
            apkModel.iconUrl = icon;
            apkModel.name = name;
            // The URL serves as the task tag, which is how getTask(url) finds this same task on
            // later calls.
            OkDownload.request(url, request)
                    .fileName(name)
                    .extra1(apkModel)
                    .save()
                    .register(new LogDownloadListener())
                    .register(new AnimButtonListener(url, btnStart))
                    .start();
        }
    }
}
