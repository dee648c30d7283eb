// Stand-in for OkGo Progress.
package com.lzy.okgo.model;

public class Progress implements java.io.Serializable {
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;

    public volatile int status;
    public float fraction;
    public String filePath;
    public Object tag, extra1;
    public long currentSize, totalSize;
}
