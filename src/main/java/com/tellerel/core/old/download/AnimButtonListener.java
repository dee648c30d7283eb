/*
 * Mirrors a download's progress onto an AnimDownloadProgressButton. The listener is registered on
 * a download task under a tag, and each progress callback sets the button's text, and sometimes
 * its state, from the progress status. While loading, it shows a percentage with two decimals and
 * switches the button to its downloading state. On finish, it returns the button to its normal
 * state and shows the install label. The other callbacks only write a log line.
 */
package com.tellerel.core.old.download;

import android.util.Log;

import com.tellerel.core.uis.AnimDownloadProgressButton;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;
import java.text.NumberFormat;

public class AnimButtonListener extends DownloadListener {

    private NumberFormat numberFormat;
    private AnimDownloadProgressButton btnStart;

    public AnimButtonListener(Object tag, AnimDownloadProgressButton btnStart) {
        super(tag);
        this.btnStart = btnStart;
        // A percent format multiplies the fraction by 100, so a fraction of 0.4567 is shown as
        // 45.67%, with at least two decimals.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
    }

    @Override
    public void onStart(Progress progress) {
        Log.e("flag", "onStart: ");
    }

    @Override
    public void onProgress(Progress progress) {
        Log.e("flag", "onProgress: " + progress.fraction * 100);
        // Only LOADING passes a fresh progress value, and only LOADING and FINISH change the
        // button's state. The other branches change just the text, and NONE or any unlisted status
        // shows the same resume label as PAUSE.
        if (progress.status == Progress.LOADING) {
            //loading
            btnStart.setProgressText(numberFormat.format(progress.fraction), progress.fraction * 100);
            btnStart.setState(AnimDownloadProgressButton.Companion.getDOWNLOADING());

        } else if (progress.status == Progress.ERROR) {
            //出错
            btnStart.setCurrentText("下载出错");
        } else if (progress.status == Progress.FINISH) {
            //完成
            btnStart.setState(AnimDownloadProgressButton.Companion.getNORMAL());
            btnStart.setCurrentText("安装");
        } else if(progress.status==Progress.PAUSE){
            //暂停
            btnStart.setCurrentText("继续");
        }else if(progress.status==Progress.WAITING){
            //等待
            btnStart.setCurrentText("排队中");
        }else if(progress.status==Progress.NONE){
            //无
            btnStart.setCurrentText("继续");
        }else{
            btnStart.setCurrentText("继续");
        }
    }

    @Override
    public void onError(Progress progress) {
        Log.e("flag", "onError: ");
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.e("flag", "onFinish: ");
    }

    @Override
    public void onRemove(Progress progress) {
        Log.e("flag", "onRemove: ");
    }
}
