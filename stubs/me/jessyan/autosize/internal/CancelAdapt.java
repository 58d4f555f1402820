// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): marks a page that opts
// out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
