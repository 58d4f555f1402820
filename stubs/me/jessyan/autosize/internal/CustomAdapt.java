// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt), which no registry serves:
// a page that states its own design size for screen adaptation (by width or height, in dp).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
