// Stand-in for the Smaato SDK (an ad service), under the shrunk names the app calls. Log level.
package com.smaato.sdk.core.log;

public enum e { DEBUG, INFO, WARNING, ERROR }
