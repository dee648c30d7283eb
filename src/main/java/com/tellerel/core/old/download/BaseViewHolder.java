/*
 * Holds a list row's download task and tag, and refresh renders a Progress onto the row's
 * AnimDownloadProgressButton. Loading shows a percentage text with two decimals and switches the
 * button to its downloading state. Each other known status sets a fixed label while still passing
 * the progress percentage. An unknown status leaves the button as it was.
 */
package com.tellerel.core.old.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tellerel.core.uis.AnimDownloadProgressButton;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;

import java.text.NumberFormat;

public class BaseViewHolder extends RecyclerView.ViewHolder {


    public DownloadTask task;
    public String tag;
    private NumberFormat numberFormat;


    public BaseViewHolder(View itemView) {
        super(itemView);
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTask(DownloadTask task) {
        this.task = task;
    }


    /**
     * Unlike AnimButtonState.state, this shows the download label for NONE rather than resume, and
     * uses a different waiting text for WAITING.
     */
    public void refresh(Progress progress, AnimDownloadProgressButton btnStart) {
        if (progress.status == Progress.LOADING) {
            //loading
            btnStart.setProgressText(numberFormat.format(progress.fraction), progress.fraction * 100);
            btnStart.setState(AnimDownloadProgressButton.Companion.getDOWNLOADING());

        } else if (progress.status == Progress.ERROR) {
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
            btnStart.setProgressText("等待中", progress.fraction * 100);
        } else if (progress.status == Progress.NONE) {
            //无
            btnStart.setProgressText("下载", progress.fraction * 100);
        }
    }
}
