// Stand-in for the drama content SDK's drama (the real SDK can't be had here): the fields the app reads.
package com.bytedance.sdk.dp;

import java.io.Serializable;

public class DPDrama implements Serializable {
    public String title;
    public String coverImage;
    public String type;
    /** 0: finished; any other value: still updating. */
    public int status;
    public int total;
}
