// Stand-in for part of the Smaato SDK (an ad service) that the video fragments call.
package com.smaato.sdk.video.vast.model;

/** A companion (shrunk name): sizes (a, b), resources (c static, d iFrame, e HTML) and its other values. */
public class q {
    public Object a;
    public Object b;
    public java.util.List<c0> c = new java.util.ArrayList<>();
    public java.util.List<String> d = new java.util.ArrayList<>();
    public java.util.List<String> e = new java.util.ArrayList<>();
    public Object f, g, h, i, j, k, l, m, n, o, p, q, r;
}
