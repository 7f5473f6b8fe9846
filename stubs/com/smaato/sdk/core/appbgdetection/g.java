// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Background detection.
package com.smaato.sdk.core.appbgdetection;

public class g {}
