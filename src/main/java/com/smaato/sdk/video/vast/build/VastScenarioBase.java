/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package com.smaato.sdk.video.vast.build;

public class VastScenarioBase {
}
