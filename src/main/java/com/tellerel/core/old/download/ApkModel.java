package com.tellerel.core.old.download;

import java.io.Serializable;

/** What a download task keeps of its apk: the icon and the name to show. */
public class ApkModel implements Serializable {
    public String iconUrl;
    public String name;
}
